/*
 * Finishes a collection page load on the main thread after CollectionType1ResultListener posts it.
 * Loading indicators are hidden first; on success the mapped collections are cached and the
 * adapter is refreshed.
 */
package app.shopify.query;

import android.view.View;
import android.widget.RelativeLayout;

import app.mapping.CollectionMapper;
import app.util.StoreHelper;

import com.ethanhua.skeleton.SkeletonScreen;
import com.matkit.base.adapter.AllCollectionsType1Adapter;
import com.matkit.base.fragment.AllCollectionType1Fragment;

import java.util.List;

public final class CollectionType1UpdateTask implements Runnable {
    public final AllCollectionType1Fragment fragment;
    public final boolean success;
    public final List collections;
    public final AllCollectionsType1Adapter adapter;

    public CollectionType1UpdateTask(AllCollectionType1Fragment allCollectionType1Fragment, boolean success, List list, AllCollectionsType1Adapter allCollectionsType1Adapter) {
        this.fragment = allCollectionType1Fragment;
        this.success = success;
        this.collections = list;
        this.adapter = allCollectionsType1Adapter;
    }

    @Override
    public final void run() {
        AllCollectionType1Fragment allCollectionType1Fragment = this.fragment;
        boolean success = this.success;
        List list = this.collections;
        AllCollectionsType1Adapter allCollectionsType1Adapter = this.adapter;
        RelativeLayout relativeLayout = allCollectionType1Fragment.loadingLayout;
        // The loading layout may be null, so it is hidden only when present.
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        // The skeleton placeholder belongs to the first page, so it is hidden only when page is 0;
        // later pages leave it alone.
        if (allCollectionType1Fragment.page == 0) {
            SkeletonScreen skeletonScreen = allCollectionType1Fragment.skeletonScreen;
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
        }
        // On failure the indicators are still hidden, but nothing is stored and the adapter keeps
        // its old data.
        if (success) {
            StoreHelper.saveCollections(CollectionMapper.map(list));
            // The adapter is fed the fragment's own parentCollection and collectionList, not the
            // list passed in; that list is only mapped and saved.
            allCollectionsType1Adapter.setCollections(allCollectionType1Fragment.parentCollection, allCollectionType1Fragment.collectionList, allCollectionType1Fragment.page);
        }
    }
}
