/*
 * A single shared recorder that keeps each event name in events and writes it, with its
 * parameters, to the Android log.
 */
package app.util;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public final List<String> events = new ArrayList<>();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        events.add(name);
        // A null Bundle is printed as null.
        Log.i("AnalyticsManager", name + " " + params);
    }
}
