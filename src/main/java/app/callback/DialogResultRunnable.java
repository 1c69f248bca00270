/*
 * Closes a waiting dialog and, when the activity is the theme's main screen, puts the caller's
 * message or the generic error in its status text.
 */
package app.callback;

import android.app.AlertDialog;

import app.R;

import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.theme1.activity.Theme1MainActivity;

public final class DialogResultRunnable implements Runnable {
    public final MatkitBaseActivity activity;
    public final AlertDialog dialog;
    public final boolean success;
    public final String message;

    public DialogResultRunnable(MatkitBaseActivity activity, AlertDialog dialog, boolean success, String message) {
        this.activity = activity;
        this.dialog = dialog;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // Any other activity only has its dialog closed; nothing else reports the result.
        if (activity instanceof Theme1MainActivity) {
            ((Theme1MainActivity) activity).statusText.setText(success ? message : activity.getString(R.string.ann_error_has_occured));
        }
    }
}
