// Stand-in for ExoPlayer: Bundleable.
package com.google.android.exoplayer2;

import android.os.Bundle;

public interface f_2 {
    interface a_2 {
        f_2 e(Bundle bundle);
    }
}
