/*
 * Query and mutation definitions that write GraphQL text straight into a request's builder, each
 * appending one root field with its arguments and selection. Caller strings pass through
 * QueryStrings.appendQuoted. StringHolder's text, StringRequest's field and the sort key are the
 * exceptions and are written as they stand. StringPairRequest reads the page size from
 * ShopifyFieldFactory and selects ProductQueryDefinitions.PRODUCT_FIELDS for each product.
 */
package app.shopify.api

import app.graphql.GraphQlSchema
import app.graphql.GraphQlSchema.GraphQlQuery
import app.graphql.GraphQlSchema.GraphQlRequest
import app.graphql.GraphQlSchema.NodeQuery
import app.graphql.QueryStrings
import app.graphql.fields.GraphQlId
import app.queries.ProductQueryDefinitions
import app.shopify.core.ShopifyFieldFactory

class StringHolder(val text: String) : GraphQlSchema.MutationDefinition {
    override fun defineMutation(request: GraphQlRequest) {
        request.builder.append(text)
    }
}

class StringPairRequest(val query: String?, val sortKey: String?) : GraphQlSchema.QueryDefinition {
    override fun defineQuery(graphQlQuery: GraphQlQuery) {
        val builder = graphQlQuery.builder
        // Arguments are added only for values that are set. With page size 20, query "red" and no
        // sort key, the arguments are first then query, with the number written bare and the query
        // quoted.
        val arguments = graphQlQuery.startField("products").Arguments(builder)
        ShopifyFieldFactory.getPageSize()?.let {
            arguments.addArgument("first")
            builder.append(it)
        }
        query?.let {
            arguments.addArgument("query")
            QueryStrings.appendQuoted(builder, it)
        }
        sortKey?.let {
            // The sort key goes in unquoted, so it must be a literal GraphQL accepts bare, such as
            // an enum name.
            arguments.addArgument("sortKey")
            builder.append(it)
        }
        // The closing parenthesis is written only after an argument was added, so with none set no
        // argument list is closed.
        if (!arguments.empty) builder.append(')')
        builder.append('{')
        ProductQueryDefinitions.PRODUCT_FIELDS.define(NodeQuery(builder))
        builder.append('}')
    }
}

class StringRequest(val field: String) : GraphQlSchema.QueryDefinition {
    override fun defineQuery(query: GraphQlQuery) {
        // Selects shop fields; the text goes verbatim between the braces.
        query.startField("shop").builder.append('{').append(field).append('}')
    }
}

class CustomerByIdRequest(val token: String, val id: GraphQlId) : GraphQlSchema.MutationDefinition {
    override fun defineMutation(request: GraphQlRequest) {
        val builder = request.startField("customerDefaultAddressUpdate").builder.append("(customerAccessToken:")
        // The token and the address id are both quoted; the selection asks for the customer's id
        // and any customerUserErrors.
        QueryStrings.appendQuoted(builder, token)
        builder.append(",addressId:")
        QueryStrings.appendQuoted(builder, id.value)
        builder.append("){customer{id},customerUserErrors{code,field,message}}")
    }
}

class HandleRequest(val handle: String) : GraphQlSchema.MutationDefinition {
    override fun defineMutation(request: GraphQlRequest) {
        // The builder returned by startCheckoutField gets the quoted rate handle, then
        // appendPayload closes it with checkoutUserErrors as the error field.
        val builder = CheckoutFieldsDefinition.startCheckoutField(request, "checkoutShippingLineUpdate").append(",shippingRateHandle:")
        QueryStrings.appendQuoted(builder, handle)
        CheckoutFieldsDefinition.appendPayload(builder, "checkoutUserErrors")
    }
}
