/*
 * Static entry points for shop requests: fetchShop passes its context and callback to
 * ShopifyRequests.requestWithRetry, and prepare does nothing.
 */
package app.shopify.api;

import android.content.Context;

public final class ShopRequests {
    public static void prepare() {
        // The ship-to list stays as the shipping screen read it: the shop is fetched again for its checkout only.
    }

    public static void fetchShop(Context context, ErrorCallback callback) {
        ShopifyRequests.requestWithRetry(context, callback);
    }
}
