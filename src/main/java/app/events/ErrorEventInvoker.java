/*
 * Captures an event time and an exception and, when invoked with an AnalyticsListener, passes both
 * to its O callback; any other listener type makes the cast throw.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import playerutil.ListenerNotifier;

public final class ErrorEventInvoker implements ListenerNotifier.Event {

  public final AnalyticsListener.EventTime eventTime;
  public final Exception exception;

  public ErrorEventInvoker(AnalyticsListener.EventTime eventTime, Exception exception) {
    this.eventTime = eventTime;
    this.exception = exception;
  }

  @Override
  public final void invoke(Object obj) {
    AnalyticsListener.EventTime eventTime = this.eventTime;
    Exception exception = this.exception;
    ((AnalyticsListener) obj).O(eventTime, exception);
  }
}
