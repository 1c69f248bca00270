/*
 * Runs one of two dialog-related UI steps picked by type. Type 0 opens a confirm dialog for a
 * shipping fragment with a message. Any other type schedules a PendingUiTask for a tab-bar
 * activity and its alert dialog.
 */
package app.shopify.query;

import android.app.AlertDialog;
import android.os.Handler;

import app.tasks.ShippingMessageCallback;
import app.util.DialogHelper;

import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.theme1.activity.Theme1MainTabbarActivity;

public final class DialogDismissTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public DialogDismissTask(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.first;
                String str = (String) this.second;
                // The dialog uses getSafeContext, and the message string is handed to
                // ShippingMessageCallback as the dialog's action.
                new DialogHelper(commonShippingFragment.getSafeContext()).showConfirmDialog(new ShippingMessageCallback(commonShippingFragment, str), true, null);
                return;
            default:
                Theme1MainTabbarActivity theme1MainTabbarActivity = (Theme1MainTabbarActivity) this.first;
                AlertDialog alertDialog = (AlertDialog) this.second;
                // new Handler() binds to the calling thread's looper, so this must run on a thread
                // with a looper, such as the main thread; the follow-up runs 500 ms later.
                new Handler().postDelayed(new PendingUiTask(theme1MainTabbarActivity, alertDialog, 1), 500L);
                return;
        }
    }
}
