/*
 * Writes checkoutShippingAddressUpdateV2. After what startCheckoutField writes, the address
 * appends itself as shippingAddress, and appendPayload closes the field with checkoutUserErrors as
 * the error field.
 */
package app.shopify.checkout;

import app.graphql.GraphQlSchema;
import app.shopify.api.CheckoutFieldsDefinition;

public final class CheckoutRequest implements GraphQlSchema.MutationDefinition {
    public final GraphQlSchema.CheckoutModel address;

    public CheckoutRequest(GraphQlSchema.CheckoutModel address) {
        this.address = address;
    }

    @Override
    public void defineMutation(GraphQlSchema.GraphQlRequest request) {
        StringBuilder builder = CheckoutFieldsDefinition.startCheckoutField(request, "checkoutShippingAddressUpdateV2").append(",shippingAddress:");
        address.appendTo(builder);
        CheckoutFieldsDefinition.appendPayload(builder, "checkoutUserErrors");
    }
}
