/*
 * Login screen. It shows a progress dialog, sends the email and password, and on success stores
 * the returned accessToken and then associates the checkout with the customer. Both outcomes end
 * in MatkitAlertCallback holding that same dialog. The close button and the sign-up link have
 * their own listeners.
 */
package com.matkit.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import app.R;
import app.callback.AddressOrLoginClickListener;
import app.callback.MatkitAlertCallback;
import app.graphql.GraphQlSchema;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;

public class CommonLoginActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_login);
        EditText emailInput = findViewById(R.id.email_input);
        EditText passwordInput = findViewById(R.id.password_input);
        // Type 1 of the listener shared with the address screen.
        findViewById(R.id.close_button).setOnClickListener(new AddressOrLoginClickListener(this, 1));
        findViewById(R.id.signup_link).setOnClickListener(v -> startActivity(new Intent(this, CommonSignUpActivity.class)));
        findViewById(R.id.login_button).setOnClickListener(v -> {
            AlertDialog dialog = showProgress(R.string.loading);
            ShopifyRequests.updateCheckout(emailInput.getText().toString(), passwordInput.getText().toString(), (ok, results) -> {
                if (ok) {
                    // The token is stored before the association request is sent.
                    AccountStore.saveAccessToken(((GraphQlSchema.ResponseModel) results[0]).getString("accessToken"));
                    ShopifyRequests.associateCheckoutCustomer(new MatkitAlertCallback(this, dialog));
                } else {
                    // A failure skips the association and passes the raw results straight to the
                    // callback.
                    new MatkitAlertCallback(this, dialog).onResult(false, results);
                }
            });
        });
    }
}
