package app.shopify.api;

import android.content.Context;

import com.matkit.MatkitApplication;

public final class ShopRequests {
    public static void prepare() {
        // The ship-to list is read again with the shop.
        MatkitApplication.instance.shipsToCountries = null;
    }

    public static void fetchShop(Context context, ErrorCallback callback) {
        ShopifyRequests.requestWithRetry(context, callback);
    }
}
