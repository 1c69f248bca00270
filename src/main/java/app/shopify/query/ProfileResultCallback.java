/*
 * Forwards an account deletion result to ProfileDeletionResultTask on the UI thread. Only the
 * success flag is passed on; results are ignored, and nothing happens once the fragment has no
 * activity.
 */
package app.shopify.query;

import com.matkit.base.fragment.CommonProfileFragment;

import app.shopify.api.ResultCallback;

public final class ProfileResultCallback implements ResultCallback {
    public final CommonProfileFragment fragment;

    public ProfileResultCallback(CommonProfileFragment commonProfileFragment) {
        this.fragment = commonProfileFragment;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonProfileFragment commonProfileFragment = this.fragment;
        if (commonProfileFragment.getActivity() != null) {
            commonProfileFragment.getActivity().runOnUiThread(new ProfileDeletionResultTask(commonProfileFragment, success));
        }
    }
}
