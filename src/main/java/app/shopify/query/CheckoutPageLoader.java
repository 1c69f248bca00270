/*
 * A WebViewClient for the checkout activity that queues a deferred script task after a page loads,
 * when a pickup store is set.
 */
package app.shopify.query;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.events.DeferredTaskRunnable;
import app.shopify.core.ShopifyFieldFactory;

import com.matkit.base.activity.CommonCheckoutActivity;

public final class CheckoutPageLoader extends WebViewClient {
    public final CommonCheckoutActivity owner;

    public CheckoutPageLoader(CommonCheckoutActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // With a pickup store configured, the page's pickup option is chosen once it has loaded.
        if (ShopifyFieldFactory.getPickupStoreHandle() != null) {
            // This runs for every finished page, so each load or redirect posts another task.
            // ScriptCallback carries this loader so the script result can reach the owner
            // activity.
            view.post(new DeferredTaskRunnable(new ScriptCallback(), 4));
        }
    }

    public final class ScriptCallback {
        public final CheckoutPageLoader outer = CheckoutPageLoader.this;
    }
}
