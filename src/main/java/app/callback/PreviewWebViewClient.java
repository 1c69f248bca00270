/*
 * Drives the preview web view. It shows the progress bar when a page starts and reports the page
 * URL to a JavaScript bridge named android when the page finishes. Product, order and discount
 * links go to the app's own URL handling instead of loading in the view.
 */
package app.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.shopify.core.ShopifyFieldFactory;

import com.matkit.base.activity.CommonPreviewWebViewActivity;

public class PreviewWebViewClient extends WebViewClient {
    public final CommonPreviewWebViewActivity activity;

    public PreviewWebViewClient(CommonPreviewWebViewActivity commonPreviewWebViewActivity) {
        this.activity = commonPreviewWebViewActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        // The URL comes from window.location.href inside the page, not from the str argument.
        webView.loadUrl("javascript:window.android.onUrlChange(window.location.href);");
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        if (WebRequestMatcher.matches(webResourceRequest, "product") || WebRequestMatcher.matches(webResourceRequest, "order") || WebRequestMatcher.matches(webResourceRequest, "discount")) {
            ShopifyFieldFactory.openUrl(this.activity, webResourceRequest.getUrl().toString());
            // Returning true stops the WebView from loading the URL itself.
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
