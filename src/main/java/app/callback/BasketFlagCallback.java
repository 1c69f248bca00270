/*
 * Adapts a ResultCallback to the basket screen: when the result arrives, from whatever thread, it
 * runs BasketFlagRunnable on the UI thread with the flag fixed at construction.
 */
package app.callback;

import app.shopify.api.ResultCallback;

import com.matkit.base.activity.CommonBasketActivity;

public final class BasketFlagCallback implements ResultCallback {
    public final CommonBasketActivity basketActivity;
    public final boolean flag;

    @Override
    public final void onResult(boolean success, Object[] args) {
        CommonBasketActivity commonBasketActivity = this.basketActivity;
        boolean flag = this.flag;
        // The success value and args are not passed on here.
        commonBasketActivity.runOnUiThread(new BasketFlagRunnable(commonBasketActivity, flag));
    }

    public BasketFlagCallback(CommonBasketActivity commonBasketActivity, boolean flag) {
        this.basketActivity = commonBasketActivity;
        this.flag = flag;
    }
}
