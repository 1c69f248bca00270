/*
 * Finishes a request that ran behind a waiting dialog. The dialog always closes; success ends the
 * activity and failure shows an alert.
 */
package app.callback;

import android.app.AlertDialog;

import app.R;
import app.util.DialogHelper;

import com.matkit.base.activity.MatkitBaseActivity;

public final class AlertResultRunnable implements Runnable {
    public final MatkitBaseActivity activity;
    public final AlertDialog dialog;
    public final boolean success;
    public final Object[] args;

    public AlertResultRunnable(MatkitBaseActivity activity, AlertDialog dialog, boolean success, Object[] args) {
        this.activity = activity;
        this.dialog = dialog;
        this.success = success;
        this.args = args;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (success) {
            activity.finish();
            // Returning here keeps a finished activity from also showing an alert.
            return;
        }
        // args[0] is the message when present and non-null, and it is cast to String; an empty
        // array or null entry falls back to the generic error.
        String message = args.length > 0 && args[0] != null ? (String) args[0] : activity.getString(R.string.ann_error_has_occured);
        new DialogHelper(activity).showAlert(message, activity.getString(R.string.button_title_ok), null, false);
    }
}
