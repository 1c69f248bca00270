/*
 * Holds an activity reference for later use by a callback.
 */
package app.callback;

import android.app.Activity;

public final class ActivityCallback {
    public final Activity activity;

    public ActivityCallback(Activity activity) {
        this.activity = activity;
    }
}
