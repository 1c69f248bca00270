/*
 * Collection screen whose rows open a child list. loadCollections fetches all configured
 * collection ids in batches. A row tap goes through AllCollectionsType2Adapter to openSub, which
 * swaps in AllCollectionType2SubFragment for that collection.
 */
package com.matkit.base.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.events.CustomerAddressUpdateMutation;
import app.graphql.GraphQlSchema.ResponseModel;
import app.shopify.api.BatchCompletionTask;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;
import app.shopify.query.CollectionType2ResultListener;

import com.matkit.base.adapter.AllCollectionsType2Adapter;

import java.util.ArrayList;

public class AllCollectionType2Fragment extends AllCollectionType3Fragment {
    @Override
    public RecyclerView.Adapter loadCollections(AccountStore.Config config) {
        ArrayList<String> ids = new ArrayList<>(config.getCollectionIds());
        AllCollectionsType2Adapter adapter = new AllCollectionsType2Adapter(this);
        ShopifyRequests.fetchInBatches(ids, new CustomerAddressUpdateMutation(collectionList, BatchCompletionTask.keysOf(ids), new CollectionType2ResultListener(this, collectionList, adapter)));
        return adapter;
    }

    /**
     * Passes the tapped collection's id value as "parentId", which the sub fragment reads with
     * requireArguments. replace swaps out this fragment, and no back stack entry is added.
     */
    public void openSub(Object collection) {
        Bundle arguments = new Bundle();
        arguments.putString("parentId", ((ResponseModel) collection).getId().value);
        AllCollectionType2SubFragment subFragment = new AllCollectionType2SubFragment();
        subFragment.setArguments(arguments);
        getParentFragmentManager().beginTransaction().replace(R.id.container, subFragment).commit();
    }
}
