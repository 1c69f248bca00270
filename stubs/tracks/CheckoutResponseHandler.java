// Stand-in for ExoPlayer: track selection overrides.
package tracks;

import com.google.android.exoplayer2.f_2;
import com.google.common.collect.s_2;

public final class CheckoutResponseHandler implements f_2 {

    public final s_2 overrides;

    public CheckoutResponseHandler(s_2 overrides) {
        this.overrides = overrides;
    }

    public static final class Entry implements f_2 {
        public static final f_2.a_2 CREATOR = bundle -> {
            Entry entry = new Entry();
            entry.key = bundle.getString("0");
            return entry;
        };

        public Object key;
    }
}
