package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import playerutil.ListenerNotifier;

/**
 * Holds one volume value and its event time so every listener is called with the same pair.
 */
public final class VolumeEventInvoker implements ListenerNotifier.Event {

  public final AnalyticsListener.EventTime eventTime;
  public final float volume;

  public VolumeEventInvoker(AnalyticsListener.EventTime eventTime, float volume) {
    this.eventTime = eventTime;
    this.volume = volume;
  }

  @Override
  public final void invoke(Object obj) {
    AnalyticsListener.EventTime eventTime = this.eventTime;
    float f = this.volume;
    ((AnalyticsListener) obj).I(eventTime, f);
  }
}
