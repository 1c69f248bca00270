// Stand-in for ExoPlayer: analytics collector.
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

import playerutil.ListenerNotifier;

public final class a_2 {
    public final SparseArray<AnalyticsListener.EventTime> k = new SparseArray<>();
    public final ListenerNotifier l = new ListenerNotifier();

    public AnalyticsListener.EventTime l0() {
        return new AnalyticsListener.EventTime();
    }
}
