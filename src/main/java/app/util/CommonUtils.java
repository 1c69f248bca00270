/*
 * Small app helpers for clearing the session, converting dp to pixels and starting a screen.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.shopify.core.AccountStore;

import com.matkit.MatkitApplication;

public final class CommonUtils {
    // Forgets the customer and empties the cart.
    public static void clearSession() {
        // Settings must already be loaded, since clearAccount reads them.
        AccountStore.clearAccount();
        MatkitApplication.instance.cartQuantities().clear();
    }

    public static int dpToPx(Context c, int dp) {
        // Rounds to the nearest pixel: 3 dp at density 2.625 is 7.875, which gives 8.
        return Math.round(dp * c.getResources().getDisplayMetrics().density);
    }

    public static void startScreen(Context context, Class<?> screen) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, screen);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so such contexts get it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
