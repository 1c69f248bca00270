// Stand-in for UXCam internals: screenshot forwarder.
package com.uxcam.internals;

import android.graphics.Bitmap;

public final class ga {
    public static void b(ga owner, ej target, Bitmap bitmap) {
        target.a(bitmap);
    }
}
