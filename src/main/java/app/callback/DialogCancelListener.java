/*
 * Closes the helper's dialog when its view is clicked and runs no other action.
 */
package app.callback;

import android.view.View;

import app.util.DialogHelper;

public final class DialogCancelListener implements View.OnClickListener {
    public final DialogHelper helper;

    public DialogCancelListener(DialogHelper helper, int mode) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        helper.dialog.dismiss();
    }
}
