/*
 * A mutation definition that writes two root fields into the same request: the cart's line items
 * and, optionally, the checkout's shipping address.
 */
package app.shopify.update;

import app.callback.CartRequest;
import app.graphql.GraphQlSchema;
import app.shopify.checkout.CheckoutRequest;

// Replaces the line items, then sends the shipping address back when one is given; the first
// root field answers.
public final class CheckoutUpdateRequest implements GraphQlSchema.MutationDefinition {
    public final GraphQlSchema.CheckoutInput input;

    public CheckoutUpdateRequest(GraphQlSchema.CheckoutInput input) {
        this.input = input;
    }

    @Override
    public void defineMutation(GraphQlSchema.GraphQlRequest request) {
        // lineItems.value is read without checking defined, so line items must always be given.
        new CartRequest(new GraphQlSchema.CartModel(input.lineItems.value)).defineMutation(request);
        if (input.shippingAddress.defined) {
            new CheckoutRequest(input.shippingAddress.value.address).defineMutation(request);
        }
    }
}
