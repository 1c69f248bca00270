/*
 * Startup screen that forwards any deep-link URI and then picks between the setup path and the
 * main tabs. retry reads the stored config. Without a config, or when the checkout query fails, it
 * runs PreviewConfigRunnable with mode 0 or 1 and passes itself as the RetryAction, so the same
 * check can run again later.
 */
package com.matkit.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.R;
import app.action.RetryAction;
import app.background.DeepLinkHandler;
import app.callback.PreviewConfigRunnable;
import app.events.DiscountCodeMutation;
import app.graphql.GraphQlSchema;
import app.graphql.fields.GraphQlId;
import app.shopify.core.AccountStore;
import app.shopify.core.ShopifyFieldFactory;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;
import com.matkit.MatkitApplication;
import com.matkit.theme1.activity.Theme1MainTabbarActivity;

import io.realm.Realm;

// The app's gate: checks the stored settings and loads the current checkout before the hub opens.
public class PreviewConfigActivity extends MatkitBaseActivity implements RetryAction {
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_config);
        context = this;
        // The deep link is handed over before retry, so it is dispatched even when the activity
        // finishes right after.
        if (getIntent().getData() != null) {
            DeepLinkHandler.defaultInstance.onDeepLinking(new DeepLinkResult(new DeepLink(getIntent().getData().toString())));
        }
        retry();
    }

    @Override
    public void retry() {
        AccountStore.Config config = AccountStore.findConfig(Realm.getDefaultInstance());
        if (config == null) {
            new PreviewConfigRunnable(this, 0, this).run();
            return;
        }
        // Queries the default fields for the checkout id kept in the stored config.
        GraphQlSchema.GraphQlQuery query = GraphQlSchema.queryOf(ShopifyFieldFactory.defaultFields(), new DiscountCodeMutation(new GraphQlId(config.getCheckoutId())));
        MatkitApplication.instance.graphQl().callFor(query).execute(response -> {
            if (response.isSuccessful()) {
                // The session is stored app-wide before the tab screen starts, so that screen can
                // read it. finish takes this gate off the back stack.
                MatkitApplication.instance.shopSession = (GraphQlSchema.ShopSession) response.root();
                startActivity(new Intent(this, Theme1MainTabbarActivity.class));
                finish();
            } else {
                new PreviewConfigRunnable(this, 1, this).run();
            }
        });
    }
}
