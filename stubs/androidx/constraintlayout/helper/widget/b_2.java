// Stand-in for R8-outlined code: screen start.
package androidx.constraintlayout.helper.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class b_2 {
    public static void c(Context context, Class<?> screen) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, screen);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
