/*
 * Serves two callback interfaces from the same two stored objects, cast differently for each. As a
 * ResultCallback it posts an AlertResultRunnable with the activity, the alert dialog, the success
 * value and the arguments to the main looper. Through a(Bitmap) it hands both objects and the
 * bitmap to ga.b.
 */
package app.callback;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.shopify.api.ResultCallback;

import com.matkit.base.activity.MatkitBaseActivity;
import com.uxcam.internals.ej;
import com.uxcam.internals.ga;

public final class MatkitAlertCallback implements ResultCallback, ej {
    public final Object dialog;
    public final Object activity;

    /**
     * The first argument is stored as activity and the second as dialog, whichever interface is
     * then used.
     */
    public MatkitAlertCallback(Object first, Object second) {
        this.activity = first;
        this.dialog = second;
    }

    @Override
    public void onResult(boolean success, Object[] args) {
        MatkitBaseActivity matkitBaseActivity = (MatkitBaseActivity) this.activity;
        AlertDialog alertDialog = (AlertDialog) this.dialog;
        new Handler(Looper.getMainLooper()).post(new AlertResultRunnable(matkitBaseActivity, alertDialog, success, args));
    }

    @Override
    public void a(Bitmap bitmap) {
        ga.b((ga) this.activity, (ej) this.dialog, bitmap);
    }
}
