/*
 * Wraps a search filter activity and an inner SearchResultListener. onSearchResult records the
 * result count for the activity's query in the shared FilterTracker, forwards the results to the
 * inner listener, and updates the item count label. In invoke, the same fields act as an event
 * time and a text for an AnalyticsListener, and in a(String) they act as the arguments to gu.a.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.matkit.base.activity.CommonSearchFilterActivity;
import com.uxcam.internals.gu;

import java.util.List;

import common.FilterTracker;
import common.SearchResultListener;

import playerutil.ListenerNotifier;

import app.R;

public final class SearchFilterCallback
    implements ListenerNotifier.Event, SearchResultListener, gu.ab_2 {
  public final Object activity;
  public final Object listener;

  public SearchFilterCallback(Object activity, Object listener) {
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  public final void invoke(Object obj) {
    AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.activity;
    String text = (String) this.listener;
    AnalyticsListener listener = (AnalyticsListener) obj;

    listener.T(eventTime, text);
  }

  @Override
  public final void onSearchResult(
      List list, String str, Integer num, Boolean bool, List filterList, int i) {
    final CommonSearchFilterActivity activity = (CommonSearchFilterActivity) this.activity;
    final SearchResultListener resultListener = (SearchResultListener) this.listener;
    // The recorded count is the list size, or 0 for a null list, rather than the num argument.
    FilterTracker.getInstance().setCount(activity.searchQuery, list != null ? list.size() : 0);
    // The inner listener gets the same list size in place of num, and the other arguments pass
    // through unchanged.
    resultListener.onSearchResult(list, str, list != null ? list.size() : 0, bool, filterList, i);
    // The label shows i, not the list size; for example, i = 12 gives "12 " followed by the items
    // string.
    activity.itemCountText.setText(i + " " + activity.getString(R.string.search_filter_text_items));
  }

  @Override
  public final void a(String str) {
    gu.a((gu) this.activity, (String) this.listener, str);
  }
}
