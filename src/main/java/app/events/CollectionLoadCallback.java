/*
 * Carries three values that serve two roles. As an analytics event, it hands its values to the
 * listener's k callback. As a batch callback, it passes the completion flag together with its
 * values to a CollectionsLoadedTask on the main thread. The fields are cast per method, so an
 * instance only works for the role its arguments match.
 */
package app.events;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.matkit.base.adapter.AllCollectionsType3Adapter;
import com.matkit.base.fragment.AllCollectionType3Fragment;

import java.util.List;

import app.util.BatchCallback;

import fragmenttasks.CollectionsLoadedTask;

import mediasource.LoadEventDetails;
import mediasource.MediaLoadDetails;

import playerutil.ListenerNotifier;

/**
 * The fields hold the fragment, item list and adapter for onComplete, or an EventTime, load
 * event and media details for invoke.
 */
public final class CollectionLoadCallback implements ListenerNotifier.Event, BatchCallback {
  public final Object fragment;
  public final Object items;
  public final Object adapter;

  public CollectionLoadCallback(Object fragment, Object items, Object adapter) {
    this.fragment = fragment;
    this.items = items;
    this.adapter = adapter;
  }

  @Override
  public final void invoke(Object obj) {
    AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.fragment;
    LoadEventDetails loadEvent = (LoadEventDetails) this.items;
    MediaLoadDetails response = (MediaLoadDetails) this.adapter;
    AnalyticsListener listener = (AnalyticsListener) obj;

    listener.k(eventTime, loadEvent, response);
  }

  @Override
  public final void onComplete(boolean b) {
    final AllCollectionType3Fragment fragment = (AllCollectionType3Fragment) this.fragment;
    final boolean finalB = b;
    final List list = (List) this.items;
    final AllCollectionsType3Adapter allCollectionsType3Adapter = (AllCollectionsType3Adapter) this.adapter;
    // A Handler on the main looper is created on each call, so the task runs on the UI thread
    // whichever thread delivers onComplete; Handler.post always queues the task rather than
    // running it at once.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new CollectionsLoadedTask(fragment, finalB, list, allCollectionsType3Adapter));
  }
}
