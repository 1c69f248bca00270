/*
 * Shows a collection's products in a RecyclerView. onViewCreated installs a list layout and a
 * Theme1ItemListAdapter, reads the configured collection handle and queries it with a
 * CategoryLoadCallback. loadProducts switches the layout according to viewType and runs a product
 * query whose results replace the adapter's rows. showEmptyState and hideProgress toggle the empty
 * text and the progress view.
 */
package com.matkit.theme1.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.category.CategoryLoadCallback;
import app.events.ProductsQuery;
import app.graphql.GraphQlSchema;
import app.graphql.GraphQlSchema.ProductSortKeys;
import app.model.CategoryItem;
import app.model.ProductListParams;
import app.shopify.api.ResponseListener;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;
import app.shopify.core.ShopifyFieldFactory;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.BaseListFragment;
import com.matkit.theme1.adapter.Theme1ItemListAdapter;

import io.realm.Realm;

import java.util.Collections;
import java.util.List;

public class Theme1CategoryFragment extends BaseListFragment {
    public int viewType;
    public String collectionId;
    public ProductSortKeys sortKey = ProductSortKeys.TITLE;
    public Theme1ItemListAdapter adapter;

    public Theme1CategoryFragment() {
        super(R.layout.fragment_theme1_category);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the activity rather than a plain context, because it starts activities
        // and casts its context to MatkitBaseActivity.
        adapter = new Theme1ItemListAdapter(requireActivity());
        recyclerView.setAdapter(adapter);
        collectionId = AccountStore.findConfig(Realm.getDefaultInstance()).getCollectionHandle();
        ShopifyRequests.queryByHandle(collectionId, new CategoryLoadCallback(this));
    }

    public void loadProducts(String collectionId, boolean reset, CategoryItem item, ProductSortKeys sortKey) {
        // viewType 0 lays the products out as a list, 1 as a grid.
        ((RecyclerView) requireView().findViewById(R.id.recycler_view)).setLayoutManager(viewType == 0 ? new LinearLayoutManager(getContext()) : new GridLayoutManager(getContext(), 2));
        // The query combines the default fields with a ProductsQuery carrying the given sort key.
        // The same query object is also passed to the ResponseListener.
        GraphQlSchema.GraphQlQuery query = GraphQlSchema.queryOf(ShopifyFieldFactory.defaultFields(), new ProductsQuery(new ProductListParams(sortKey, false), null));
        // A failed request replaces the rows with an empty list instead of keeping the old ones.
        // On success, results[0] must be the product list.
        MatkitApplication.instance.graphQl().callFor(query).execute(new ResponseListener((ok, results) -> adapter.setProducts(ok ? (List) results[0] : Collections.emptyList()), query, 0));
    }

    public void showEmptyState() {
        requireView().findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        requireView().findViewById(R.id.progress).setVisibility(View.GONE);
    }
}
