/*
 * Shows the store's loyalty page in a WebView with a progress bar visible while it loads.
 * onViewCreated marks loadState as in progress, shows the bar and installs PageCallback before
 * calling loadUrl, so the finish callback is already in place for the first page. When a page
 * finishes, PageCallback hands two MultiActionRunnable tasks to the view: one built on itself and
 * one on the fragment's shared loadState.
 */
package com.matkit.base.fragment.loyalty;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.R;
import app.callback.MultiActionRunnable;
import app.common.TaskState;
import app.shopify.core.AccountStore;

import com.matkit.base.fragment.BaseFragment;

import io.realm.Realm;

public class SmileIOFragment extends BaseFragment {
    public View progressBar;
    public WebView webView;
    public TaskState loadState = new TaskState();

    public SmileIOFragment() {
        super(R.layout.fragment_web);
    }

    public static final class PageCallback extends WebViewClient {
        public final SmileIOFragment fragment;

        public PageCallback(SmileIOFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Both tasks go through View.post, so they run on the main thread after onPageFinished
            // returns, in the order they were posted.
            view.post(new MultiActionRunnable(this, 3));
            view.post(new MultiActionRunnable(fragment.loadState, 4));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        progressBar = view.findViewById(R.id.progress_bar);
        webView = view.findViewById(R.id.web_view);
        loadState.inProgress = true;
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new PageCallback(this));
        webView.loadUrl(AccountStore.findConfig(Realm.getDefaultInstance()).getWebUrl() + "pages/loyalty");
    }
}
