// Stand-in for UXCam internals: bitmap receiver.
package com.uxcam.internals;

import android.graphics.Bitmap;

public interface ej {
    void a(Bitmap bitmap);
}
