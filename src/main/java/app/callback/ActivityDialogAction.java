/*
 * Runs on the UI thread to end a product-detail load attempt, either closing the screen or
 * dismissing the progress dialog depending on mode.
 */
package app.callback;

import com.matkit.base.activity.CustomizeProductDetailActivity;

// Mode 1 (items failed) closes the screen; mode 3 (product failed) dismisses its progress dialog.
public final class ActivityDialogAction implements Runnable {
    public final CustomizeProductDetailActivity activity;
    public final int mode;

    public ActivityDialogAction(CustomizeProductDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Any mode other than 1 takes the dialog branch.
        if (mode == 1) {
            activity.finish();
        } else {
            activity.progressDialog.dismiss();
        }
    }
}
