/*
 * Delivers an event time and decoder statistics to each AnalyticsListener in two calls: e0 with
 * both values, then u with the same values and the literal 1 between them.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class EventPairInvoker implements playerutil.ListenerNotifier.Event {
    public final AnalyticsListener.EventTime eventType;
    public final decoder.DecoderStats payload;

    @Override // ListenerNotifier.Event
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventType = this.eventType;
        decoder.DecoderStats payload = this.payload;
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        // If e0 throws, the u call for that listener is skipped.
        analyticsListener.e0(eventType, payload);
        analyticsListener.u(eventType, 1, payload);
    }

    public EventPairInvoker(AnalyticsListener.EventTime eventType, decoder.DecoderStats payload) {
        this.eventType = eventType;
        this.payload = payload;
    }
}
