/*
 * A Runnable run after the shipping confirmation that sends the chosen rate handle to the
 * checkout.
 */
package app.tasks;

import app.events.ShippingResultCallback;
import app.shopify.api.ShopifyRequests;

import com.matkit.base.fragment.CommonShippingFragment;

// The confirm answer: sets the checkout's shipping line; with the message on, its result finishes the shipping step.
public final class ShippingMessageCallback implements Runnable {
    public final CommonShippingFragment fragment;
    public final String message;

    public ShippingMessageCallback(CommonShippingFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        // The rate handle is read from the fragment when this runs, not when the task is built, so
        // the latest choice is sent.
        ShopifyRequests.sendStringRequest(fragment.rateHandle(), new ShippingResultCallback(fragment, message));
    }
}
