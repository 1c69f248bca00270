/*
 * Order list that switches its own RecyclerView to a detail adapter when an order is tapped.
 */
package com.matkit.base.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.graphql.GraphQlSchema.ResponseModel;

import java.util.List;

public class OrderShopifyAdapter extends AllCollectionsType3Adapter {
    public final FragmentActivity activity;

    public OrderShopifyAdapter(List orders, FragmentActivity activity, int adapterType) {
        this.activity = activity;
        // Keeps the caller's list itself, not a copy.
        items = orders;
    }

    @Override
    public String label(Object order) {
        return ((ResponseModel) order).getString("name");
    }

    /**
     * Assumes the row is a direct child of the RecyclerView. The activity becomes the detail
     * adapter's context, so it must be a MatkitBaseActivity.
     */
    @Override
    public void onItemClick(View row, Object order) {
        ((RecyclerView) row.getParent()).setAdapter(new OrderDetailShopifyAdapter((ResponseModel) order, activity));
    }
}
