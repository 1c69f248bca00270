/*
 * Works like PositionEventInvoker, except that its middle value is an untyped payload: invoke
 * passes the event time, the payload and the millisecond value to the AnalyticsListener's l0
 * callback without inspecting or casting the payload.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import playerutil.ListenerNotifier;

public final class PositionEventInvoker2 implements ListenerNotifier.Event {

  public final AnalyticsListener.EventTime eventTime;
  public final Object payload;
  public final long positionMs;

  public PositionEventInvoker2(AnalyticsListener.EventTime eventTime, Object payload, long positionMs) {
    this.eventTime = eventTime;
    this.payload = payload;
    this.positionMs = positionMs;
  }

  @Override
  public final void invoke(Object obj) {
    AnalyticsListener.EventTime eventTime = this.eventTime;
    Object obj2 = this.payload;
    long ms = this.positionMs;
    ((AnalyticsListener) obj).l0(eventTime, obj2, ms);
  }
}
