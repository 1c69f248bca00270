/*
 * Review form. A tap stores the text, disables the button, shows progress and queries the default
 * address. The query hands ReviewSubmitCallback this fragment, a one-slot CheckoutModel array and
 * the "productId" argument. submitReview then builds the productReviewCreate request from the text
 * stored at tap time and posts the result to the UI thread.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.R;
import app.callback.ErrorDialogRunnable;
import app.events.ReviewSubmitCallback;
import app.graphql.GraphQlSchema.CheckoutModel;
import app.graphql.GraphQlSchema.ReviewInput;
import app.graphql.QueryStrings;
import app.graphql.fields.GraphQlId;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;

import io.realm.Realm;

public class CommonReviewFragment extends BaseFragment {
    public View submitButton;
    public View progressBar;
    /**
     * Read once, when the fragment is constructed, so a stored config must exist by then.
     */
    public boolean submitEnabled = AccountStore.findConfig(Realm.getDefaultInstance()).isReviewSubmitEnabled();
    public String reviewText;
    public EditText reviewInput;

    public CommonReviewFragment() {
        super(R.layout.fragment_common_review);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        submitButton = view.findViewById(R.id.submit_button);
        progressBar = view.findViewById(R.id.progress_bar);
        reviewInput = view.findViewById(R.id.review_input);
        submitButton.setOnClickListener(v -> {
            // Kept in a field because submitReview reads it later, outside this listener.
            reviewText = reviewInput.getText().toString();
            submitButton.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            GraphQlId addressId = new GraphQlId(AccountStore.findConfig(Realm.getDefaultInstance()).getDefaultAddressId());
            // requireArguments throws if the fragment was created without arguments.
            ShopifyRequests.queryById(addressId, new ReviewSubmitCallback(this, new CheckoutModel[1], requireArguments().getString("productId")));
        });
    }

    /**
     * Writes the product id, checkout id, body, input key and input reference through
     * appendQuoted, then lets the address write itself. The result has the form
     * productReviewCreate(productId:…,checkoutId:…,body:…,input:{key:…,reference:…},address:…){review{id}}.
     */
    public void submitReview(GraphQlId checkoutId, ReviewInput input, String productId, CheckoutModel address) {
        StringBuilder request = new StringBuilder("productReviewCreate(productId:");
        QueryStrings.appendQuoted(request, productId);
        request.append(",checkoutId:");
        QueryStrings.appendQuoted(request, checkoutId.value);
        request.append(",body:");
        QueryStrings.appendQuoted(request, reviewText);
        request.append(",input:{key:");
        QueryStrings.appendQuoted(request, input.key);
        request.append(",reference:");
        QueryStrings.appendQuoted(request, input.reference);
        request.append("},address:");
        address.appendTo(request);
        request.append("){review{id}}");
        // Success finishes the host activity; failure shows an error dialog with mode 2.
        ShopifyRequests.fetchByString(request.toString(), (ok, results) -> requireActivity().runOnUiThread(ok ? hostActivity::finish : new ErrorDialogRunnable(this, results, 2)));
    }
}
