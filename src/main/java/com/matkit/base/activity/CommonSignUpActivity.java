/*
 * Sign-up screen. It fills a SignUpInput from the four fields and sends it as a mutation.
 * SignUpCallback is built twice: once around the input as the mutation, and once around this
 * activity as the result handler.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.widget.EditText;

import app.R;
import app.events.SignUpCallback;
import app.graphql.GraphQlSchema;
import app.graphql.fields.Input;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.ShopifyFieldFactory;

public class CommonSignUpActivity extends MatkitBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_sign_up);
        EditText emailInput = findViewById(R.id.email_input);
        EditText passwordInput = findViewById(R.id.password_input);
        EditText firstNameInput = findViewById(R.id.first_name_input);
        EditText lastNameInput = findViewById(R.id.last_name_input);
        findViewById(R.id.signup_button).setOnClickListener(v -> {
            GraphQlSchema.SignUpInput input = new GraphQlSchema.SignUpInput();
            input.email = emailInput.getText().toString();
            input.password = passwordInput.getText().toString();
            String firstName = firstNameInput.getText().toString();
            String lastName = lastNameInput.getText().toString();
            // An empty name leaves the field unset instead of wrapping an empty string.
            if (!firstName.isEmpty()) {
                input.firstName = Input.of(firstName);
            }
            if (!lastName.isEmpty()) {
                input.lastName = Input.of(lastName);
            }
            // The request's fields come from ShopifyFieldFactory.defaultFields().
            ShopifyRequests.executeRequest(GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), new SignUpCallback(input)), new SignUpCallback(this));
        });
    }
}
