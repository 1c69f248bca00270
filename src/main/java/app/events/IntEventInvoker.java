/*
 * Passes a stored event time and int to each AnalyticsListener's Y method when the listener
 * notifier invokes it.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class IntEventInvoker implements playerutil.ListenerNotifier.Event {
    public final AnalyticsListener.EventTime eventType;
    public final int index;

    @Override // ListenerNotifier.Event
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).Y(this.eventType, this.index);
    }

    /**
     * The int is kept in index and forwarded without any range check.
     */
    public IntEventInvoker(AnalyticsListener.EventTime eventType, int i) {
        this.eventType = eventType;
        this.index = i;
    }
}
