/*
 * Redraws the basket's lines after a request whatever its result, then shows the generic error
 * alert only when it failed.
 */
package app.callback;

import app.R;
import app.util.DialogHelper;

import com.matkit.base.activity.CommonBasketActivity;

public final class ResponseHandlerTwo implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;

    public ResponseHandlerTwo(CommonBasketActivity activity, boolean success, Object[] args) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        // The lines are shown first, so the alert appears over a list that is already refreshed.
        activity.showLines();
        if (!success) {
            new DialogHelper(activity).showAlert(activity.getString(R.string.ann_error_has_occured), activity.getString(R.string.button_title_ok), null, false);
        }
    }
}
