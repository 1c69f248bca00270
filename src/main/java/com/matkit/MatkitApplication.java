/*
 * Process-wide state reached through the static instance: the current checkout session, the cart,
 * and screen selections. onCreate publishes the instance and loads AccountStore. graphQl builds a
 * client from the stored shop settings each time it is called. onSessionMissing uses that client
 * to re-query the stored checkout id, and SessionQueryCallback writes the answer back into
 * shopSession. checkoutInfo takes a shipping address from the session or, failing that, from
 * CheckoutManager.
 */
package com.matkit;

import android.app.Application;

import app.events.DiscountCodeMutation;
import app.graphql.GraphClient;
import app.graphql.GraphQlSchema;
import app.graphql.fields.GraphQlId;
import app.shopify.core.AccountStore;
import app.shopify.core.ShopifyFieldFactory;
import app.util.CheckoutManager;
import app.util.SessionQueryCallback;

import io.realm.Realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class MatkitApplication extends Application {
    /**
     * Set in onCreate; callbacks and activities reach the shared state through it.
     */
    public static MatkitApplication instance;

    // The current checkout.
    public GraphQlSchema.ShopSession shopSession;
    public String deepLinkValue;
    public boolean searchFiltersLoaded;
    public GraphQlSchema.CustomerModel selectedAddress;
    public String shipsToCountries;
    // Variant id to quantity.
    private final LinkedHashMap<String, Integer> cart = new LinkedHashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before AccountStore.load runs, so code reached from there can already use
        // instance.
        instance = this;
        AccountStore.load(this);
    }

    public GraphClient graphQl() {
        // Creates a new client on each call, so changed settings take effect on the next request.
        AccountStore.ShopSettings settings = AccountStore.shopSettings(Realm.getDefaultInstance());
        return new GraphClient(settings.domain(), settings.storefrontAccessToken());
    }

    // Reloads the stored checkout into shopSession.
    public void onSessionMissing() {
        GraphQlId checkoutId = new GraphQlId(AccountStore.findConfig(Realm.getDefaultInstance()).getCheckoutId());
        GraphQlSchema.GraphQlQuery query = GraphQlSchema.queryOf(ShopifyFieldFactory.defaultFields(), new DiscountCodeMutation(checkoutId));
        // A null handler means no loading view is hidden when the answer arrives.
        graphQl().callFor(query).execute(new SessionQueryCallback(null));
    }

    public Map<String, Integer> cartQuantities() {
        // Returns the live map rather than a copy; the basket screen clears it in place.
        return cart;
    }

    public CheckoutInfo checkoutInfo() {
        GraphQlSchema.CustomerModel address = shopSession == null ? null : shopSession.getShippingAddress();
        if (address == null) {
            // Without a session address, the address CheckoutManager holds is used instead.
            address = CheckoutManager.getInstance().getShippingAddress();
        }
        return new CheckoutInfo(GraphQlSchema.CheckoutModel.from(address));
    }

    public static final class CheckoutInfo {
        // Null when no shipping address is known.
        public final GraphQlSchema.CheckoutModel checkout;

        public CheckoutInfo(GraphQlSchema.CheckoutModel checkout) {
            this.checkout = checkout;
        }
    }
}
