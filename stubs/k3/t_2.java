// Stand-in for ExoPlayer: player-released event.
package k3;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import playerutil.ListenerNotifier;

public final class t_2 implements ListenerNotifier.Event {
    public final AnalyticsListener.EventTime eventTime;

    public t_2(AnalyticsListener.EventTime eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
    }
}
