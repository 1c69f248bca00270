/*
 * Shows a URL from the intent in a JavaScript-enabled WebView with a preview client. A bridge lets
 * the page report the current URL, which hides the progress bar.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.R;
import app.callback.PreviewWebViewClient;

public class CommonPreviewWebViewActivity extends MatkitBaseActivity {
    public View progressBar;
    public WebView webView;
    public String currentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_preview_web_view);
        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.web_view);
        // Must be enabled, or the page could not call the bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PreviewWebViewClient(this));
        webView.addJavascriptInterface(new UrlBridge(), "android");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    // Exposed to the page as window.android; PreviewWebViewClient calls it after each load.
    public final class UrlBridge {
        @JavascriptInterface
        public void onUrlChange(String url) {
            currentUrl = url;
            // JavascriptInterface methods are called on a WebView background thread, so the view
            // change is posted to the UI thread.
            runOnUiThread(() -> progressBar.setVisibility(View.GONE));
        }
    }
}
