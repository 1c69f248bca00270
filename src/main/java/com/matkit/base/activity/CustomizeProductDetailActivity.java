/*
 * Shows one product's title and a list of item titles fetched for it. onCreate reads the
 * "productId" extra, which is 0 when absent, and hands it to LoadHandler. LoadHandler posts a
 * ProductLoadRunnable to the UI thread with the current time. openProduct then fills the title
 * from the local store and starts a batched fetch whose items end up in setItems. The items list
 * built in openProduct is passed to both the batch wrapper and the BasketItemCallback, so both
 * work on the same list.
 */
package com.matkit.base.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import app.R;
import app.callback.ProductLoadRunnable;
import app.events.BasketItemCallback;
import app.events.CustomerAddressUpdateMutation;
import app.graphql.GraphQlSchema;
import app.shopify.api.BatchCompletionTask;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;

import java.util.ArrayList;

public class CustomizeProductDetailActivity extends MatkitBaseActivity {

    public Dialog progressDialog;
    public TextView titleText;
    public TextView itemsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_product_detail);
        titleText = findViewById(R.id.title_text);
        itemsText = findViewById(R.id.items_text);
        // Created here so openProduct can dismiss it, which means openProduct must not run before
        // onCreate.
        progressDialog = new AlertDialog.Builder(this).setMessage(R.string.loading).create();
        new LoadHandler(this).load(getIntent().getLongExtra("productId", 0));
    }

    public void openProduct(long productId, long requestedAt, int mode) {
        progressDialog.dismiss();
        String id = "gid://shopify/Product/" + productId;
        Object product = AccountStore.findNode(id);
        titleText.setText(product instanceof GraphQlSchema.ResponseModel ? ((GraphQlSchema.ResponseModel) product).getString("title") : id);
        ArrayList<Object> items = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        ids.add(id);
        ShopifyRequests.fetchInBatches(ids, new CustomerAddressUpdateMutation(items, BatchCompletionTask.keysOf(ids),
                new BasketItemCallback(new ProductLoadCallback(this), items, 0)));
    }

    /**
     * Joins each item's "title" with a trailing newline, so two items give "A\nB\n". An empty list
     * clears the text, and an item that is not a ResponseModel throws on the cast.
     */
    public void setItems(ArrayList items, int mode) {
        StringBuilder titles = new StringBuilder();
        for (Object item : items) {
            titles.append(((GraphQlSchema.ResponseModel) item).getString("title")).append('\n');
        }
        itemsText.setText(titles);
    }

    public final class LoadHandler {
        public final CustomizeProductDetailActivity activity;

        public LoadHandler(CustomizeProductDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * The start time goes into the runnable together with the id, so later steps can tell when
         * the load began.
         */
        public void load(long productId) {
            activity.runOnUiThread(new ProductLoadRunnable(this, productId, System.currentTimeMillis()));
        }
    }

    /**
     * Takes only the activity. Inside this activity the simple name resolves to this nested class,
     * not to the top-level ProductLoadCallback in the same package.
     */
    public static final class ProductLoadCallback {
        public final CustomizeProductDetailActivity outer;

        public ProductLoadCallback(CustomizeProductDetailActivity outer) {
            this.outer = outer;
        }
    }
}
