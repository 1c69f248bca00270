/*
 * Stores an event time and a MediaMetadata at construction and replays them to an
 * AnalyticsListener's t callback each time invoke runs, so every listener it is given receives
 * identical values.
 */
package app.events;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import playerutil.ListenerNotifier;

public final class MediaMetadataEventInvoker implements ListenerNotifier.Event {

  public final AnalyticsListener.EventTime eventTime;
  public final MediaMetadata mediaMetadata;

  public MediaMetadataEventInvoker(
      AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {
    this.eventTime = eventTime;
    this.mediaMetadata = mediaMetadata;
  }

  @Override
  public final void invoke(Object obj) {

    AnalyticsListener.EventTime eventTime = this.eventTime;
    MediaMetadata mediaMetadata = this.mediaMetadata;
    ((AnalyticsListener) obj).t(eventTime, mediaMetadata);
  }
}
