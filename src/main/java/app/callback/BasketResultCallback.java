/*
 * Carries a message, a title and a flag from the moment a basket request is made until its result
 * arrives. It then posts a BatchResponseHandler on the basket screen's UI thread with those values
 * plus the success value and the arguments.
 */
package app.callback;

import app.shopify.api.ResultCallback;

import com.matkit.base.activity.CommonBasketActivity;

public final class BasketResultCallback implements ResultCallback {
    public final CommonBasketActivity basketActivity;
    public final boolean flag;
    public final String message;
    public final String title;

    @Override
    public final void onResult(boolean success, Object[] args) {
        CommonBasketActivity commonBasketActivity = this.basketActivity;
        String str = this.message;
        boolean flag = this.flag;
        String str2 = this.title;
        commonBasketActivity.runOnUiThread(new BatchResponseHandler(commonBasketActivity, success, str, flag, str2, args));
    }

    /**
     * The arguments are taken in message, flag, title order.
     */
    public BasketResultCallback(CommonBasketActivity commonBasketActivity, String str, boolean flag, String str2) {
        this.basketActivity = commonBasketActivity;
        this.message = str;
        this.flag = flag;
        this.title = str2;
    }
}
