/*
 * Opens the screen registered under "showPhoto" for the product the variant chooser is showing,
 * passing its productId and a from=chooseVariant extra.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import app.shopify.core.ShopifyFieldFactory;

import com.matkit.base.activity.ChooseVariantActivity;

public class ChooseVariantPhotoClickListener implements View.OnClickListener {
    public final ChooseVariantActivity activity;

    public ChooseVariantPhotoClickListener(ChooseVariantActivity chooseVariantActivity) {
        this.activity = chooseVariantActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ShopifyFieldFactory.getActivityClass("showPhoto", false));
        // productId is read when the click happens, so the activity's current value is what gets
        // sent.
        intent.putExtra("productId", this.activity.productId);
        intent.putExtra("from", "chooseVariant");
        this.activity.startActivity(intent);
    }
}
