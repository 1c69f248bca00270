/*
 * Ends a page fragment's loading state when an animation finishes. Only onAnimationEnd acts,
 * hiding the progress layout and clearing isLoading; start and repeat do nothing.
 */
package app.shopify.query;

import android.view.View;
import android.view.animation.Animation;

import com.matkit.base.fragment.CommonPageFragment;

public class PageFragmentAnimationListener implements Animation.AnimationListener {
    public final CommonPageFragment fragment;

    public PageFragmentAnimationListener(CommonPageFragment commonPageFragment) {
        this.fragment = commonPageFragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.progressLayout.setVisibility(View.GONE);
        this.fragment.isLoading = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
