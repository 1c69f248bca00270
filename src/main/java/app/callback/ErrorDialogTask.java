package app.callback;

import android.app.AlertDialog;

import com.matkit.base.activity.MatkitBaseActivity;

public final class ErrorDialogTask implements Runnable {
    public final MatkitBaseActivity activity;
    public final AlertDialog dialog;
    public final boolean success;
    public final Object[] args;

    public ErrorDialogTask(MatkitBaseActivity activity, AlertDialog dialog, boolean success, Object[] args) {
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
        } else {
            // Only CommonChooseAdressActivity posts this task.
            new ErrorDialogRunnable(activity, args, 0).run();
        }
    }
}
