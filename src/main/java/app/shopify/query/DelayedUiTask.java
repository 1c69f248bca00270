/*
 * Runs a small queued UI step chosen by type, casting the target to the class that branch expects.
 */
package app.shopify.query;

import android.view.View;

import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.theme1.activity.Theme1MainActivity;

public final class DelayedUiTask implements Runnable {
    public final int type;
    public final Object target;

    public DelayedUiTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // type 0: hide the checkout progress view; otherwise refresh the main activity
        switch (this.type) {
            // Assumes the fragment is attached to a CommonCheckoutActivity; a null or different
            // activity throws.
            case 0:
                ((CommonCheckoutActivity) ((CommonShippingFragment) this.target).getActivity()).progressView.setVisibility(View.GONE);
                return;
            // The target must be a Theme1MainActivity here.
            default:
                ((Theme1MainActivity) this.target).refreshView();
                return;
        }
    }
}
