/*
 * Page that shows its "content" text with a 300 ms fade-in while a progress layout is visible.
 * PageFragmentAnimationListener receives this fragment to react to the animation.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import app.R;
import app.shopify.query.PageFragmentAnimationListener;

public class CommonPageFragment extends BaseFragment {
    public View progressLayout;
    public boolean isLoading;
    public TextView contentText;

    public CommonPageFragment() {
        super(R.layout.fragment_common_page);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        progressLayout = view.findViewById(R.id.progress_layout);
        contentText = view.findViewById(R.id.content_text);
        // Set before the animation starts, so the listener sees a load in progress.
        isLoading = true;
        progressLayout.setVisibility(View.VISIBLE);
        String content = getArguments() == null ? null : getArguments().getString("content");
        // With no arguments or no "content" value, the app name is shown.
        contentText.setText(content != null ? content : getString(R.string.app_name));
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        animation.setAnimationListener(new PageFragmentAnimationListener(this));
        contentText.startAnimation(animation);
    }
}
