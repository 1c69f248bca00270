/*
 * Handles a dialog's confirm click: the dialog is dismissed first, then the stored action runs, so
 * the action starts after the dialog is gone.
 */
package app.dialog;

import android.view.View;

import app.util.DialogHelper;

public final class DialogConfirmListener implements View.OnClickListener {
    public final DialogHelper helper;
    public final Runnable action;

    public DialogConfirmListener(DialogHelper helper, Runnable action, int mode) {
        this.helper = helper;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        helper.dialog.dismiss();
        action.run();
    }
}
