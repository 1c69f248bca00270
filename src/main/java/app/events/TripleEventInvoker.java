/*
 * Passes a stored event time, load event details and media load details, in that order, to each
 * AnalyticsListener's o method when the notifier invokes it.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class TripleEventInvoker implements playerutil.ListenerNotifier.Event {
    public final AnalyticsListener.EventTime eventType;
    public final mediasource.LoadEventDetails firstArg;
    public final mediasource.MediaLoadDetails secondArg;

    @Override // ListenerNotifier.Event
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).o(this.eventType, this.firstArg, this.secondArg);
    }

    /**
     * All three arguments are kept as given, and null values reach the listener unchanged.
     */
    public TripleEventInvoker(AnalyticsListener.EventTime eventType, mediasource.LoadEventDetails firstArg, mediasource.MediaLoadDetails secondArg) {
        this.eventType = eventType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
