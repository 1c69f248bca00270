/*
 * Holds an event time, a boolean and an int, and passes all three in that order to each
 * AnalyticsListener's C method when the notifier invokes it.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class BooleanIntEventInvoker implements playerutil.ListenerNotifier.Event {
    public final AnalyticsListener.EventTime eventType;
    public final boolean flag;
    public final int count;

    @Override // ListenerNotifier.Event
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).C(this.eventType, this.flag, this.count);
    }

    /**
     * The argument order matches the order passed to C: event time, then flag, then the int stored
     * in count.
     */
    public BooleanIntEventInvoker(AnalyticsListener.EventTime eventType, boolean flag, int i) {
        this.eventType = eventType;
        this.flag = flag;
        this.count = i;
    }
}
