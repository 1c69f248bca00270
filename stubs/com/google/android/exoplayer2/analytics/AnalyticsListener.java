// Stand-in for ExoPlayer: analytics listener.
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.b0_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import decoder.DecoderStats;
import mediasource.LoadEventDetails;
import mediasource.MediaLoadDetails;

public interface AnalyticsListener {
    /**
     * Empty, while ExoPlayer's event time holds the timestamps, timeline, window index and media
     * period of an event.
     */
    final class EventTime {
    }

    /**
     * Exposes only its fields, while ExoPlayer's Events offers contains, size, get and
     * getEventTime over them.
     */
    final class Events {
        public final listeners.Flags flags;
        public final SparseArray<EventTime> times;

        public Events(listeners.Flags flags, SparseArray<EventTime> times) {
            this.flags = flags;
            this.times = times;
        }
    }

    default void C(EventTime eventTime, boolean flag, int reason) {}
    default void I(EventTime eventTime, float volume) {}
    default void M(EventTime eventTime, boolean flag) {}
    default void N(EventTime eventTime, boolean flag) {}
    default void S(EventTime eventTime, boolean flag) {}
    default void o0(EventTime eventTime, boolean flag) {}
    default void r(EventTime eventTime, boolean flag) {}
    default void O(EventTime eventTime, Exception error) {}
    default void X(EventTime eventTime, Exception error) {}
    default void l(EventTime eventTime, Exception error) {}
    default void P(EventTime eventTime, int index, long positionMs) {}
    default void T(EventTime eventTime, String text) {}
    default void c(EventTime eventTime, String text) {}
    default void U(EventTime eventTime, boolean flag, int reason) {}
    default void Y(EventTime eventTime, int value) {}
    default void a0(EventTime eventTime) {}
    default void g(EventTime eventTime) {}
    default void c0(EventTime eventTime, TrackGroupArray groups, TrackSelectionArray selections) {}
    default void d0(EventTime eventTime, DecoderStats stats) {}
    default void e0(EventTime eventTime, DecoderStats stats) {}
    default void j0(EventTime eventTime, DecoderStats stats) {}
    default void m0(EventTime eventTime, int trackType, DecoderStats stats) {}
    default void u(EventTime eventTime, int trackType, DecoderStats stats) {}
    default void i0(EventTime eventTime, LoadEventDetails load, MediaLoadDetails media) {}
    default void k(EventTime eventTime, LoadEventDetails load, MediaLoadDetails media) {}
    default void o(EventTime eventTime, LoadEventDetails load, MediaLoadDetails media) {}
    default void l0(EventTime eventTime, Object output, long renderTimeMs) {}
    default void t(EventTime eventTime, MediaMetadata metadata) {}
    default void v(EventTime eventTime, b0_2 value) {}
    default void y(EventTime eventTime, Metadata metadata) {}
    default void onEvents(Player player, Events events) {}
}
