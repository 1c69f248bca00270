/*
 * Address screen. On creation it queries the saved address ids, lists each address as "address1,
 * city", and makes the first one the application-wide selectedAddress. The save button sends an
 * address-create mutation built from the four input fields and the stored account's access token.
 * The default button queries the selected customer address. Both requests hand a fresh progress
 * dialog to ErrorDialogCallback.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.R;
import app.callback.AddressOrLoginClickListener;
import app.events.AddressCreateMutation;
import app.events.ErrorDialogCallback;
import app.graphql.GraphQlSchema;
import app.graphql.fields.Input;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;
import app.shopify.core.ShopifyFieldFactory;

import com.matkit.MatkitApplication;

import io.realm.Realm;

import java.util.ArrayList;

public class CommonChooseAdressActivity extends MatkitBaseActivity {
    public String from;
    public View saveButton;
    public View progressBar;
    public TextView addressesText;
    public EditText address1Input;
    public EditText cityInput;
    public EditText countryInput;
    public EditText zipInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_choose_address);
        from = getIntent().getStringExtra("from");
        saveButton = findViewById(R.id.save_button);
        progressBar = findViewById(R.id.progress_bar);
        addressesText = findViewById(R.id.addresses_text);
        address1Input = findViewById(R.id.address1_input);
        cityInput = findViewById(R.id.city_input);
        countryInput = findViewById(R.id.country_input);
        zipInput = findViewById(R.id.zip_input);
        // Type 0 is the add-address action; the login screen uses the same listener with type 1.
        findViewById(R.id.add_button).setOnClickListener(new AddressOrLoginClickListener(this, 0));
        ShopifyRequests.queryByIds(new ArrayList<>(AccountStore.findConfig(Realm.getDefaultInstance()).getSavedAddressIds()), (ok, addresses) -> {
            // On failure or an empty result, the list text and selectedAddress stay as they were.
            if (ok && addresses.length > 0) {
                StringBuilder text = new StringBuilder();
                for (Object address : addresses) {
                    GraphQlSchema.CustomerModel model = (GraphQlSchema.CustomerModel) address;
                    text.append(model.getAddress1()).append(", ").append(model.getCity()).append('\n');
                }
                addressesText.setText(text);
                // Only the first returned address is selected; the default button depends on it.
                MatkitApplication.instance.selectedAddress = (GraphQlSchema.CustomerModel) addresses[0];
            }
        });

        saveButton.setOnClickListener(v -> {
            // Disabled before the request so a second tap cannot send a duplicate mutation.
            saveButton.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            GraphQlSchema.CheckoutModel model = new GraphQlSchema.CheckoutModel();
            // Each field is wrapped with Input.of even when it is empty.
            model.address1 = Input.of(address1Input.getText().toString());
            model.city = Input.of(cityInput.getText().toString());
            model.country = Input.of(countryInput.getText().toString());
            model.zip = Input.of(zipInput.getText().toString());
            AccountStore.Account account = AccountStore.accountForToken(Realm.getDefaultInstance());
            // With no stored account, an empty token is sent.
            String token = account != null ? account.accessToken() : "";
            ShopifyRequests.executeRequest(GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), new AddressCreateMutation(token, model)),
                    new ErrorDialogCallback(this, showProgress(R.string.loading)));
        });
        findViewById(R.id.default_button).setOnClickListener(v -> {
            // Does nothing until the address query has set selectedAddress.
            if (MatkitApplication.instance.selectedAddress != null) {
                ShopifyRequests.queryCustomerById(MatkitApplication.instance.selectedAddress, new ErrorDialogCallback(this, showProgress(R.string.loading)));
            }
        });
    }
}
