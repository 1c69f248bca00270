// Stand-in for ExoPlayer: a stream extractor.
package demux;

import com.google.android.exoplayer2.extractor.Extractor;

public final class StreamExtractor implements Extractor {
}
