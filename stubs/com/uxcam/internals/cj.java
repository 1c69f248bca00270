// Stand-in for UXCam internals: completion callback.
package com.uxcam.internals;

public interface cj {
    void a();
}
