/*
 * Builds a checkoutLineItemsReplace mutation that swaps a checkout's line items for the cart's
 * lines and asks for userErrors back.
 */
package app.callback;

import app.graphql.GraphQlSchema;
import app.shopify.api.CheckoutFieldsDefinition;

public final class CartRequest implements GraphQlSchema.MutationDefinition {
    public final GraphQlSchema.CartModel cart;

    public CartRequest(GraphQlSchema.CartModel cart) {
        this.cart = cart;
    }

    @Override
    public void defineMutation(GraphQlSchema.GraphQlRequest request) {
        StringBuilder builder = CheckoutFieldsDefinition.startCheckoutField(request, "checkoutLineItemsReplace").append(",lineItems:[");
        // A null cart writes an empty list, so the text reads lineItems:[]; two lines give
        // lineItems:[{…},{…}] with one comma between them.
        for (int i = 0; cart != null && i < cart.lines.size(); i++) {
            if (i > 0) {
                builder.append(',');
            }
            cart.lines.get(i).appendTo(builder);
        }
        builder.append(']');
        CheckoutFieldsDefinition.appendPayload(builder, "userErrors");
    }
}
