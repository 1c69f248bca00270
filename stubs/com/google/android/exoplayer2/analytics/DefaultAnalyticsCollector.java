// Stand-in for ExoPlayer: analytics collector.
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

import playerutil.ListenerNotifier;

public final class DefaultAnalyticsCollector {
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();
    public final ListenerNotifier listeners = new ListenerNotifier();

    public AnalyticsListener.EventTime generateCurrentPlayerMediaPeriodEventTime() {
        // A blank event time, while ExoPlayer builds it from the playing period.
        return new AnalyticsListener.EventTime();
    }
}
