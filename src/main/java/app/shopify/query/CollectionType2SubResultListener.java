/*
 * Hands a finished batch collection load for the sub-collection fragment to the main thread. It
 * posts a CollectionType2SubUpdateTask with the fragment, list, adapter and success flag, so the
 * view updates never run on the caller's thread.
 */
package app.shopify.query;

import android.os.Handler;
import android.os.Looper;

import app.util.BatchCallback;

import com.matkit.base.adapter.AllCollectionsType2SubAdapter;
import com.matkit.base.fragment.AllCollectionType2SubFragment;

import java.util.List;

public final class CollectionType2SubResultListener implements BatchCallback {
    public final AllCollectionType2SubFragment fragment;
    public final List collections;
    public final AllCollectionsType2SubAdapter adapter;

    public CollectionType2SubResultListener(AllCollectionType2SubFragment allCollectionType2SubFragment, List list, AllCollectionsType2SubAdapter allCollectionsType2SubAdapter) {
        this.fragment = allCollectionType2SubFragment;
        this.collections = list;
        this.adapter = allCollectionsType2SubAdapter;
    }

    @Override
    public final void onComplete(boolean success) {
        AllCollectionType2SubFragment allCollectionType2SubFragment = this.fragment;
        List list = this.collections;
        AllCollectionsType2SubAdapter allCollectionsType2SubAdapter = this.adapter;
        // The fields are handed over unchanged, and a fresh main-looper Handler queues the task
        // instead of running it now.
        new Handler(Looper.getMainLooper()).post(new CollectionType2SubUpdateTask(allCollectionType2SubFragment, success, list, allCollectionsType2SubAdapter));
    }
}
