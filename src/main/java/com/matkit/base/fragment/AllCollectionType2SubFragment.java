/*
 * Child list for one parent collection. It resolves the parent from the "parentId" argument, then
 * fetches every configured collection except that one.
 */
package com.matkit.base.fragment;

import androidx.recyclerview.widget.RecyclerView;

import app.events.CustomerAddressUpdateMutation;
import app.graphql.GraphQlSchema.ResponseModel;
import app.shopify.api.BatchCompletionTask;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;
import app.shopify.query.CollectionType2SubResultListener;

import com.matkit.base.adapter.AllCollectionsType2SubAdapter;

import java.util.ArrayList;

public class AllCollectionType2SubFragment extends AllCollectionType1Fragment {
    @Override
    public RecyclerView.Adapter loadCollections(AccountStore.Config config) {
        String parentId = requireArguments().getString("parentId");
        // The cast fails if the stored node is not a ResponseModel; a missing node leaves null.
        parentCollection = (ResponseModel) AccountStore.findNode(parentId);
        ArrayList<String> ids = new ArrayList<>(config.getCollectionIds());
        // Removes only the first equal entry, so ids [A, B, C] with parent B fetch [A, C].
        ids.remove(parentId);
        AllCollectionsType2SubAdapter adapter = new AllCollectionsType2SubAdapter();
        ShopifyRequests.fetchInBatches(ids, new CustomerAddressUpdateMutation(collectionList, BatchCompletionTask.keysOf(ids), new CollectionType2SubResultListener(this, collectionList, adapter)));
        return adapter;
    }
}
