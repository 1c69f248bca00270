// Stand-in for UXCam internals: session properties.
package com.uxcam.internals;

public final class gu {
    public interface ab_2 {
        void a(String value);
    }

    public static void a(gu owner, String key, String value) {
    }
}
