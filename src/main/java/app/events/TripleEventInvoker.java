package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * Captures the event time and two arguments for the o callback. Every listener passed to invoke
 * must be an AnalyticsListener.
 */
public final class TripleEventInvoker implements z4.n_2.a_2 {
    public final AnalyticsListener.EventTime eventType;
    public final k4.i_2 firstArg;
    public final k4.l_2 secondArg;

    @Override // z4.n_2.a_2
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).o(this.eventType, this.firstArg, this.secondArg);
    }

    public TripleEventInvoker(AnalyticsListener.EventTime eventType, k4.i_2 firstArg, k4.l_2 secondArg) {
        this.eventType = eventType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
