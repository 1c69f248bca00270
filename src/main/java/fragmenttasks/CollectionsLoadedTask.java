/*
 * Ends a collection load on the main thread. It always hides the loading views, and on success it
 * saves the mapped collections and refreshes the adapter. A failure only clears the loading views.
 */
package fragmenttasks;

import android.view.View;

import app.mapping.CollectionMapper;
import app.util.StoreHelper;

import com.matkit.base.adapter.AllCollectionsType3Adapter;
import com.matkit.base.fragment.AllCollectionType3Fragment;

import java.util.List;

// Main-thread end of a type-3 collection load; the adapter shows the fragment's own list.
public final class CollectionsLoadedTask implements Runnable {
    public final AllCollectionType3Fragment fragment;
    public final boolean success;
    public final List collections;
    public final AllCollectionsType3Adapter adapter;

    public CollectionsLoadedTask(AllCollectionType3Fragment fragment, boolean success, List collections, AllCollectionsType3Adapter adapter) {
        this.fragment = fragment;
        this.success = success;
        this.collections = collections;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Both views are null-checked, so the task can run whichever of them the fragment has.
        if (fragment.loadingLayout != null) {
            fragment.loadingLayout.setVisibility(View.GONE);
        }
        // Only the first page shows a skeleton screen.
        if (fragment.page == 0 && fragment.skeletonScreen != null) {
            fragment.skeletonScreen.hide();
        }
        if (success) {
            // Storage gets the mapped collections passed to this task, but the adapter gets the
            // fragment's current list and page.
            StoreHelper.saveCollections(CollectionMapper.map(collections));
            adapter.setCollections(fragment.collectionList, fragment.page);
        }
    }
}
