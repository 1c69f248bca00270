/*
 * Collection screen variant that fetches every configured collection id in batches instead of a
 * single handle. The adapter it returns starts empty. CollectionType1ResultListener receives that
 * adapter together with the shared collectionList.
 */
package com.matkit.base.fragment;

import androidx.recyclerview.widget.RecyclerView;

import app.events.CustomerAddressUpdateMutation;
import app.graphql.GraphQlSchema.ResponseModel;
import app.shopify.api.BatchCompletionTask;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;
import app.shopify.query.CollectionType1ResultListener;

import com.matkit.base.adapter.AllCollectionsType1Adapter;

import java.util.ArrayList;

public class AllCollectionType1Fragment extends AllCollectionType3Fragment {
    /**
     * Set by AllCollectionType2SubFragment to the parent collection; never assigned in this class.
     */
    public ResponseModel parentCollection;

    @Override
    public RecyclerView.Adapter loadCollections(AccountStore.Config config) {
        // Copied, so the request works on its own list.
        ArrayList<String> ids = new ArrayList<>(config.getCollectionIds());
        AllCollectionsType1Adapter adapter = new AllCollectionsType1Adapter();
        ShopifyRequests.fetchInBatches(ids, new CustomerAddressUpdateMutation(collectionList, BatchCompletionTask.keysOf(ids), new CollectionType1ResultListener(this, collectionList, adapter)));
        return adapter;
    }
}
