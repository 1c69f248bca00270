/*
 * Keeps a newest-first list of searched queries with their result counts, and redraws it, one
 * entry per line, in the recent text view whenever a search result arrives.
 */
package com.matkit.base.fragment.search;

import android.text.TextUtils;
import android.widget.TextView;

import app.R;

import com.matkit.base.fragment.BaseFragment;

import common.SearchResultListener;

import java.util.ArrayList;
import java.util.List;

public class SearchRecentAndPopularFragments extends BaseFragment implements SearchResultListener {
    public List<String> recentQueries = new ArrayList<>();

    public SearchRecentAndPopularFragments() {
        super(R.layout.fragment_search_recent);
    }

    @Override
    public void onSearchResult(List items, String query, Integer count, Boolean more, List filters, int total) {
        // Inserting at index 0 keeps the newest entry first. For example, query "shoes" with count
        // 12 becomes "shoes (12)". A repeated query is added again and nothing is ever removed.
        recentQueries.add(0, query + " (" + count + ")");
        ((TextView) requireView().findViewById(R.id.recent_text)).setText(TextUtils.join("\n", recentQueries));
    }
}
