/*
 * Runs an action for one of several screens, with type deciding how the two stored objects are
 * cast. Types 0 to 2 re-enable controls where the screen has them, then show an alert. The alert's
 * text is the first result argument, or the generic error string when there is none. Any other
 * type saves a list through AccountStore and then reports success with that list to a callback.
 */
package app.callback;

import android.view.View;

import app.shopify.core.AccountStore;
import app.util.DialogHelper;
import app.R;
import app.shopify.api.ResultCallback;

import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.fragment.CommonEditProfileFragment;
import com.matkit.base.fragment.CommonReviewFragment;

import java.util.List;

public final class ErrorDialogRunnable implements Runnable {
    public final Object args;
    public final Object target;
    public final int type;

    /**
     * The first argument becomes target and the second becomes args; both must match the classes
     * the chosen type casts them to.
     */
    public ErrorDialogRunnable(Object first, Object second, int type) {
        this.type = type;
        this.target = first;
        this.args = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
                Object[] addressErrors = (Object[]) this.args;
                commonChooseAdressActivity.saveButton.setEnabled(true);
                commonChooseAdressActivity.progressBar.setVisibility(View.GONE);
                // The first element is used only if the array is non-null, non-empty and that
                // element is non-null. For example, {"Bad zip"} shows Bad zip, while null or {}
                // shows ann_error_has_occured. The element must be a String.
                new DialogHelper(commonChooseAdressActivity).showAlert((addressErrors == null || addressErrors.length <= 0 || addressErrors[0] == null) ? commonChooseAdressActivity.getString(R.string.ann_error_has_occured) : (String) addressErrors[0], commonChooseAdressActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                return;
            case 1:
                CommonEditProfileFragment commonEditProfileFragment = (CommonEditProfileFragment) this.target;
                Object[] profileErrors = (Object[]) this.args;
                // Here only a null or empty array falls back to the generic message; the alert is
                // built on the fragment's host activity.
                new DialogHelper(commonEditProfileFragment.getHostActivity()).showAlert((profileErrors == null || profileErrors.length <= 0) ? commonEditProfileFragment.getString(R.string.ann_error_has_occured) : (String) profileErrors[0], commonEditProfileFragment.getString(R.string.button_title_ok), null, false);
                return;
            case 2:
                CommonReviewFragment commonReviewFragment = (CommonReviewFragment) this.target;
                Object[] reviewErrors = (Object[]) this.args;
                commonReviewFragment.submitButton.setEnabled(true);
                commonReviewFragment.progressBar.setVisibility(View.GONE);
                new DialogHelper(commonReviewFragment.getHostActivity()).showIconAlert(R.drawable.warning_icon, commonReviewFragment.getString(R.string.alert_title_warning).toUpperCase(), (reviewErrors == null || reviewErrors.length <= 0) ? commonReviewFragment.getString(R.string.ann_error_has_occured) : (String) reviewErrors[0], commonReviewFragment.getString(R.string.button_title_ok).toUpperCase(), null, false);
                return;
            default:
                List list = (List) this.target;
                ResultCallback resultCallback = (ResultCallback) this.args;
                // saveList runs before onResult, so the list is saved by the time the callback is
                // told.
                AccountStore.saveList(list);
                resultCallback.onResult(true, list);
                return;
        }
    }
}
