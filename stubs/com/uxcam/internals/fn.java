// Stand-in for UXCam internals: screenshot writer.
package com.uxcam.internals;

import android.graphics.Bitmap;

public final class fn {
    public static void b(fn owner, Bitmap bitmap, cj done) {
        done.a();
    }
}
