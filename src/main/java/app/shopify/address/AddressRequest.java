/*
 * Mutation that stores an address as free text in the current checkout's note instead of setting a
 * shipping address.
 */
package app.shopify.address;

import app.graphql.GraphQlSchema;
import app.graphql.QueryStrings;
import app.graphql.fields.Input;
import app.shopify.api.CheckoutFieldsDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// For checkouts that need no shipping: the address goes into the checkout's note.
public final class AddressRequest implements GraphQlSchema.MutationDefinition {
    public final GraphQlSchema.CheckoutModel address;
    public final int mode;

    public AddressRequest(GraphQlSchema.CheckoutModel address, int mode) {
        this.address = address;
        this.mode = mode;
    }

    @Override
    public void defineMutation(GraphQlSchema.GraphQlRequest request) {
        List<String> values = new ArrayList<>();
        // Parts are joined in this fixed order, and parts that are undefined or null are skipped.
        // address1 "1 Main St" and city "Springfield" with all else unset give the note "1 Main
        // St, Springfield".
        for (Input<String> input : Arrays.asList(address.address1, address.address2, address.city, address.country,
                address.phone, address.zip, address.firstName, address.lastName)) {
            if (input.defined && input.value != null) {
                values.add(input.value);
            }
        }
        // startCheckoutField must come first; it opens the argument list that appendPayload later
        // closes.
        StringBuilder builder = CheckoutFieldsDefinition.startCheckoutField(request, "checkoutAttributesUpdateV2").append(",input:{note:");
        QueryStrings.appendQuoted(builder, String.join(", ", values));
        builder.append('}');
        CheckoutFieldsDefinition.appendPayload(builder, "checkoutUserErrors");
    }
}
