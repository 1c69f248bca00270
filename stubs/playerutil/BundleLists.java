// Stand-in for ExoPlayer: bundleable util.
package playerutil;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import java.util.ArrayList;
import java.util.List;

public final class BundleLists {
    @SuppressWarnings("unchecked")
    public static <T> List<T> fromNullableList(Bundleable.Creator creator, List<Bundle> bundles, List<T> defaultValue) {
        if (bundles == null) {
            return defaultValue;
        }
        // Mutable, while ExoPlayer returns an immutable list.
        List<T> list = new ArrayList<>();
        for (Bundle bundle : bundles) {
            list.add((T) creator.fromBundle(bundle));
        }
        return list;
    }
}
