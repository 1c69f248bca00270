/*
 * Filter screen that starts a delayed search, refreshes all configured collections on demand and
 * shows a status line when a RefreshEvent arrives. It registers with EventBus in onCreate and
 * unregisters in onDestroy, so events reach it only while it exists.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import app.R;
import app.background.DelayedSearchTask;
import app.callback.DialogDismissCallback;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;

import events.RefreshEvent;

import io.realm.Realm;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IntegrationSearchFilterActivity extends MatkitBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integration_search_filter);
        EventBus.getDefault().register(this);
        // Posting instead of calling directly makes the search task run after onCreate returns,
        // once the main looper reaches it.
        new Handler(getMainLooper()).post(DelayedSearchTask.searchInstance);
        // Copies the config's collection ids and passes the progress dialog just shown, so the
        // callback is the one that dismisses it and reports the done message.
        findViewById(R.id.refresh_button).setOnClickListener(v -> ShopifyRequests.fetchInBatches(
                new ArrayList<>(AccountStore.findConfig(Realm.getDefaultInstance()).getCollectionIds()),
                new DialogDismissCallback(this, showProgress(R.string.loading), getString(R.string.refresh_done))));
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        ((TextView) findViewById(R.id.status_text)).setText(R.string.refresh_done);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps the bus from holding on to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
