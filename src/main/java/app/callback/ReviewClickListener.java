/*
 * Click handler for three screens, chosen by type. Type 0 opens review creation for the review
 * list's product. Type 1 moves the URL fragment's web view forward when it has forward history.
 * Any other type passes the product detail screen's current product, variant, quantity, options,
 * attributes, selection and extras to handleProductAction with the product_detail_page origin.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import app.shopify.core.ShopifyFieldFactory;

import com.matkit.base.activity.CommonCreateReviewListActivity;
import com.matkit.base.activity.CommonReviewListActivity;
import com.matkit.base.fragment.CommonUrlFragment;
import com.matkit.theme1.activity.Theme1ProductDetailActivity;

public final class ReviewClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    /**
     * The object must be the class its type casts it to when a click arrives.
     */
    public ReviewClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CommonReviewListActivity commonReviewListActivity = (CommonReviewListActivity) this.target;
                Intent intent = new Intent(commonReviewListActivity, CommonCreateReviewListActivity.class);
                intent.putExtra("productId", commonReviewListActivity.productId);
                commonReviewListActivity.startActivity(intent);
                return;
            case 1:
                CommonUrlFragment commonUrlFragment = (CommonUrlFragment) this.target;
                // Without forward history the click does nothing.
                if (commonUrlFragment.webView.canGoForward()) {
                    commonUrlFragment.webView.goForward();
                    return;
                }
                return;
            default:
                Theme1ProductDetailActivity theme1ProductDetailActivity = (Theme1ProductDetailActivity) this.target;
                // All values are read when the click happens, so the screen's latest selection is
                // used.
                ShopifyFieldFactory.handleProductAction(theme1ProductDetailActivity, theme1ProductDetailActivity.product, theme1ProductDetailActivity.variant, theme1ProductDetailActivity.quantity, theme1ProductDetailActivity.options, theme1ProductDetailActivity.attributes, theme1ProductDetailActivity.selection, theme1ProductDetailActivity.extras, "product_detail_page");
                return;
        }
    }
}
