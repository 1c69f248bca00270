/*
 * Sets whether the basket's checkout button is enabled from the stored flag; it touches a view, so
 * it must run on the UI thread.
 */
package app.callback;

import com.matkit.base.activity.CommonBasketActivity;

public final class BasketFlagRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean flag;

    public BasketFlagRunnable(CommonBasketActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        activity.checkoutButton.setEnabled(flag);
    }
}
