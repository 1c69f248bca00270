/*
 * Fragment base for lists tied to a category item.
 */
package com.matkit.base.fragment;

import app.model.CategoryItem;

public class BaseListFragment extends BaseFragment {
    public CategoryItem categoryItem;

    public BaseListFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * False when either the item or its id is null.
     */
    public boolean hasContent() {
        return categoryItem != null && categoryItem.id != null;
    }
}
