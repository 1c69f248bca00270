/*
 * Lists products in rows inflated from item_row and relies on AllCollectionsType3Adapter for
 * storage and base binding. Tapping a row opens Theme1ProductDetailActivity with the product's ID.
 * Each row's add button bumps that product in the application's cart quantities, rebuilds every
 * cart line from that map and sends them as one CartModel request. The outcome goes to a
 * BasketItemCallback for the row while a progress dialog shows.
 */
package com.matkit.theme1.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.events.BasketItemCallback;
import app.graphql.GraphQlSchema;
import app.graphql.GraphQlSchema.ResponseModel;
import app.graphql.fields.GraphQlId;
import app.shopify.api.ShopifyRequests;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.adapter.AllCollectionsType3Adapter;
import com.matkit.theme1.activity.Theme1ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Theme1ItemListAdapter extends AllCollectionsType3Adapter {
    public final Context context;

    public Theme1ItemListAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List products) {
        setCollections(products, 0);
    }

    public final class ItemListHolder extends RecyclerView.ViewHolder {
        public final Theme1ItemListAdapter outer = Theme1ItemListAdapter.this;
        public TextView titleText, statusText;
        public Button addButton;

        public ItemListHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title_text);
            statusText = view.findViewById(R.id.status_text);
            addButton = view.findViewById(R.id.action_button);
            // Every holder this adapter creates shows the add button, whatever the layout's
            // default visibility is.
            addButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ItemListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onItemClick(View row, Object product) {
        context.startActivity(new Intent(context, Theme1ProductDetailActivity.class).putExtra("productId", ((ResponseModel) product).getId().value));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The ID is read at bind time, so the click adds whichever product occupied this position
        // when the row was last bound.
        String productId = ((ResponseModel) items.get(position)).getId().value;
        ((ItemListHolder) holder).addButton.setOnClickListener(v -> {
            Map<String, Integer> cart = MatkitApplication.instance.cartQuantities();
            // merge stores 1 for an ID not yet present and otherwise adds 1, so a count of 2
            // becomes 3.
            cart.merge(productId, 1, Integer::sum);
            List<GraphQlSchema.CartLine> lines = new ArrayList<>();
            // The request carries the whole cart, not only the tapped item, as one CartLine per ID
            // with its quantity.
            for (Map.Entry<String, Integer> line : cart.entrySet()) {
                lines.add(new GraphQlSchema.CartLine(line.getValue(), new GraphQlId(line.getKey())));
            }
            // The cast requires the adapter to be built with a MatkitBaseActivity, as
            // Theme1CategoryFragment does with its host activity.
            AlertDialog dialog = ((MatkitBaseActivity) context).showProgress(R.string.loading);
            ShopifyRequests.executeWithModel(new GraphQlSchema.CartModel(lines), (ok, results) -> new BasketItemCallback(holder, dialog, 0).onResult(ok));
            // With no checkout loaded, executeWithModel only reloads it and answers nothing.
            if (MatkitApplication.instance.shopSession == null) {
                new BasketItemCallback(holder, dialog, 0).onResult(false);
            }
        });
    }
}
