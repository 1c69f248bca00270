/*
 * Starts a product load for the customize detail screen. It shows the activity's progress dialog,
 * then fetches the product by id with a ProductLoadCallback that carries the handler, the id and
 * the time value onward.
 */
package app.callback;

import app.shopify.api.ProductRequests;

import com.matkit.base.activity.CustomizeProductDetailActivity;
import com.matkit.base.activity.ProductLoadCallback;

public final class ProductLoadRunnable implements Runnable {
    public final CustomizeProductDetailActivity.LoadHandler parent;
    public final long productId;
    public final long timeMillis;

    @Override
    public final void run() {
        CustomizeProductDetailActivity.LoadHandler handler = this.parent;
        long productId = this.productId;
        long timeMillis = this.timeMillis;
        handler.activity.progressDialog.show();
        // The id is sent as its decimal string, so 42 becomes "42".
        ProductRequests.fetch(String.valueOf(productId), new ProductLoadCallback(handler, productId, timeMillis));
    }

    public ProductLoadRunnable(CustomizeProductDetailActivity.LoadHandler handler, long productId, long timeMillis) {
        this.parent = handler;
        this.productId = productId;
        this.timeMillis = timeMillis;
    }
}
