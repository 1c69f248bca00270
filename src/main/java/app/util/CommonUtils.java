package app.util;

import android.content.Context;

import app.shopify.core.AccountStore;

import com.matkit.MatkitApplication;

public final class CommonUtils {
    // Forgets the customer and empties the cart.
    public static void clearSession() {
        AccountStore.clearAccount();
        MatkitApplication.instance.cartQuantities().clear();
    }

    public static int dpToPx(Context c, int dp) {
        return Math.round(dp * c.getResources().getDisplayMetrics().density);
    }
}
