/*
 * Sends a named analytics event, turning the tracking parameters into a Bundle first.
 */
package analytics;

import app.util.AnalyticsManager;

import tracking.TrackingParams;

public final class EventLogger {
    public static void log(String name, TrackingParams params) {
        AnalyticsManager.getInstance().logEvent(name, params.toBundle());
    }
}
