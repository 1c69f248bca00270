/*
 * Turns a category load result into a CategoryItem and hands it to CategoryUpdateTask on the
 * fragment's UI thread, whether or not the load succeeded.
 */
package app.category;

import app.graphql.GraphQlSchema.ResponseModel;
import app.model.CategoryItem;
import app.shopify.api.ErrorCallback;
import app.shopify.query.CategoryUpdateTask;

import com.matkit.theme1.fragment.Theme1CategoryFragment;

// A failed load passes an empty item, so the fragment shows its empty state.
public final class CategoryLoadCallback implements ErrorCallback {
    public final Theme1CategoryFragment fragment;

    public CategoryLoadCallback(Theme1CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(boolean success, Object[] results) {
        // On success results[0] must be a ResponseModel, because it is cast.
        CategoryItem item = new CategoryItem(success ? (ResponseModel) results[0] : null);
        fragment.requireActivity().runOnUiThread(new CategoryUpdateTask(this, item, 1));
    }
}
