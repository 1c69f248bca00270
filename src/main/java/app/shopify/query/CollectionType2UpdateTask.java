/*
 * Carries a result to the main thread and applies it in one of two ways chosen by type. Type 0
 * finishes a collection page load for AllCollectionType2Fragment: it hides the loading views and,
 * on success, caches and shows the collections. Any other type handles a shipping address save for
 * CommonShippingFragment: success stores the address and goes back, while failure forwards the
 * errors to ShippingErrorTask. The untyped host, data and extra fields are cast per branch, so
 * callers must pass objects that match the type.
 */
package app.shopify.query;

import android.view.View;
import android.widget.RelativeLayout;

import app.mapping.CollectionMapper;
import app.tasks.ShippingErrorTask;
import app.util.StoreHelper;

import com.ethanhua.skeleton.SkeletonScreen;
import com.matkit.MatkitApplication;
import com.matkit.base.adapter.AllCollectionsType2Adapter;
import com.matkit.base.fragment.AllCollectionType2Fragment;
import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.fragment.CommonShippingFragment;

import java.util.List;

import app.graphql.GraphQlSchema.CustomerModel;

public final class CollectionType2UpdateTask implements Runnable {
    public final int type;
    /**
     * Declared as Object because it holds an AllCollectionType2Fragment or a
     * CommonShippingFragment, depending on type.
     */
    public final Object host;
    public final boolean success;
    public final Object data;
    public final Object extra;

    public CollectionType2UpdateTask(BaseFragment baseFragment, boolean success, Object data, Object extra, int type) {
        this.type = type;
        this.host = baseFragment;
        this.success = success;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // type 0: collection list loaded; otherwise: shipping address result
        switch (this.type) {
            case 0:
                AllCollectionType2Fragment allCollectionType2Fragment = (AllCollectionType2Fragment) this.host;
                boolean loaded = this.success;
                List list = (List) this.data;
                AllCollectionsType2Adapter allCollectionsType2Adapter = (AllCollectionsType2Adapter) this.extra;
                RelativeLayout relativeLayout = allCollectionType2Fragment.loadingLayout;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }
                // Only the first page shows a skeleton, so only page 0 hides it.
                if (allCollectionType2Fragment.page == 0) {
                    SkeletonScreen skeletonScreen = allCollectionType2Fragment.skeletonScreen;
                    if (skeletonScreen != null) {
                        skeletonScreen.hide();
                    }
                }
                if (loaded) {
                    StoreHelper.saveCollections(CollectionMapper.map(list));
                    // Unlike the sub-collection adapter, this adapter takes no parent collection.
                    allCollectionsType2Adapter.setCollections(allCollectionType2Fragment.collectionList, allCollectionType2Fragment.page);
                    return;
                }
                return;
            default:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.host;
                boolean saved = this.success;
                Object[] results = (Object[]) this.data;
                Object[] errors = (Object[]) this.extra;
                if (saved) {
                    // results[0] must be the saved CustomerModel; it becomes the app-wide selected
                    // address before the host activity goes back.
                    MatkitApplication.instance.selectedAddress = (CustomerModel) results[0];
                    commonShippingFragment.hostActivity.onBackPressed();
                    return;
                } else if (commonShippingFragment.getActivity() != null) {
                    commonShippingFragment.getActivity().runOnUiThread(new ShippingErrorTask(commonShippingFragment, errors, 3));
                    return;
                } else {
                    return;
                }
        }
    }
}
