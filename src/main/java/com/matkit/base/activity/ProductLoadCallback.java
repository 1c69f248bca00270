/*
 * Receives a product fetch result and stores the results when it succeeded. It then hands the
 * outcome back to the activity's UI thread, together with the product id and request time it was
 * built with.
 */
package com.matkit.base.activity;

import app.callback.CustomizeDialogRunnable;
import app.shopify.api.ErrorCallback;
import app.shopify.core.AccountStore;

import java.util.Arrays;

// The product fetch result of CustomizeProductDetailActivity.LoadHandler.
public final class ProductLoadCallback implements ErrorCallback {
    public final CustomizeProductDetailActivity.LoadHandler handler;
    public final long productId;
    public final long timeMillis;

    public ProductLoadCallback(CustomizeProductDetailActivity.LoadHandler handler, long productId, long timeMillis) {
        this.handler = handler;
        this.productId = productId;
        this.timeMillis = timeMillis;
    }

    @Override
    public void onResponse(boolean success, Object... results) {
        if (success) {
            // Only successful results are saved. On failure the runnable still runs, with success
            // false.
            AccountStore.saveList(Arrays.asList(results));
        }
        // The outcome is always passed on, whatever its value, so the UI side sees every
        // completion.
        handler.activity.runOnUiThread(new CustomizeDialogRunnable(this, success, productId, timeMillis));
    }
}
