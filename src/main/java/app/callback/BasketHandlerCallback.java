/*
 * Moves a ResultCallback result onto the basket screen's UI thread. There, BasketHandlerRunnable
 * receives the success value, the flag fixed at construction and the result arguments as they
 * came.
 */
package app.callback;

import app.shopify.api.ResultCallback;

import com.matkit.base.activity.CommonBasketActivity;

public final class BasketHandlerCallback implements ResultCallback {
    public final CommonBasketActivity basketActivity;
    public final boolean flag;

    @Override
    public final void onResult(boolean success, Object[] args) {
        CommonBasketActivity commonBasketActivity = this.basketActivity;
        boolean flag = this.flag;
        // runOnUiThread runs the runnable at once when already on the UI thread and queues it
        // otherwise.
        commonBasketActivity.runOnUiThread(new BasketHandlerRunnable(commonBasketActivity, success, flag, args));
    }

    public BasketHandlerCallback(CommonBasketActivity commonBasketActivity, boolean flag) {
        this.basketActivity = commonBasketActivity;
        this.flag = flag;
    }
}
