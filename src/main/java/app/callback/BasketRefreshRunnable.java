/*
 * Shows how many delivery options a basket refresh returned, or an error alert when the refresh
 * failed.
 */
package app.callback;

import app.R;
import app.util.DialogHelper;

import com.matkit.base.activity.CommonBasketActivity;

import org.json.JSONObject;

public final class BasketRefreshRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final Object[] args;

    public BasketRefreshRunnable(CommonBasketActivity activity, boolean success, boolean flag, Object[] args) {
        this.activity = activity;
        this.success = success;
        this.args = args;
    }

    @Override
    public void run() {
        if (success) {
            // On success args[0] must be a JSONObject with a delivery_options array; the count is
            // that array's length, so three options show "3 delivery options".
            int count = ((JSONObject) args[0]).optJSONArray("delivery_options").length();
            activity.messageText.setText(count + " delivery options");
        } else {
            new DialogHelper(activity).showAlert(activity.getString(R.string.ann_error_has_occured), activity.getString(R.string.button_title_ok), null, false);
        }
    }
}
