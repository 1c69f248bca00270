/*
 * Starts with the shipping fragment in the container and posts a deferred task that holds the
 * screen's ResponseHandler. openWebCheckout loads the session's web URL into the WebView and sets
 * a flag. Once that flag is set, every onResume re-queries the checkout and, on success, schedules
 * a follow-up task on the UI thread. onDestroy marks the handler dismissed so pending callbacks
 * leave the loading view alone.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.R;
import app.callback.ActivityCallback;
import app.events.DeferredTaskRunnable;
import app.graphql.GraphQlSchema;
import app.shopify.api.ShopifyRequests;
import app.shopify.query.CheckoutPageLoader;
import app.util.ResponseHandler;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonShippingFragment;

// Shipping step first, then the shop's web checkout.
public class CommonCheckoutActivity extends MatkitBaseActivity {
    public View progressView;
    public RelativeLayout loadingLayout;
    public WebView webView;
    /**
     * Wraps loadingLayout; created in onCreate and shared with the posted task.
     */
    public ResponseHandler responseHandler;
    public boolean webCheckoutOpened;
    public String lastScriptResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_checkout);
        progressView = findViewById(R.id.progress_view);
        loadingLayout = findViewById(R.id.loading_layout);
        webView = findViewById(R.id.web_view);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new CommonShippingFragment()).commit();
        responseHandler = new ResponseHandler(loadingLayout);
        // Posting runs the task on the main looper after onCreate returns, not during it.
        new Handler(getMainLooper()).post(new DeferredTaskRunnable(responseHandler, 5));
    }

    /**
     * Needs shopSession to be set; the flag set last is what makes onResume start polling.
     */
    public void openWebCheckout() {
        webView.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new CheckoutPageLoader(this));
        webView.loadUrl(MatkitApplication.instance.shopSession.getWebUrl());
        webCheckoutOpened = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webCheckoutOpened) {
            // An order status URL means the web checkout was completed.
            GraphQlSchema.GraphQlQuery query = ShopifyRequests.buildQueryForId(MatkitApplication.instance.shopSession.getId());
            // runOnUiThread below moves the follow-up onto the UI thread if this callback arrives
            // on another thread.
            MatkitApplication.instance.graphQl().callFor(query).execute(response -> {
                if (response.isSuccessful() && response.root() instanceof GraphQlSchema.ShopSession session && session.getOrderStatusUrl() != null) {
                    runOnUiThread(new DeferredTaskRunnable(new ActivityCallback(this), 2));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is kept, not cleared; setting dismissed is how later callbacks learn the
        // screen is gone.
        responseHandler.dismissed = true;
    }
}
