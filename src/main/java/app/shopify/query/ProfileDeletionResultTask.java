/*
 * Shows the outcome of an account deletion request on the UI thread, after ProfileResultCallback
 * posts it.
 */
package app.shopify.query;

import app.R;
import app.util.CommonUtils;
import app.util.DialogHelper;

import com.matkit.base.fragment.CommonProfileFragment;

public final class ProfileDeletionResultTask implements Runnable {
    public final CommonProfileFragment fragment;
    public final boolean success;

    public ProfileDeletionResultTask(CommonProfileFragment commonProfileFragment, boolean success) {
        this.fragment = commonProfileFragment;
        this.success = success;
    }

    @Override
    public final void run() {
        CommonProfileFragment commonProfileFragment = this.fragment;
        boolean success = this.success;
        if (success) {
            // The session is cleared before the dialog appears, so it is gone however the dialog
            // is closed. The dialog's action is ProfileEventTask, which dispatches an
            // AccountDeletedEvent.
            CommonUtils.clearSession();
            new DialogHelper(commonProfileFragment.getSafeContext()).showSuccessDialog(commonProfileFragment.getString(R.string.account_deletion_alert_message_success), null, ProfileEventTask.INSTANCE);
            return;
        }
        // On failure the session is kept and only a generic warning is shown.
        new DialogHelper(commonProfileFragment.getSafeContext()).showAlert(commonProfileFragment.getString(R.string.alert_title_warning), commonProfileFragment.getString(R.string.ann_error_has_occured), null, null, false);
    }
}
