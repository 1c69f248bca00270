/*
 * Shows one product, looked up by the intent's "productId" extra, or by "productHandle" when that
 * extra is absent. The resolved key is kept in variant and sent as "productId" to the review list
 * and the variant chooser. The customize screen gets the key converted to a numeric ID instead.
 */
package com.matkit.theme1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.R;
import app.callback.ReviewClickListener;
import app.graphql.GraphQlSchema;
import app.graphql.fields.GraphQlId;
import app.shopify.core.AccountStore;
import app.shopify.core.ShopifyFieldFactory;

import com.matkit.base.activity.ChooseVariantActivity;
import com.matkit.base.activity.CommonReviewListActivity;
import com.matkit.base.activity.CustomizeProductDetailActivity;
import com.matkit.base.activity.MatkitBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class Theme1ProductDetailActivity extends MatkitBaseActivity {
    public GraphQlSchema.ResponseModel product;
    public String variant;
    public int quantity = 1;
    public ArrayList<String> options;
    public HashMap<String, String> attributes;
    public String selection;
    public Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme1_product_detail);
        extras = getIntent().getExtras();
        // The ID extra takes priority over the handle. If both are missing, key stays null and
        // findNode is called with null.
        String key = getIntent().getStringExtra("productId");
        if (key == null) {
            key = getIntent().getStringExtra("productHandle");
        }
        // When the lookup yields null, both variant and the title fall back to the raw key string.
        product = (GraphQlSchema.ResponseModel) AccountStore.findNode(key);
        variant = product != null ? product.getId().value : key;
        ((TextView) findViewById(R.id.title_text)).setText(product != null ? product.getString("title") : key);
        findViewById(R.id.add_button).setOnClickListener(new ReviewClickListener(this, 2));
        findViewById(R.id.reviews_button).setOnClickListener(v -> startActivity(new Intent(this, CommonReviewListActivity.class).putExtra("productId", variant)));
        findViewById(R.id.variants_button).setOnClickListener(v -> startActivity(new Intent(this, ChooseVariantActivity.class).putExtra("productId", variant)));
        // This extra is a long: variant is wrapped as a GraphQlId, reduced by plainId and parsed
        // with Long.parseLong. That parse throws NumberFormatException if the plain ID is not a
        // decimal number.
        findViewById(R.id.customize_button).setOnClickListener(v -> startActivity(new Intent(this, CustomizeProductDetailActivity.class)
                .putExtra("productId", Long.parseLong(ShopifyFieldFactory.plainId(new GraphQlId(variant))))));
    }
}
