/*
 * Search screen. It shows the recent and popular fragment, sends the typed query on each search
 * tap, and passes the result list and its size to SearchFilterCallback together with that
 * fragment.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.R;
import app.events.SearchFilterCallback;
import app.shopify.api.ShopifyRequests;

import com.matkit.base.fragment.search.SearchRecentAndPopularFragments;

import java.util.Collections;
import java.util.List;

public class CommonSearchFilterActivity extends MatkitBaseActivity {

    public String searchQuery;
    public TextView itemCountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search_filter);
        itemCountText = findViewById(R.id.item_count_text);
        EditText searchInput = findViewById(R.id.search_input);
        SearchRecentAndPopularFragments recentFragment = new SearchRecentAndPopularFragments();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, recentFragment).commit();
        findViewById(R.id.search_button).setOnClickListener(v -> {
            // Stored in the field before the request, so the callback reads the query as it was
            // when sent.
            searchQuery = searchInput.getText().toString();
            ShopifyRequests.mutateTwoStrings(searchQuery, null, (ok, results) -> {
                // A failed request gives a null list and a count of 0; a success with 3 items
                // gives a count of 3.
                List items = ok ? (List) results[0] : null;
                new SearchFilterCallback(this, recentFragment).onSearchResult(items, searchQuery, null, false, Collections.emptyList(), items == null ? 0 : items.size());
            });
        });
    }
}
