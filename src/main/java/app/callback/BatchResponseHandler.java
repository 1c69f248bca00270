/*
 * Handles a basket batch result: success shows a titled alert with the caller's message and may
 * refresh checkout, while failure shows the server's message or the generic error.
 */
package app.callback;

import app.R;
import app.util.DialogHelper;

import com.matkit.base.activity.CommonBasketActivity;

public final class BatchResponseHandler implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final String message;
    public final boolean flag;
    public final String title;
    public final Object[] args;

    public BatchResponseHandler(CommonBasketActivity activity, boolean success, String message, boolean flag, String title, Object[] args) {
        this.activity = activity;
        this.success = success;
        this.message = message;
        this.flag = flag;
        this.title = title;
        this.args = args;
    }

    @Override
    public void run() {
        if (success) {
            // The success alert is shown before any refresh, so it appears whether or not the flag
            // is set.
            new DialogHelper(activity).showAlert(title, message, null, null, false);
            if (flag) {
                activity.refreshCheckout();
            }
            return;
        }
        // args[0] is cast to String; an empty array or a null first entry gives the generic error.
        String error = args.length > 0 && args[0] != null ? (String) args[0] : activity.getString(R.string.ann_error_has_occured);
        new DialogHelper(activity).showAlert(error, activity.getString(R.string.button_title_ok), null, false);
    }
}
