/*
 * Shows a given message on the basket screen after a successful request, or the generic error
 * alert after a failed one.
 */
package app.callback;

import app.R;
import app.util.DialogHelper;

import com.matkit.base.activity.CommonBasketActivity;

public final class BasketSnackbarRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final String text;

    public BasketSnackbarRunnable(CommonBasketActivity activity, boolean success, String text, boolean flag, Object[] args) {
        this.activity = activity;
        this.success = success;
        this.text = text;
    }

    @Override
    public void run() {
        if (success) {
            // Success replaces the basket's message line with the caller's text as given.
            activity.messageText.setText(text);
        } else {
            new DialogHelper(activity).showAlert(activity.getString(R.string.ann_error_has_occured), activity.getString(R.string.button_title_ok), null, false);
        }
    }
}
