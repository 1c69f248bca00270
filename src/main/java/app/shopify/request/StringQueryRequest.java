/*
 * Builds the CheckoutRequest shipping-address update from a country code alone.
 */
package app.shopify.request;

import app.graphql.GraphQlSchema;
import app.graphql.fields.Input;
import app.shopify.checkout.CheckoutRequest;

public final class StringQueryRequest implements GraphQlSchema.MutationDefinition {
    public final String country;

    public StringQueryRequest(String country) {
        this.country = country;
    }

    @Override
    public void defineMutation(GraphQlSchema.GraphQlRequest request) {
        // A shipping address holding the country alone.
        GraphQlSchema.CheckoutModel address = new GraphQlSchema.CheckoutModel();
        address.country = Input.of(country);
        // Only country is assigned; the mutation text is whatever CheckoutRequest writes for that
        // address.
        new CheckoutRequest(address).defineMutation(request);
    }
}
