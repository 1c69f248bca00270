/*
 * Holds an event time, an int index and a long millisecond value, and on invoke passes all three,
 * in that order, to the P callback of the AnalyticsListener it receives; the fields are final, so
 * every listener sees the same values.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import playerutil.ListenerNotifier;

public final class PositionEventInvoker implements ListenerNotifier.Event {

  public final AnalyticsListener.EventTime eventTime;
  public final int positionIndex;
  public final long positionMs;

  public PositionEventInvoker(
      AnalyticsListener.EventTime eventTime, int positionIndex, long positionMs) {
    this.eventTime = eventTime;
    this.positionIndex = positionIndex;
    this.positionMs = positionMs;
  }

  @Override
  public final void invoke(Object obj) {
    AnalyticsListener.EventTime eventTime = this.eventTime;
    int index = this.positionIndex;
    long ms = this.positionMs;
    ((AnalyticsListener) obj).P(eventTime, index, ms);
  }
}
