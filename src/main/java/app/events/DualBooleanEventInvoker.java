/*
 * Gives each AnalyticsListener the same event time and boolean twice, first through r and then
 * through o0.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class DualBooleanEventInvoker implements playerutil.ListenerNotifier.Event {
    public final AnalyticsListener.EventTime eventType;
    public final boolean flag;

    @Override // ListenerNotifier.Event
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventType = this.eventType;
        boolean flag = this.flag;
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        // The order is fixed for each listener: if r throws, o0 is not reached for that listener.
        analyticsListener.r(eventType, flag);
        analyticsListener.o0(eventType, flag);
    }

    public DualBooleanEventInvoker(AnalyticsListener.EventTime eventType, boolean flag) {
        this.eventType = eventType;
        this.flag = flag;
    }
}
