/*
 * A Runnable that holds untyped arguments until run casts them according to the mode.
 */
package app.shopify.query;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import app.tasks.ShippingErrorTask;

// Mode 0 shows shipping errors (first: the fragment, second: the messages); mode 1 closes the tab
// bar's loading dialog (second).
public final class PendingUiTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int mode;

    public PendingUiTask(Object first, Object second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Any mode other than 0 takes the dialog path, so second must then be an AlertDialog.
        if (mode == 0) {
            new ShippingErrorTask((Fragment) first, (Object[]) second, 0).run();
            return;
        }
        AlertDialog dialog = (AlertDialog) second;
        // A dialog that is already closed is left alone, so running the task twice does nothing
        // more.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
