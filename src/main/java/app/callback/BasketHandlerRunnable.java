/*
 * Handles a basket request result: success may open the checkout screen, and failure shows an
 * alert with the server's message or a generic one.
 */
package app.callback;

import android.content.Intent;

import app.R;
import app.util.DialogHelper;

import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CommonCheckoutActivity;

public final class BasketHandlerRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final boolean flag;
    public final Object[] args;

    public BasketHandlerRunnable(CommonBasketActivity activity, boolean success, boolean flag, Object[] args) {
        this.activity = activity;
        this.success = success;
        this.flag = flag;
        this.args = args;
    }

    @Override
    public void run() {
        if (success) {
            // The flag decides whether success goes on to checkout; with the flag false, success
            // does nothing visible.
            if (flag) {
                activity.startActivity(new Intent(activity, CommonCheckoutActivity.class));
            }
            return;
        }
        // args[0] is cast to String when set; an empty array or a null first entry gives the
        // generic error.
        String message = args.length > 0 && args[0] != null ? (String) args[0] : activity.getString(R.string.ann_error_has_occured);
        new DialogHelper(activity).showAlert(message, activity.getString(R.string.button_title_ok), null, false);
    }
}
