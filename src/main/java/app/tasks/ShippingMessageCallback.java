package app.tasks;

import app.events.ShippingResultCallback;
import app.shopify.api.ShopifyRequests;

import com.matkit.base.fragment.CommonShippingFragment;

// The confirm answer: shows the message and sets the checkout's shipping line.
public final class ShippingMessageCallback implements Runnable {
    public final CommonShippingFragment fragment;
    public final String message;

    public ShippingMessageCallback(CommonShippingFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.countriesText.setText(message);
        ShopifyRequests.sendStringRequest(fragment.rateHandle(), new ShippingResultCallback(fragment, null));
    }
}
