/*
 * Holds an event time and a boolean, and the listener notifier passes both unchanged to each
 * AnalyticsListener's M method.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class BooleanFlagInvoker implements playerutil.ListenerNotifier.Event {
    public final AnalyticsListener.EventTime eventType;
    public final boolean flag;

    /**
     * Both fields are final, so one queued instance reaches every listener with identical
     * arguments.
     */
    @Override // ListenerNotifier.Event
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).M(this.eventType, this.flag);
    }

    public BooleanFlagInvoker(AnalyticsListener.EventTime eventType, boolean flag) {
        this.eventType = eventType;
        this.flag = flag;
    }
}
