/*
 * Holds an event time and a boolean, and the listener notifier passes both unchanged to each
 * AnalyticsListener's N method.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class BooleanEventCaller implements playerutil.ListenerNotifier.Event {
    public final AnalyticsListener.EventTime eventType;
    public final boolean flag;

    /**
     * The notifier must hand in an AnalyticsListener; any other object makes the cast throw
     * ClassCastException.
     */
    @Override // ListenerNotifier.Event
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).N(this.eventType, this.flag);
    }

    public BooleanEventCaller(AnalyticsListener.EventTime eventType, boolean flag) {
        this.eventType = eventType;
        this.flag = flag;
    }
}
