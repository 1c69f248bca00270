// Stand-in for ExoPlayer: track groups.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
