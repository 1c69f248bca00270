/*
 * Order history screen. It builds a query from the stored account token and runs it. The response
 * goes through ResponseListener to OrderFragmentCallback, which receives this fragment and the
 * customer record.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.events.SignUpCallback;
import app.graphql.GraphQlSchema;
import app.shopify.api.ResponseListener;
import app.shopify.core.AccountStore;
import app.shopify.core.ShopifyFieldFactory;
import app.shopify.query.OrderFragmentCallback;

import com.matkit.MatkitApplication;

import io.realm.Realm;

public class CommonOrderFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public int adapterType;

    public CommonOrderFragment() {
        super(R.layout.fragment_recycler);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        AccountStore.Account account = AccountStore.accountForToken(Realm.getDefaultInstance());
        // Without a stored account, an empty token is used.
        GraphQlSchema.GraphQlQuery query = GraphQlSchema.queryOf(ShopifyFieldFactory.defaultFields(), new SignUpCallback(account == null ? "" : account.accessToken()));
        // When the stored "customer" value is not a CustomerAccount, a CustomerAccount built from
        // null is passed instead, so the callback never receives null.
        MatkitApplication.instance.graphQl().callFor(query).execute(new ResponseListener(new OrderFragmentCallback(this, Realm.getDefaultInstance().get("customer") instanceof GraphQlSchema.CustomerAccount customer ? customer : new GraphQlSchema.CustomerAccount(null)), query, 0));
    }
}
