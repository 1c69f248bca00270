/*
 * onViewCreated sets up the list and the skeleton screen, then installs whatever adapter
 * loadCollections returns. The base load fetches the single collection named by the config's
 * handle. collectionList is shared between the request wrapper and CollectionLoadCallback, which
 * also receives the adapter.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.events.CollectionLoadCallback;
import app.events.CustomerAddressUpdateMutation;
import app.shopify.api.BatchCompletionTask;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.SkeletonScreen;
import com.matkit.base.adapter.AllCollectionsType3Adapter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;

// The plain collections screen; types 1, 2 and 2Sub share its views and change only the load.
public class AllCollectionType3Fragment extends BaseFragment {
    public RelativeLayout loadingLayout;
    public int page;
    public SkeletonScreen skeletonScreen;
    /**
     * Filled by the request callbacks. There is one list per fragment instance, and every load
     * passes this same list.
     */
    public ArrayList<Object> collectionList = new ArrayList<>();

    public AllCollectionType3Fragment() {
        super(R.layout.fragment_collections);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loadingLayout = view.findViewById(R.id.loading_layout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        skeletonScreen = new RecyclerViewSkeletonScreen(recyclerView);
        // Needs a stored config, because loadCollections calls its methods directly. The adapter
        // comes back before any data arrives and is filled later.
        recyclerView.setAdapter(loadCollections(AccountStore.findConfig(Realm.getDefaultInstance())));
    }

    public RecyclerView.Adapter loadCollections(AccountStore.Config config) {
        AllCollectionsType3Adapter adapter = new AllCollectionsType3Adapter();
        // The handle serves both as the request argument and, wrapped in a one-element list, as
        // the key set.
        String handle = config.getCollectionHandle();
        ShopifyRequests.fetchWithCallback(handle, new CustomerAddressUpdateMutation(collectionList, BatchCompletionTask.keysOf(Collections.singletonList(handle)), new CollectionLoadCallback(this, collectionList, adapter)));
        return adapter;
    }
}
