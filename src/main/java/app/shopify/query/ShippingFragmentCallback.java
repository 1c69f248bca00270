/*
 * Handles the result of saving a shipping address during checkout and, as a QueryDefinition,
 * selects nodes by a list of ids. On success the address goes to CheckoutManager. Guest checkout
 * then refetches the shop, while signed-in checkout also stores the address on the shop session,
 * updates the UI and sends a shipping event. On failure the errors go to PendingUiTask on the host
 * activity.
 */
package app.shopify.query;

import android.app.Activity;

import app.callback.ShopQueryCallback;
import app.graphql.batch.FieldSetMeta;
import app.shopify.api.ErrorCallback;
import app.shopify.api.ShopRequests;
import app.tasks.ShippingUiTask;
import app.tracking.EventSender;
import app.util.CheckoutManager;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonShippingFragment;

import java.util.ArrayList;

import app.graphql.GraphQlSchema.CustomerModel;
import app.graphql.GraphQlSchema.GraphQlQuery;
import app.graphql.GraphQlSchema.QueryDefinition;

public final class ShippingFragmentCallback implements ErrorCallback, QueryDefinition {
    public final Object target;

    public ShippingFragmentCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onResponse(boolean success, Object[] results) {
        CommonShippingFragment fragment = (CommonShippingFragment) this.target;
        if (success) {
            CheckoutManager.getInstance().setShippingAddress((CustomerModel) results[0]);
            if (fragment.isGuestCheckout()) {
                // Guest checkout continues in ShopQueryCallback type 2 once the shop is fetched;
                // prepare() runs before the fetch.
                ShopRequests.prepare();
                ShopRequests.fetchShop(fragment.getSafeContext(), new ShopQueryCallback(fragment, 2));
            } else {
                MatkitApplication.instance.shopSession.setShippingAddress((CustomerModel) results[0]);
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new ShippingUiTask(fragment, 3));
                }
                EventSender.send("shipping", bus.EventDispatcher.shared());
            }
        } else {
            Activity activity = fragment.hostActivity;
            if (activity != null) {
                // Errors are posted only if the host activity still exists.
                activity.runOnUiThread(new PendingUiTask(fragment, results, 0));
            }
        }
    }

    @Override
    public void defineQuery(GraphQlQuery query) {
        // Here target must be an ArrayList of ids, not the fragment that onResponse expects.
        query.selectByIds((ArrayList) this.target, FieldSetMeta.BY_IDS);
    }
}
