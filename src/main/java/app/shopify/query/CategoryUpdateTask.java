/*
 * Runs one of two UI steps chosen by type, casting first and second to whatever that branch needs.
 * Type 0 shows a shipping error alert built from an error array. Any other type applies a loaded
 * category to the list fragment held by a CategoryLoadCallback, then either loads its products or
 * shows the empty state. A pair that doesn't match the type fails with a ClassCastException.
 */
package app.shopify.query;

import app.R;
import app.category.CategoryLoadCallback;
import app.model.AppSettings;
import app.model.CategoryItem;
import app.util.DialogHelper;

import com.matkit.base.fragment.BaseListFragment;
import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.theme1.fragment.Theme1CategoryFragment;

public final class CategoryUpdateTask implements Runnable {
    /**
     * 0 selects the shipping-error branch; every other value selects the category branch.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public CategoryUpdateTask(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        String str;
        switch (this.type) {
            case 0:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.first;
                Object[] errors = (Object[]) this.second;
                DialogHelper dialogHelper = new DialogHelper(commonShippingFragment.getContext());
                // A null or empty error array falls back to the generic error text; otherwise only
                // the first element is shown, and it must be a String.
                if (errors == null || errors.length <= 0) {
                    str = commonShippingFragment.getString(R.string.ann_error_has_occured);
                } else {
                    str = (String) errors[0];
                }
                // Acknowledging the alert runs ShippingDialogTask type 1, which re-enables the
                // continue button and hides the checkout progress view.
                dialogHelper.showAlert(str, commonShippingFragment.getString(R.string.button_title_ok).toUpperCase(), new ShippingDialogTask(commonShippingFragment, 1), false);
                return;
            default:
                CategoryLoadCallback callback = (CategoryLoadCallback) this.first;
                CategoryItem categoryItem = (CategoryItem) this.second;
                BaseListFragment baseListFragment = callback.fragment;
                // The category is stored before hasContent() is asked, so the check and
                // loadProducts both see the new item.
                baseListFragment.categoryItem = categoryItem;
                if (baseListFragment.hasContent()) {
                    // viewType 0 means list layout; 1 covers every other layout setting.
                    if (AppSettings.isListLayout()) {
                        callback.fragment.viewType = 0;
                    } else {
                        callback.fragment.viewType = 1;
                    }
                    Theme1CategoryFragment categoryFragment = callback.fragment;
                    categoryFragment.loadProducts(categoryFragment.collectionId, true, categoryFragment.categoryItem, categoryFragment.sortKey);
                } else {
                    callback.fragment.showEmptyState();
                }
                // Progress is hidden on both the load path and the empty path.
                callback.fragment.hideProgress();
                return;
        }
    }
}
