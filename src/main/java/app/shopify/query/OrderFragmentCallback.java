/*
 * Receives the order query result and passes it, together with the account this callback was built
 * with, to an OrderAdapterUpdateTask on the UI thread.
 */
package app.shopify.query;

import androidx.annotation.Nullable;

import com.matkit.base.fragment.CommonOrderFragment;

import app.shopify.api.ResultCallback;
import app.graphql.GraphQlSchema.CustomerAccount;

public class OrderFragmentCallback implements ResultCallback {
    public final CommonOrderFragment fragment;
    public final CustomerAccount orderQuery;

    public OrderFragmentCallback(CommonOrderFragment commonOrderFragment, CustomerAccount orderQuery) {
        this.fragment = commonOrderFragment;
        this.orderQuery = orderQuery;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        // A detached fragment has no activity; in that case the result is discarded and the list
        // is not updated.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new OrderAdapterUpdateTask(this, success, results, this.orderQuery));
        }
    }
}
