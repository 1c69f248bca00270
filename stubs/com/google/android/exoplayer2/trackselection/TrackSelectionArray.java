// Stand-in for ExoPlayer: track selections.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
