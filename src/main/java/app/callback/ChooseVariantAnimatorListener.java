/*
 * Guards the variant chooser's closing animation. The close button is disabled when the animation
 * starts; when it ends, the overlay is hidden, the button is re-enabled and the screen navigates
 * back.
 */
package app.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.matkit.base.activity.ChooseVariantActivity;

public class ChooseVariantAnimatorListener extends AnimatorListenerAdapter {
    public final ChooseVariantActivity activity;

    public ChooseVariantAnimatorListener(ChooseVariantActivity chooseVariantActivity) {
        this.activity = chooseVariantActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.activity.overlayView.setVisibility(View.GONE);
        this.activity.closeButton.setEnabled(true);
        this.activity.onBackPressed();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // This keeps the close button from being tapped while the animation runs.
        this.activity.closeButton.setEnabled(false);
    }
}
