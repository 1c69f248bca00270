/*
 * Applies the outcome of a product load to the customize detail screen, which it reaches through
 * the callback's handler. On success it opens the product with the stored start and end times and
 * 0. On failure it shows an error alert with an OK button.
 */
package app.callback;

import app.util.DialogHelper;
import app.R;

import com.matkit.base.activity.CustomizeProductDetailActivity;
import com.matkit.base.activity.ProductLoadCallback;

public final class CustomizeDialogRunnable implements Runnable {
    public final long endTime;
    public final ProductLoadCallback parent;
    public final boolean success;
    public final long startTime;

    @Override
    public final void run() {
        ProductLoadCallback callback = this.parent;
        boolean success = this.success;
        long startTime = this.startTime;
        long endTime = this.endTime;
        if (success) {
            CustomizeProductDetailActivity customizeProductDetailActivity = callback.handler.activity;
            customizeProductDetailActivity.openProduct(startTime, endTime, 0);
            return;
        }
        // On failure the times go unused; the OK button runs ActivityDialogAction type 3 for the
        // same activity.
        DialogHelper alertHelper = new DialogHelper(callback.handler.activity);
        String string = callback.handler.activity.getString(R.string.ann_error_has_occured);
        String string2 = callback.handler.activity.getString(R.string.button_title_ok);
        CustomizeProductDetailActivity customizeProductDetailActivity2 = callback.handler.activity;
        alertHelper.showAlert(string, string2, new ActivityDialogAction(customizeProductDetailActivity2, 3), false);
    }

    /**
     * The two longs are kept only to be handed to openProduct.
     */
    public CustomizeDialogRunnable(ProductLoadCallback callback, boolean success, long startTime, long endTime) {
        this.parent = callback;
        this.success = success;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
