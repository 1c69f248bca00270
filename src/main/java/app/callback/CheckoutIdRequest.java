/*
 * Builds a checkoutCompleteFree mutation for a single checkout id and asks for checkoutUserErrors
 * in the payload.
 */
package app.callback;

import app.graphql.GraphQlSchema;
import app.graphql.QueryStrings;
import app.graphql.fields.GraphQlId;
import app.shopify.api.CheckoutFieldsDefinition;

public final class CheckoutIdRequest implements GraphQlSchema.MutationDefinition {
    public final GraphQlId id;
    public final GraphQlSchema.CheckoutIdSource source;

    public CheckoutIdRequest(GraphQlId id, GraphQlSchema.CheckoutIdSource source) {
        this.id = id;
        this.source = source;
    }

    @Override
    public void defineMutation(GraphQlSchema.GraphQlRequest request) {
        // startField adds a comma first only when the builder's last character is not {, (, a
        // comma or a space; the id is then written through QueryStrings.appendQuoted.
        request.startField("checkoutCompleteFree").builder.append("(checkoutId:");
        QueryStrings.appendQuoted(request.builder, id.value);
        CheckoutFieldsDefinition.appendPayload(request.builder, "checkoutUserErrors");
    }
}
