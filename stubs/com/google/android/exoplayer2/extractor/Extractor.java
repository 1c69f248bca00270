// Stand-in for ExoPlayer: extractor.
package com.google.android.exoplayer2.extractor;

public interface Extractor {
}
