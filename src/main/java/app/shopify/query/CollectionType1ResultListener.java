/*
 * Receives the outcome of a collection batch load and moves it onto the main thread. It posts a
 * CollectionType1UpdateTask carrying the fragment, the fetched list, the adapter and the success
 * flag. The UI work therefore runs on the main looper, whatever thread calls onComplete.
 */
package app.shopify.query;

import android.os.Handler;
import android.os.Looper;

import app.util.BatchCallback;

import com.matkit.base.adapter.AllCollectionsType1Adapter;
import com.matkit.base.fragment.AllCollectionType1Fragment;

import java.util.List;

public final class CollectionType1ResultListener implements BatchCallback {
    public final AllCollectionType1Fragment fragment;
    public final List collections;
    public final AllCollectionsType1Adapter adapter;

    public CollectionType1ResultListener(AllCollectionType1Fragment allCollectionType1Fragment, List list, AllCollectionsType1Adapter allCollectionsType1Adapter) {
        this.fragment = allCollectionType1Fragment;
        this.collections = list;
        this.adapter = allCollectionsType1Adapter;
    }

    @Override
    public final void onComplete(boolean success) {
        AllCollectionType1Fragment allCollectionType1Fragment = this.fragment;
        List list = this.collections;
        AllCollectionsType1Adapter allCollectionsType1Adapter = this.adapter;
        // A new main-looper Handler is made on each call, and the task is queued rather than run
        // inline.
        new Handler(Looper.getMainLooper()).post(new CollectionType1UpdateTask(allCollectionType1Fragment, success, list, allCollectionsType1Adapter));
    }
}
