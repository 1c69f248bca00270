// Stand-in for R8-outlined code: text from a string resource.
package androidx.core.widget;

import android.content.res.Resources;
import android.widget.TextView;

public final class e_2 {
    public static void a(Resources res, int stringId, TextView view) {
        view.setText(res.getString(stringId));
    }
}
