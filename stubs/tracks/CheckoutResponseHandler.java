// Stand-in for ExoPlayer: track selection overrides.
package tracks;

import com.google.android.exoplayer2.Bundleable;
import com.google.common.collect.s_2;

public final class CheckoutResponseHandler implements Bundleable {

    public final s_2 overrides;

    public CheckoutResponseHandler(s_2 overrides) {
        this.overrides = overrides;
    }

    public static final class Entry implements Bundleable {
        public static final Bundleable.Creator CREATOR = bundle -> {
            Entry entry = new Entry();
            // Reads "0" as a string; ExoPlayer reads a nested bundle there.
            entry.key = bundle.getString("0");
            return entry;
        };

        public Object key;
    }
}
