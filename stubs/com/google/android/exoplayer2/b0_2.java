// Stand-in for ExoPlayer: a player value class.
package com.google.android.exoplayer2;

public final class b0_2 {
}
