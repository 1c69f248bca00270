/*
 * Applies a sub-collection load result on the main thread. Loading views are hidden first; then,
 * on success, the collections are cached and the adapter is refreshed. It follows the same order
 * as the type 1 task, using the sub-collection fragment and adapter types.
 */
package app.shopify.query;

import android.view.View;
import android.widget.RelativeLayout;

import app.mapping.CollectionMapper;
import app.util.StoreHelper;

import com.ethanhua.skeleton.SkeletonScreen;
import com.matkit.base.adapter.AllCollectionsType2SubAdapter;
import com.matkit.base.fragment.AllCollectionType2SubFragment;

import java.util.List;

public final class CollectionType2SubUpdateTask implements Runnable {
    public final AllCollectionType2SubFragment fragment;
    public final boolean success;
    public final List collections;
    public final AllCollectionsType2SubAdapter adapter;

    public CollectionType2SubUpdateTask(AllCollectionType2SubFragment allCollectionType2SubFragment, boolean success, List list, AllCollectionsType2SubAdapter allCollectionsType2SubAdapter) {
        this.fragment = allCollectionType2SubFragment;
        this.success = success;
        this.collections = list;
        this.adapter = allCollectionsType2SubAdapter;
    }

    @Override
    public final void run() {
        AllCollectionType2SubFragment allCollectionType2SubFragment = this.fragment;
        boolean success = this.success;
        List list = this.collections;
        AllCollectionsType2SubAdapter allCollectionsType2SubAdapter = this.adapter;
        RelativeLayout relativeLayout = allCollectionType2SubFragment.loadingLayout;
        // A null loading layout is skipped rather than dereferenced.
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        // Only page 0 shows the skeleton screen, so only page 0 hides it.
        if (allCollectionType2SubFragment.page == 0) {
            SkeletonScreen skeletonScreen = allCollectionType2SubFragment.skeletonScreen;
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
        }
        // A failure leaves the cache and the adapter untouched; only the indicators change.
        if (success) {
            StoreHelper.saveCollections(CollectionMapper.map(list));
            // parentCollection, collectionList and page all come from the fragment; the passed
            // list is only saved through CollectionMapper.
            allCollectionsType2SubAdapter.setCollections(allCollectionType2SubFragment.parentCollection, allCollectionType2SubFragment.collectionList, allCollectionType2SubFragment.page);
        }
    }
}
