/*
 * Routes a shipping query's result to the UI thread. Success runs DialogDismissTask with the
 * shipping confirmation string; failure hands the results and mode to ShippingErrorTask.
 */
package app.callback;

import app.R;
import app.shopify.api.ErrorCallback;
import app.shopify.query.DialogDismissTask;
import app.tasks.ShippingErrorTask;

import com.matkit.base.fragment.CommonShippingFragment;

public final class ShopQueryCallback implements ErrorCallback {
    public final CommonShippingFragment fragment;
    public final int mode;

    public ShopQueryCallback(CommonShippingFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResponse(boolean success, Object[] results) {
        if (success) {
            // requireActivity throws if the fragment is detached when the response arrives.
            fragment.requireActivity().runOnUiThread(new DialogDismissTask(fragment, fragment.getString(R.string.shipping_confirm), 0));
        } else {
            fragment.requireActivity().runOnUiThread(new ShippingErrorTask(fragment, results, mode));
        }
    }
}
