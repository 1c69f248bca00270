/*
 * Writes checkoutCustomerAssociateV2, which links the checkout started by startCheckoutField to
 * the customer whose access token is quoted in. appendPayload closes the field with
 * checkoutUserErrors as the error field.
 */
package app.shopify.update;

import app.graphql.GraphQlSchema;
import app.graphql.QueryStrings;
import app.shopify.api.CheckoutFieldsDefinition;

public final class AssociateCheckout implements GraphQlSchema.MutationDefinition {
    public final String customerToken;

    public AssociateCheckout(String customerToken) {
        this.customerToken = customerToken;
    }

    @Override
    public void defineMutation(GraphQlSchema.GraphQlRequest request) {
        StringBuilder builder = CheckoutFieldsDefinition.startCheckoutField(request, "checkoutCustomerAssociateV2").append(",customerAccessToken:");
        QueryStrings.appendQuoted(builder, customerToken);
        CheckoutFieldsDefinition.appendPayload(builder, "checkoutUserErrors");
    }
}
