/*
 * Closes a waiting dialog, then shows an alert with the caller's message on success or the generic
 * error on failure.
 */
package app.callback;

import android.app.AlertDialog;

import app.R;
import app.util.DialogHelper;

import com.matkit.base.activity.MatkitBaseActivity;

public final class DialogDismissRunnable implements Runnable {
    public final MatkitBaseActivity activity;
    public final AlertDialog dialog;
    public final boolean success;
    public final String message;

    public DialogDismissRunnable(MatkitBaseActivity activity, AlertDialog dialog, boolean success, String message) {
        this.activity = activity;
        this.dialog = dialog;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        dialog.dismiss();
        String text = success ? message : activity.getString(R.string.ann_error_has_occured);
        // A successful call with a null message closes the dialog and shows nothing; on failure
        // the error text comes from resources, so an alert is shown.
        if (text != null) {
            new DialogHelper(activity).showAlert(text, activity.getString(R.string.button_title_ok), null, false);
        }
    }
}
