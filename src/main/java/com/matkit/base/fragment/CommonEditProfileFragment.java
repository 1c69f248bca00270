/*
 * Profile edit form that saves a new first name with a customerUpdate request. The request text is
 * built by hand, and each value passes through QueryStrings.appendQuoted. Success closes the host
 * activity; failure posts an ErrorDialogRunnable with the results.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.R;
import app.callback.ErrorDialogRunnable;
import app.graphql.QueryStrings;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;

import io.realm.Realm;

public class CommonEditProfileFragment extends BaseFragment {
    public CommonEditProfileFragment() {
        super(R.layout.fragment_common_edit_profile);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        EditText firstNameInput = view.findViewById(R.id.first_name_input);
        view.findViewById(R.id.save_button).setOnClickListener(v -> {
            // The account is read when the button is tapped; with no account, an empty token is
            // sent.
            AccountStore.Account account = AccountStore.accountForToken(Realm.getDefaultInstance());
            // For the first name Ann this builds customerUpdate(customerAccessToken:<quoted
            // token>,customer:{firstName:<quoted Ann>}), followed by the selection of the customer
            // id and user errors.
            StringBuilder request = new StringBuilder("customerUpdate(customerAccessToken:");
            QueryStrings.appendQuoted(request, account == null ? "" : account.accessToken());
            request.append(",customer:{firstName:");
            QueryStrings.appendQuoted(request, firstNameInput.getText().toString());
            request.append("}){customer{id},customerUserErrors{code,field,message}}");
            ShopifyRequests.fetchByString(request.toString(), (ok, results) -> {
                if (ok) {
                    hostActivity.finish();
                } else {
                    requireActivity().runOnUiThread(new ErrorDialogRunnable(this, results, 1));
                }
            });
        });
    }
}
