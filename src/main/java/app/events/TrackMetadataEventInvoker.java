/*
 * Keeps an event time and a Metadata instance and, on each invoke, passes both to the y callback
 * of the given AnalyticsListener; the listener argument must be an AnalyticsListener or the cast
 * throws.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;

import playerutil.ListenerNotifier;

public final class TrackMetadataEventInvoker implements ListenerNotifier.Event {

  public final AnalyticsListener.EventTime eventTime;
  public final Metadata metadata;

  public TrackMetadataEventInvoker(AnalyticsListener.EventTime eventTime, Metadata metadata) {
    this.eventTime = eventTime;
    this.metadata = metadata;
  }

  @Override
  public final void invoke(Object obj) {
    AnalyticsListener.EventTime eventTime = this.eventTime;
    Metadata metadata = this.metadata;
    ((AnalyticsListener) obj).y(eventTime, metadata);
  }
}
