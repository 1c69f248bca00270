/*
 * Shows shipping errors by handing the fragment and messages to CategoryUpdateTask with mode 0.
 */
package app.tasks;

import androidx.fragment.app.Fragment;

import app.shopify.query.CategoryUpdateTask;

// Shows the first error in an OK alert whose button re-enables the shipping form; mode only tells
// the call site.
public final class ShippingErrorTask implements Runnable {
    public final Fragment fragment;
    public final Object[] errors;

    public ShippingErrorTask(Fragment fragment, Object[] errors) {
        this.fragment = fragment;
        this.errors = errors;
    }

    public ShippingErrorTask(Fragment fragment, Object[] errors, int mode) {
        // Both constructors give the same task; the mode is not kept.
        this(fragment, errors);
    }

    @Override
    public void run() {
        new CategoryUpdateTask(fragment, errors, 0).run();
    }
}
