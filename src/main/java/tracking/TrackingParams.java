/*
 * Records the creation time in milliseconds since the epoch and exports it in a Bundle under the
 * key "time".
 */
package tracking;

import android.os.Bundle;

public final class TrackingParams {
    public final long time;

    public TrackingParams(long time) {
        this.time = time;
    }

    public static TrackingParams create() {
        return new TrackingParams(System.currentTimeMillis());
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("time", time);
        return bundle;
    }
}
