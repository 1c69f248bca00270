/*
 * A Runnable that chains two checkout requests for the shipping screen and reports both through
 * one ShippingResultCallback.
 */
package app.tasks;

import app.events.ShippingResultCallback;
import app.graphql.GraphQlSchema.CheckoutModel;
import app.shopify.api.ShopifyRequests;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonShippingFragment;

// Mode 3 sends the chosen address to the checkout, then sets the shipping line; its result finishes the shipping step.
public final class ShippingUiTask implements Runnable {
    public final CommonShippingFragment fragment;

    public ShippingUiTask(CommonShippingFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ShippingResultCallback callback = new ShippingResultCallback(fragment, "shipping");
        // The address comes from the current shopSession, which must already be set. The shipping
        // line is sent only after the address update succeeds. A failed address update passes its
        // messages to the same callback, so the shipping step sees a single outcome either way.
        ShopifyRequests.executeRequest(ShopifyRequests.buildRequest(CheckoutModel.from(MatkitApplication.instance.shopSession.getShippingAddress())), (ok, results) -> {
            if (ok) {
                ShopifyRequests.sendStringRequest(fragment.rateHandle(), callback);
            } else {
                callback.onResponse(false, results);
            }
        });
    }
}
