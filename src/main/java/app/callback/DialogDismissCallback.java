/*
 * Turns a batch completion into a DialogDismissRunnable holding the activity, the alert dialog,
 * the success flag and the stored message. It posts that runnable to the looper of the thread
 * calling onComplete, not to the main looper.
 */
package app.callback;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.util.BatchCallback;

import com.matkit.base.activity.MatkitBaseActivity;

public final class DialogDismissCallback implements BatchCallback {
    public final MatkitBaseActivity activity;
    public final AlertDialog dialog;
    public final String message;

    @Override
    public final void onComplete(boolean success) {
        MatkitBaseActivity matkitBaseActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        String str = this.message;
        // onComplete therefore has to run on a thread that has a Looper.
        new Handler(Looper.myLooper()).post(new DialogDismissRunnable(matkitBaseActivity, alertDialog, success, str));
    }

    public DialogDismissCallback(MatkitBaseActivity matkitBaseActivity, AlertDialog alertDialog, String str) {
        this.activity = matkitBaseActivity;
        this.dialog = alertDialog;
        this.message = str;
    }
}
