/*
 * Bridges a batch collection load for AllCollectionType2Fragment to the main thread. It posts a
 * CollectionType2UpdateTask carrying the fragment, the success flag, the fetched list and the
 * adapter.
 */
package app.shopify.query;

import android.os.Handler;
import android.os.Looper;

import app.util.BatchCallback;

import com.matkit.base.adapter.AllCollectionsType2Adapter;
import com.matkit.base.fragment.AllCollectionType2Fragment;

import java.util.List;

public final class CollectionType2ResultListener implements BatchCallback {
    public final AllCollectionType2Fragment fragment;
    public final List collections;
    public final AllCollectionsType2Adapter adapter;

    public CollectionType2ResultListener(AllCollectionType2Fragment allCollectionType2Fragment, List list, AllCollectionsType2Adapter allCollectionsType2Adapter) {
        this.fragment = allCollectionType2Fragment;
        this.collections = list;
        this.adapter = allCollectionsType2Adapter;
    }

    @Override
    public final void onComplete(boolean success) {
        AllCollectionType2Fragment allCollectionType2Fragment = this.fragment;
        List list = this.collections;
        AllCollectionsType2Adapter allCollectionsType2Adapter = this.adapter;
        // Type 0 selects the collection-list branch of CollectionType2UpdateTask; the list and
        // adapter travel in its generic data and extra slots.
        new Handler(Looper.getMainLooper()).post(new CollectionType2UpdateTask(allCollectionType2Fragment, success, list, allCollectionsType2Adapter, 0));
    }
}
