/*
 * Turns a batch completion into a DialogResultRunnable holding the activity, the alert dialog, the
 * success flag and the stored message, and posts it to the main looper, so onComplete may be
 * called from any thread.
 */
package app.callback;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.util.BatchCallback;

import com.matkit.base.activity.MatkitBaseActivity;

public final class DialogResultCallback implements BatchCallback {
    public final MatkitBaseActivity activity;
    public final AlertDialog dialog;
    public final String message;

    @Override
    public final void onComplete(boolean success) {
        MatkitBaseActivity matkitBaseActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        String str = this.message;
        // Because it is posted, the runnable runs later even when onComplete is already on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(new DialogResultRunnable(matkitBaseActivity, alertDialog, success, str));
    }

    public DialogResultCallback(MatkitBaseActivity matkitBaseActivity, AlertDialog alertDialog, String str) {
        this.activity = matkitBaseActivity;
        this.dialog = alertDialog;
        this.message = str;
    }
}
