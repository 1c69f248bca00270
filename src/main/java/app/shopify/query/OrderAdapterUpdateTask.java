/*
 * Installs an OrderShopifyAdapter on the order fragment's RecyclerView, on the UI thread, after
 * OrderFragmentCallback receives a query result. The orders come from the query result on success
 * and from the stored CustomerAccount otherwise. The activity and adapterType always come from the
 * fragment.
 */
package app.shopify.query;

import com.matkit.base.adapter.OrderShopifyAdapter;
import com.matkit.base.fragment.CommonOrderFragment;

import java.util.List;

import app.graphql.GraphQlSchema.CustomerAccount;

public final class OrderAdapterUpdateTask implements Runnable {
    public final OrderFragmentCallback callback;
    public final boolean success;
    public final Object[] results;
    /**
     * The account given to OrderFragmentCallback, used as the fallback source of orders.
     */
    public final CustomerAccount orderQuery;

    public OrderAdapterUpdateTask(OrderFragmentCallback orderFragmentCallback, boolean success, Object[] results, CustomerAccount orderQuery) {
        this.callback = orderFragmentCallback;
        this.success = success;
        this.results = results;
        this.orderQuery = orderQuery;
    }

    @Override
    public final void run() {
        OrderFragmentCallback orderFragmentCallback = this.callback;
        boolean success = this.success;
        Object[] results = this.results;
        CustomerAccount orderQuery = this.orderQuery;
        // On success results[0] must be the order List. On failure the adapter is built from
        // orderQuery.getOrders(), so the list is never left without an adapter.
        if (success) {
            CommonOrderFragment commonOrderFragment = orderFragmentCallback.fragment;
            // A new adapter replaces any existing one, so rows from an earlier adapter are not
            // kept.
            commonOrderFragment.recyclerView.setAdapter(new OrderShopifyAdapter((List) results[0], commonOrderFragment.getActivity(), orderFragmentCallback.fragment.adapterType));
            return;
        }
        orderFragmentCallback.fragment.recyclerView.setAdapter(new OrderShopifyAdapter(orderQuery.getOrders(), orderFragmentCallback.fragment.getActivity(), orderFragmentCallback.fragment.adapterType));
    }
}
