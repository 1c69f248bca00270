package app.tasks;

import app.events.ShippingResultCallback;
import app.shopify.api.ShopifyRequests;

import com.matkit.base.fragment.CommonShippingFragment;

// Mode 3 sets the shipping line; its result finishes the shipping step.
public final class ShippingUiTask implements Runnable {
    public final CommonShippingFragment fragment;

    public ShippingUiTask(CommonShippingFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ShopifyRequests.sendStringRequest(fragment.rateHandle(), new ShippingResultCallback(fragment, "shipping"));
    }
}
