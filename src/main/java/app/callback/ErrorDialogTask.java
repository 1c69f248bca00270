/*
 * Finishes an address save that ran behind a waiting dialog. Success records the address, may
 * store the default id and closes the screen; failure hands the arguments to ErrorDialogRunnable.
 */
package app.callback;

import android.app.AlertDialog;

import app.graphql.GraphQlSchema.CustomerAccount;
import app.shopify.core.AccountStore;

import com.matkit.MatkitApplication;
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
            // A created address joins the customer's list; a default update makes the selected address the default.
            AccountStore.addAddress(args[0]);
            if (args[0] instanceof CustomerAccount) {
                // The default id comes from the application's selected address, not from args[0],
                // so that selection must be set when a CustomerAccount result arrives.
                AccountStore.saveSetting("defaultAddressId", MatkitApplication.instance.selectedAddress.getString("id"));
            }
            activity.finish();
        } else {
            // Only CommonChooseAdressActivity posts this task.
            new ErrorDialogRunnable(activity, args, 0).run();
        }
    }
}
