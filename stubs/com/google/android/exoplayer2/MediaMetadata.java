// Stand-in for ExoPlayer: media metadata.
package com.google.android.exoplayer2;

public final class MediaMetadata {
    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }
}
