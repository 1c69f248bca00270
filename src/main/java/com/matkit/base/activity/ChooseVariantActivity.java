/*
 * Variant picker screen. It keeps the productId extra from its intent and wires click listeners on
 * the photo and the variant panel. Its close button starts a 200 ms fade of the overlay to alpha
 * 0, and ChooseVariantAnimatorListener receives the end of that animation.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;

import app.R;
import app.callback.ChooseVariantAnimatorListener;
import app.callback.ChooseVariantPhotoClickListener;
import app.callback.NoopVariantClickListener;

public class ChooseVariantActivity extends MatkitBaseActivity {
    public View overlayView;
    public View closeButton;
    public String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_variant);
        overlayView = findViewById(R.id.overlay_view);
        closeButton = findViewById(R.id.close_button);
        // Null when the intent has no "productId" extra.
        productId = getIntent().getStringExtra("productId");
        findViewById(R.id.photo_view).setOnClickListener(new ChooseVariantPhotoClickListener(this));
        findViewById(R.id.variant_panel).setOnClickListener(NoopVariantClickListener.INSTANCE);
        // The overlay fades out before the screen closes.
        closeButton.setOnClickListener(v -> overlayView.animate().alpha(0f).setDuration(200).setListener(new ChooseVariantAnimatorListener(this)));
    }
}
