/*
 * Ends a sign-up attempt on the UI thread: success closes the sign-up screen, and failure keeps it
 * open behind the generic error alert.
 */
package app.callback;

import app.R;
import app.util.DialogHelper;

import com.matkit.base.activity.CommonSignUpActivity;

public final class SignUpResultTask implements Runnable {
    public final CommonSignUpActivity activity;
    public final boolean success;

    public SignUpResultTask(CommonSignUpActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            activity.finish();
        } else {
            // No server message is shown here; every failure gets the same text.
            new DialogHelper(activity).showAlert(activity.getString(R.string.ann_error_has_occured), activity.getString(R.string.button_title_ok), null, false);
        }
    }
}
