/*
 * Runs a queued UI step selected by type. Type 0 opens a confirm dialog wired to
 * ShippingDialogCallback type 2. Type 1 ends a checkout wait by re-enabling the continue button
 * and hiding the progress view. Any other type passes the target to AFc1wSDK.b.
 */
package app.shopify.query;

import android.view.View;

import app.callback.ShippingDialogCallback;
import app.util.DialogHelper;

import com.appsflyer.internal.AFc1wSDK;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.fragment.CommonShippingFragment;

public final class ShippingDialogTask implements Runnable {
    public final int type;
    public final Object target;

    public ShippingDialogTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                BaseFragment baseFragment = (CommonShippingFragment) this.target;
                new DialogHelper(baseFragment.getSafeContext()).showConfirmDialog(new ShippingDialogCallback(baseFragment, 2), true, null);
                return;
            case 1:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                // Assumes the fragment sits in a CommonCheckoutActivity; CategoryUpdateTask queues
                // this step when its shipping error alert is acknowledged.
                commonShippingFragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) commonShippingFragment.getActivity()).progressView.setVisibility(View.GONE);
                return;
            default:
                AFc1wSDK.b((AFc1wSDK) this.target);
                return;
        }
    }
}
