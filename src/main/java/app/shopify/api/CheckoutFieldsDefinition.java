/*
 * Shared checkout query text: the standard checkout selection, plus helpers that open a checkout
 * mutation for the session's current checkout and close it with the checkout and error selection.
 */
package app.shopify.api;

import app.graphql.GraphQlSchema;
import app.graphql.QueryStrings;

import com.matkit.MatkitApplication;

public final class CheckoutFieldsDefinition implements GraphQlSchema.CheckoutQueryDefinition {
    @Override
    public void define(GraphQlSchema.CheckoutQuery query) {
        // Selects id, URLs, readiness, whether shipping is needed, the shipping line's handle and
        // the full shipping address.
        query.startField("id").startField("webUrl").startField("ready").startField("requiresShipping").startField("orderStatusUrl");
        query.startField("shippingLine").builder.append("{handle}");
        query.startField("shippingAddress").builder.append('{');
        new GraphQlSchema.AddressQuery(query.builder).selectAllFields();
        query.builder.append('}');
    }

    // Writes `<field>(checkoutId:"<current checkout>"`; the caller adds its arguments.
    public static StringBuilder startCheckoutField(GraphQlSchema.GraphQlRequest request, String field) {
        request.startField(field).builder.append("(checkoutId:");
        // The id comes from the shop session's current checkout and is quoted and escaped before
        // it is embedded.
        QueryStrings.appendQuoted(request.builder, MatkitApplication.instance.shopSession.getId().value);
        // The request's own builder is returned, so the caller's arguments land in the same query
        // text.
        return request.builder;
    }

    // Closes the arguments and selects `{checkout{<checkout fields>},<errorsField>{code,field,message}}`.
    public static void appendPayload(StringBuilder sb, String errorsField) {
        sb.append("){checkout{");
        // The checkout is selected with the same fields define() writes, so every mutation returns
        // a checkout of the same shape.
        new CheckoutFieldsDefinition().define(new GraphQlSchema.CheckoutQuery(sb));
        sb.append("},").append(errorsField).append("{code,field,message}}");
    }
}
