/*
 * Shipping step of checkout, running inside a CommonCheckoutActivity that this fragment casts its
 * activity to. On creation it asks for the ship-to countries. Tapping the countries text fetches
 * with the first country, continue queries shipping for the chosen or saved addresses, and save
 * creates, updates or builds a guest request for the typed address. Results come back through
 * callbacks that post UI work to the main thread. applyShipping and finishShipping both run
 * DeferredTaskRunnable mode 3 first.
 */
package com.matkit.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.R;
import app.callback.MultiActionRunnable;
import app.events.AddressCreateMutation;
import app.events.CustomerAddressUpdateMutation;
import app.events.DeferredTaskRunnable;
import app.graphql.GraphQlSchema;
import app.graphql.GraphQlSchema.CheckoutModel;
import app.graphql.fields.GraphQlFieldFactory;
import app.graphql.fields.GraphQlId;
import app.shopify.api.ErrorCallback;
import app.shopify.api.ResponseDispatcher;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;
import app.shopify.core.ShopifyFieldFactory;
import app.shopify.query.CollectionType2UpdateTask;
import app.shopify.query.ShippingCountriesCallback;
import app.shopify.query.ShippingDialogTask;
import app.shopify.query.ShippingFragmentCallback;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.activity.CommonChooseAdressActivity;

import io.realm.Realm;

import java.util.ArrayList;

public class CommonShippingFragment extends BaseFragment {
    public View continueButton;
    public TextView countriesText;
    public EditText address1Input, cityInput, countryInput, zipInput;

    public CommonShippingFragment() {
        super(R.layout.fragment_common_shipping);
    }

    /**
     * Fetch result for the countries tap. Success applies shipping with no message, so the
     * countries text stays unchanged. Failure runs MultiActionRunnable mode 2. Both outcomes run
     * on the UI thread.
     */
    public static final class ShippingResultCallback implements ErrorCallback {
        public final CommonShippingFragment fragment;

        public ShippingResultCallback(CommonShippingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(boolean success, Object... results) {
            fragment.requireActivity().runOnUiThread(success ? () -> fragment.applyShipping(null) : new MultiActionRunnable(this, 2));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        continueButton = view.findViewById(R.id.continue_button);
        countriesText = view.findViewById(R.id.countries_text);
        address1Input = view.findViewById(R.id.address1_input);
        cityInput = view.findViewById(R.id.city_input);
        countryInput = view.findViewById(R.id.country_input);
        zipInput = view.findViewById(R.id.zip_input);
        // Its callback receives this fragment, so the country result can reach the screen.
        ShopifyRequests.queryByString("shipsToCountries", new ShippingCountriesCallback(this));
        countriesText.setOnClickListener(v -> {
            String countries = MatkitApplication.instance.shipsToCountries;
            // Takes the first comma-separated entry, so "US,CA" sends "US". Before the list is
            // loaded null is sent, and an empty string sends an empty string.
            ShopifyRequests.fetchWithString(countries == null ? null : countries.split(",")[0], new ShippingResultCallback(this));
        });
        continueButton.setOnClickListener(v -> {
            // Disabled at once so a second tap cannot start another query.
            continueButton.setEnabled(false);
            ((CommonCheckoutActivity) requireActivity()).progressView.setVisibility(View.VISIBLE);
            GraphQlSchema.CustomerModel selected = MatkitApplication.instance.selectedAddress;
            ArrayList<GraphQlId> ids = new ArrayList<>();
            // A selected address narrows the query to its one id. Otherwise every saved address id
            // from the config is sent, and an empty saved list sends an empty list.
            if (selected != null) {
                ids.add(selected.getId());
            } else {
                for (String id : AccountStore.findConfig(Realm.getDefaultInstance()).getSavedAddressIds()) {
                    ids.add(new GraphQlId(id));
                }
            }
            GraphQlSchema.GraphQlQuery query = GraphQlSchema.queryOf(ShopifyFieldFactory.defaultFields(), new ShippingFragmentCallback(ids));
            // The id list goes into the query itself. A second ShippingFragmentCallback, built
            // around this fragment, handles the response through ResponseDispatcher.
            MatkitApplication.instance.graphQl().callFor(query).execute(new ResponseDispatcher(new ShippingFragmentCallback(this), query));
        });
        view.findViewById(R.id.save_address_button).setOnClickListener(v -> {
            CheckoutModel model = new CheckoutModel();
            // Each typed field is wrapped by GraphQlFieldFactory; empty inputs are sent as empty
            // strings.
            model.address1 = GraphQlFieldFactory.create(address1Input.getText().toString());
            model.city = GraphQlFieldFactory.create(cityInput.getText().toString());
            model.country = GraphQlFieldFactory.create(countryInput.getText().toString());
            model.zip = GraphQlFieldFactory.create(zipInput.getText().toString());
            AccountStore.Account account = AccountStore.accountForToken(Realm.getDefaultInstance());
            GraphQlSchema.CustomerModel selected = MatkitApplication.instance.selectedAddress;
            GraphQlSchema.GraphQlRequest request;
            // Three cases: a guest with no account gets a request from
            // ShopifyRequests.buildRequest, a signed-in user with a selected address updates that
            // address, and otherwise a new address is created for the account.
            if (account == null) {
                request = ShopifyRequests.buildRequest(model);
            } else if (selected != null) {
                request = GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), new CustomerAddressUpdateMutation(account.accessToken(), selected, model));
            } else {
                request = GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), new AddressCreateMutation(account.accessToken(), model));
            }
            // buildRequest may return null. In that case nothing is sent and no UI update runs.
            if (request != null) {
                ShopifyRequests.executeRequest(request, (ok, results) -> {
                    if (ok) {
                        // Receives the raw first result, before the guest swap below.
                        AccountStore.addAddress(results[0]);
                    }
                    // A guest's result is the checkout; the screen keeps its shipping address.
                    if (ok && results[0] instanceof GraphQlSchema.ShopSession) {
                        results[0] = ((GraphQlSchema.ShopSession) results[0]).getShippingAddress();
                    }
                    // The outcome and the results are handed to CollectionType2UpdateTask mode 1
                    // on the UI thread, whether the request succeeded or not.
                    requireActivity().runOnUiThread(new CollectionType2UpdateTask(this, ok, results, results, 1));
                });
            }
        });
        // Runs the dialog task directly in the click instead of posting it.
        view.findViewById(R.id.delete_address_button).setOnClickListener(v -> new ShippingDialogTask(this, 0).run());
        view.findViewById(R.id.choose_address_button).setOnClickListener(v -> startActivity(new Intent(getContext(), CommonChooseAdressActivity.class)));
    }

    /**
     * True when no account is stored.
     */
    public boolean isGuestCheckout() {
        return AccountStore.accountForToken(Realm.getDefaultInstance()) == null;
    }

    /**
     * Falls back to "standard" when there is no session, no details or no key.
     */
    public String rateHandle() {
        GraphQlSchema.ShopSession session = MatkitApplication.instance.shopSession;
        GraphQlSchema.ShopSession.Details details = session == null ? null : session.getDetails();
        return details != null && details.getKey() != null ? details.getKey() : "standard";
    }

    /**
     * DeferredTaskRunnable runs first, then the host opens web checkout; the host must be a
     * CommonCheckoutActivity.
     */
    public void finishShipping() {
        new DeferredTaskRunnable(this, 3).run();
        ((CommonCheckoutActivity) requireActivity()).openWebCheckout();
    }

    /**
     * A null message leaves countriesText unchanged.
     */
    public void applyShipping(String message) {
        new DeferredTaskRunnable(this, 3).run();
        if (message != null) {
            countriesText.setText(message);
        }
    }
}
