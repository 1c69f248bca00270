/*
 * Hosts a Theme1CategoryFragment in its container and keeps a status text view. Each resume posts
 * a DelayedUiTask to the main looper. refreshView fetches the configured collection IDs in batches
 * and hands a freshly shown progress dialog and a completion message to a DialogResultCallback.
 */
package com.matkit.theme1.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import app.R;
import app.callback.DialogResultCallback;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;
import app.shopify.query.DelayedUiTask;

import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.theme1.fragment.Theme1CategoryFragment;

import io.realm.Realm;

import java.util.ArrayList;

public class Theme1MainActivity extends MatkitBaseActivity {
    public TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme1_main);
        statusText = findViewById(R.id.status_text);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new Theme1CategoryFragment()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting instead of running directly defers the task until onResume has returned and the
        // current main-thread message has finished.
        new Handler(getMainLooper()).post(new DelayedUiTask(this, 1));
    }

    public void refreshView() {
        ShopifyRequests.fetchInBatches(new ArrayList<>(AccountStore.findConfig(Realm.getDefaultInstance()).getCollectionIds()),
                new DialogResultCallback(this, showProgress(R.string.loading), getString(R.string.refresh_done)));
    }
}
