/*
 * Keeps a text and a flag until a basket request completes. It then runs BasketSnackbarRunnable on
 * the basket screen's UI thread with the success value, that text, the flag and the result
 * arguments.
 */
package app.callback;

import app.shopify.api.ResultCallback;

import com.matkit.base.activity.CommonBasketActivity;

public final class BasketSnackbarCallback implements ResultCallback {
    public final CommonBasketActivity basketActivity;
    public final boolean flag;
    public final String text;

    @Override
    public final void onResult(boolean success, Object[] args) {
        CommonBasketActivity commonBasketActivity = this.basketActivity;
        String str = this.text;
        boolean flag = this.flag;
        // Switching to the UI thread lets the runnable touch views whichever thread delivered the
        // result.
        commonBasketActivity.runOnUiThread(new BasketSnackbarRunnable(commonBasketActivity, success, str, flag, args));
    }

    public BasketSnackbarCallback(CommonBasketActivity commonBasketActivity, String str, boolean flag) {
        this.basketActivity = commonBasketActivity;
        this.text = str;
        this.flag = flag;
    }
}
