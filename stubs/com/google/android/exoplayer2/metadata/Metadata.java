// Stand-in for ExoPlayer: metadata.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
