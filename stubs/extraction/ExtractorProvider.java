// Stand-in for ExoPlayer: extractors factory.
package extraction;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.Map;

public interface ExtractorProvider {
    Extractor[] createExtractors();

    Extractor[] createExtractors(Uri uri, Map map);
}
