/*
 * Sends a customer address delete mutation for the application's selected address with the stored
 * access token, then passes the outcome to ShippingResultCallback.
 */
package app.callback;

import app.events.CustomerAddressDeleteMutation;
import app.events.ShippingResultCallback;
import app.graphql.GraphQlSchema;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;
import app.shopify.core.ShopifyFieldFactory;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.BaseFragment;

import io.realm.Realm;

// Deletes the selected address once the user confirmed (mode 2); nothing happens without one.
public final class ShippingDialogCallback implements Runnable {
    public final BaseFragment fragment;

    public ShippingDialogCallback(BaseFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The address is read once here and captured by the response lambda, so later changes to
        // the selection don't change which id is removed.
        GraphQlSchema.CustomerModel address = MatkitApplication.instance.selectedAddress;
        if (address == null) {
            return;
        }
        AccountStore.Account account = AccountStore.accountForToken(Realm.getDefaultInstance());
        // With no stored account the token is an empty string, and the request is still sent.
        CustomerAddressDeleteMutation mutation = new CustomerAddressDeleteMutation(address.getId(), account == null ? "" : account.accessToken());
        ShopifyRequests.executeRequest(GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), mutation), (ok, results) -> {
            // A deleted address leaves the customer's list and is no longer selected.
            if (ok) {
                AccountStore.removeAddress(address.getString("id"));
                MatkitApplication.instance.selectedAddress = null;
            }
            // ShippingResultCallback gets every result, success or failure, after the local list
            // has been updated.
            new ShippingResultCallback(fragment, null).onResponse(ok, results);
        });
    }
}
