/*
 * Reacts to a shipping request result for a shipping fragment, and separately passes an event time
 * and an exception to an AnalyticsListener in invoke; the two fields are cast per method. On
 * success, the stored string decides between finishing and applying shipping. On failure, an error
 * task is posted to the activity's UI thread.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.matkit.base.fragment.CommonShippingFragment;

import app.shopify.api.ErrorCallback;

import app.tasks.ShippingErrorTask;

import playerutil.ListenerNotifier;

public final class ShippingResultCallback implements ListenerNotifier.Event, ErrorCallback {
  public final Object fragment;
  public final Object errorMessage;

  public ShippingResultCallback(Object fragment, Object errorMessage) {
    this.fragment = fragment;
    this.errorMessage = errorMessage;
  }

  @Override
  public final void onResponse(final boolean success, final Object[] results) {
    final CommonShippingFragment fragment = (CommonShippingFragment) this.fragment;
    final String errorMessage = (String) this.errorMessage;
    if (success) {
      // A non-null stored string leads to finishShipping, while a null one calls applyShipping
      // with that null value.
      if (errorMessage != null) {
        fragment.finishShipping();
      } else {
        fragment.applyShipping(errorMessage);
      }
    } else if (fragment.getActivity() != null) {
      fragment.getActivity().runOnUiThread(new ShippingErrorTask(fragment, results));
    }
  }

  @Override
  public final void invoke(Object obj) {
    AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.fragment;
    Exception error = (Exception) this.errorMessage;
    AnalyticsListener listener = (AnalyticsListener) obj;

    listener.l(eventTime, error);
  }
}
