/*
 * Serves two roles. As an error callback, it posts the activity, the dialog, the success flag and
 * the result objects to an ErrorDialogTask on the main thread. As an analytics event, it passes an
 * event time and decoder stats to an AnalyticsListener. Both fields are cast per method, so the
 * constructor arguments decide which role works.
 */
package app.events;

import app.callback.ErrorDialogTask;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.matkit.base.activity.MatkitBaseActivity;

import app.shopify.api.ErrorCallback;

import decoder.DecoderStats;

import playerutil.ListenerNotifier;

public final class ErrorDialogCallback implements ListenerNotifier.Event, ErrorCallback {

  public final Object activity;
  public final Object dialog;

  public ErrorDialogCallback(Object activity, Object dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onResponse(final boolean success, final Object[] objects) {
    final MatkitBaseActivity activity = (MatkitBaseActivity) this.activity;
    final AlertDialog dialog = (AlertDialog) this.dialog;
    // Posting through a main-looper Handler queues the task for the UI thread even when onResponse
    // already runs there.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new ErrorDialogTask(activity, dialog, success, objects));
  }

  @Override
  public final void invoke(Object obj) {
    AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.activity;
    DecoderStats error = (DecoderStats) this.dialog;
    AnalyticsListener listener = (AnalyticsListener) obj;

    // j0 fires before m0, and both receive the same event time and stats.
    listener.j0(eventTime, error);
    listener.m0(eventTime, 2, error);
  }
}
