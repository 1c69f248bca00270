/*
 * Order detail list with a single row for one order, labelled by its "name". The row's action
 * button creates a customer address from the order's "shippingAddress" and records the new address
 * locally on success. It then reports the outcome through AddressCreateMutation together with the
 * row and the progress dialog. The context must be a MatkitBaseActivity, because the button casts
 * it to show progress.
 */
package com.matkit.base.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.events.AddressCreateMutation;
import app.graphql.GraphQlSchema;
import app.graphql.GraphQlSchema.CheckoutModel;
import app.graphql.GraphQlSchema.ResponseModel;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;
import app.shopify.core.ShopifyFieldFactory;

import com.matkit.base.activity.MatkitBaseActivity;

import io.realm.Realm;

import java.util.Collections;

public class OrderDetailShopifyAdapter extends AllCollectionsType3Adapter {
    public final ResponseModel order;
    public final Context context;

    public OrderDetailShopifyAdapter(ResponseModel order, Context context) {
        this.order = order;
        this.context = context;
        // Exactly one row, the order itself.
        items = Collections.singletonList(order);
    }

    /**
     * Holder for item_row that exposes its status and action views. The action button is made
     * visible for every row this adapter creates.
     */
    public final class ItemHolder extends RecyclerView.ViewHolder {
        public final Context context = OrderDetailShopifyAdapter.this.context;
        public TextView statusText;
        public Button actionButton;

        public ItemHolder(View view) {
            super(view);
            statusText = view.findViewById(R.id.status_text);
            actionButton = view.findViewById(R.id.action_button);
            actionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String label(Object order) {
        return ((ResponseModel) order).getString("name");
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // super sets the label and the row click, which does nothing here; the button listener is
        // added after that.
        super.onBindViewHolder(holder, position);
        // Saves the order's shipping address to the customer's address book.
        ((ItemHolder) holder).actionButton.setOnClickListener(v -> {
            AlertDialog dialog = ((MatkitBaseActivity) context).showProgress(R.string.loading);
            // If the conversion gives null, an empty CheckoutModel is sent instead.
            CheckoutModel model = CheckoutModel.from((GraphQlSchema.CustomerModel) order.get("shippingAddress"));
            AccountStore.Account account = AccountStore.accountForToken(Realm.getDefaultInstance());
            // Without a stored account, the token is an empty string.
            AddressCreateMutation create = new AddressCreateMutation(account == null ? "" : account.accessToken(), model != null ? model : new CheckoutModel());
            ShopifyRequests.executeRequest(GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), create), (ok, results) -> {
                if (ok) {
                    // Only the first result is stored.
                    AccountStore.addAddress(results[0]);
                }
                // Called for success and failure alike, with the bound row and the dialog shown
                // above.
                new AddressCreateMutation(holder, dialog).onResult(ok);
            });
        });
    }
}
