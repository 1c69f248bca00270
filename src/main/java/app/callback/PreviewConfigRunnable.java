/*
 * Shows the retry alert for the preview configuration screen. Type 0 shows the generic error.
 * Other types show the connection error and, when a stored config with a non-empty web URL exists,
 * also offer a button to shop on the web. Each try-again button wraps the same RetryAction in a
 * RetryClickListener.
 */
package app.callback;

import android.text.TextUtils;


import app.action.RetryAction;
import app.shopify.core.AccountStore;
import app.util.DialogHelper;
import app.listener.RetryClickListener;
import app.R;

import com.matkit.base.activity.PreviewConfigActivity;

import io.realm.Realm;

public class PreviewConfigRunnable implements Runnable {
    public final PreviewConfigActivity activity;
    public final int type;
    public final RetryAction listener;

    public PreviewConfigRunnable(PreviewConfigActivity previewConfigActivity, int type, RetryAction retryAction) {
        this.activity = previewConfigActivity;
        this.type = type;
        this.listener = retryAction;
    }

    @Override
    public void run() {
        if (this.type == 0) {
            DialogHelper alertHelper = new DialogHelper(this.activity.context);
            String string = this.activity.getString(R.string.ann_error_has_occured);
            String string2 = this.activity.getString(R.string.application_alert_button_title_try_again);
            RetryAction retryAction = this.listener;
            // Type 0 and the web URL branch use RetryClickListener type 2; the branch without a
            // web URL uses type 3.
            alertHelper.showAlert(string, string2, new RetryClickListener(retryAction, 2), false);
        } else if (AccountStore.findConfig(Realm.getDefaultInstance()) == null || TextUtils.isEmpty(AccountStore.findConfig(Realm.getDefaultInstance()).getWebUrl())) {
            DialogHelper alertHelper2 = new DialogHelper(this.activity.context);
            String string3 = this.activity.getString(R.string.no_connection_500_pop_up);
            String string4 = this.activity.getString(R.string.application_alert_button_title_try_again);
            RetryAction retryAction2 = this.listener;
            alertHelper2.showAlert(string3, string4, new RetryClickListener(retryAction2, 3), false);
        } else {
            DialogHelper alertHelper3 = new DialogHelper(this.activity.context);
            String string5 = this.activity.getString(R.string.no_connection_500_pop_up);
            String string6 = this.activity.getString(R.string.application_alert_button_title_try_again);
            RetryAction retryAction3 = this.listener;
            // The extra button is labelled no_connection_shop_web and is handled by
            // PreviewConfigActionListener type 2 on this runnable.
            alertHelper3.showAlertWithAction(string5, string6, new RetryClickListener(retryAction3, 2), true, this.activity.getString(R.string.no_connection_shop_web), new PreviewConfigActionListener(this, 2));
        }
    }
}
