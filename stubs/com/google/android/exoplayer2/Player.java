// Stand-in for ExoPlayer: player.
package com.google.android.exoplayer2;

public interface Player {
    interface c {
        void n();
    }
}
