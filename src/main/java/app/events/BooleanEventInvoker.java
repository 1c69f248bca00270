/*
 * Holds an event time and a boolean, and the listener notifier passes both unchanged to each
 * AnalyticsListener's S method.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class BooleanEventInvoker implements playerutil.ListenerNotifier.Event {
    public final AnalyticsListener.EventTime eventType;
    public final boolean flag;

    /**
     * Nothing is checked here: a null event time is forwarded as is, and an argument that is not a
     * listener fails the cast.
     */
    @Override // ListenerNotifier.Event
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).S(this.eventType, this.flag);
    }

    public BooleanEventInvoker(AnalyticsListener.EventTime eventType, boolean flag) {
        this.eventType = eventType;
        this.flag = flag;
    }
}
