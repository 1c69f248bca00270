// Stand-in for ExoPlayer: player-released event.
package com.google.android.exoplayer2.analytics;

import playerutil.ListenerNotifier;

public final class PlayerReleasedEvent implements ListenerNotifier.Event {
    public final AnalyticsListener.EventTime eventTime;

    public PlayerReleasedEvent(AnalyticsListener.EventTime eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public void invoke(Object listener) {
        // Calls nothing on the listener, while ExoPlayer calls its player-released callback.
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
    }
}
