/*
 * Loads a page into the fragment's WebView when its view is created, and wires the forward button
 * to a ReviewClickListener bound to this fragment.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.R;
import app.callback.ReviewClickListener;
import app.shopify.core.AccountStore;

import io.realm.Realm;

public class CommonUrlFragment extends BaseFragment {
    public WebView webView;

    public CommonUrlFragment() {
        super(R.layout.fragment_common_url);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        webView = view.findViewById(R.id.web_view);
        // A missing arguments bundle and a bundle without a "url" key both give null here, so the
        // store config's web URL is loaded instead.
        String url = getArguments() == null ? null : getArguments().getString("url");
        webView.loadUrl(url != null ? url : AccountStore.findConfig(Realm.getDefaultInstance()).getWebUrl());
        view.findViewById(R.id.forward_button).setOnClickListener(new ReviewClickListener(this, 1));
    }
}
