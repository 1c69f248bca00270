/*
 * Basket screen. It lists cart lines from MatkitApplication's cart map, looks up product details
 * for the cart's ids, and lets the user check out, fetch delivery options, clear the cart or apply
 * a discount code. Each server call goes through ShopifyRequests with a Basket* callback that
 * refers back to this activity. The checkout button chooses its path from checkoutInfo: with no
 * shipping address known it opens the checkout screen, otherwise it submits the cart lines.
 * onResume associates the customer with the checkout every time the screen becomes visible.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.R;
import app.callback.BasketFlagCallback;
import app.callback.BasketHandlerCallback;
import app.callback.BasketRefreshCallback;
import app.callback.BasketResultCallback;
import app.callback.BasketSnackbarCallback;
import app.callback.NoopBasketClickListener;
import app.events.BasketItemCallback;
import app.events.DiscountCodeMutation;
import app.graphql.GraphQlSchema;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;
import app.shopify.core.ShopifyFieldFactory;
import app.util.SessionQueryCallback;

import com.matkit.MatkitApplication;

import java.util.ArrayList;
import java.util.Map;

public class CommonBasketActivity extends MatkitBaseActivity {

    public TextView linesText;
    public TextView messageText;
    public Button checkoutButton;
    public EditText discountInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_basket);
        linesText = findViewById(R.id.lines_text);
        messageText = findViewById(R.id.message_text);
        checkoutButton = findViewById(R.id.checkout_button);
        discountInput = findViewById(R.id.discount_input);
        findViewById(R.id.empty_view).setOnClickListener(NoopBasketClickListener.INSTANCE);
        // Draws the lines before the batch fetch starts, using only the nodes AccountStore already
        // holds.
        showLines();
        // The key set is copied into a new list, so later cart changes do not alter the ids being
        // fetched.
        ArrayList<String> ids = new ArrayList<>(MatkitApplication.instance.cartQuantities().keySet());
        ShopifyRequests.fetchInBatches(ids, new BasketItemCallback(this, new Object[]{ids}, 1));

        checkoutButton.setOnClickListener(v -> {
            // Without a shipping address the checkout screen starts with its shipping step.
            if (MatkitApplication.instance.checkoutInfo().checkout == null) {
                startActivity(new Intent(this, CommonCheckoutActivity.class));
            } else {
                ShopifyRequests.submitCartLines(new BasketHandlerCallback(this, true));
            }
        });
        findViewById(R.id.delivery_button).setOnClickListener(v -> ShopifyRequests.fetchDeliveryOptions(this, new BasketRefreshCallback(this, false)));
        findViewById(R.id.clear_button).setOnClickListener(v -> {
            // The cart is emptied locally and redrawn first, so the submit that follows sends the
            // now-empty lines.
            MatkitApplication.instance.cartQuantities().clear();
            showLines();
            ShopifyRequests.submitCartLines(new BasketSnackbarCallback(this, getString(R.string.basket_cleared), false));
        });
        findViewById(R.id.discount_button).setOnClickListener(v -> {
            // The text is sent exactly as typed, even when it is empty.
            String code = discountInput.getText().toString();
            ShopifyRequests.executeRequest(GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), new DiscountCodeMutation(code)),
                    (ok, results) -> new BasketResultCallback(this, getString(R.string.discount_applied), true, code).onResult(ok, results));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        ShopifyRequests.associateCheckoutCustomer(new BasketFlagCallback(this, true));
    }

    public void showLines() {
        StringBuilder lines = new StringBuilder();
        for (Map.Entry<String, Integer> entry : MatkitApplication.instance.cartQuantities().entrySet()) {
            Object node = AccountStore.findNode(entry.getKey());
            // An id with no cached ResponseModel shows as itself: an entry "v1" with quantity 2
            // and no stored node prints "v1 × 2".
            String title = node instanceof GraphQlSchema.ResponseModel ? ((GraphQlSchema.ResponseModel) node).getString("title") : entry.getKey();
            lines.append(title).append(" × ").append(entry.getValue()).append('\n');
        }
        linesText.setText(lines);
    }

    public void refreshCheckout() {
        // Requires shopSession to be set; its id selects the checkout to re-query.
        GraphQlSchema.GraphQlQuery query = GraphQlSchema.queryOf(ShopifyFieldFactory.defaultFields(), new DiscountCodeMutation(MatkitApplication.instance.shopSession.getId()));
        MatkitApplication.instance.graphQl().callFor(query).execute(new SessionQueryCallback(null));
    }
}
