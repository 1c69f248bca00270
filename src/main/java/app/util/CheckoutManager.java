/*
 * A single shared holder for one shipping address; it is null until set, and each set replaces the
 * previous address.
 */
package app.util;

import app.graphql.GraphQlSchema.CustomerModel;

public final class CheckoutManager {
    private static final CheckoutManager INSTANCE = new CheckoutManager();

    private CustomerModel shippingAddress;

    public static CheckoutManager getInstance() {
        return INSTANCE;
    }

    public void setShippingAddress(CustomerModel address) {
        shippingAddress = address;
    }

    public CustomerModel getShippingAddress() {
        return shippingAddress;
    }
}
