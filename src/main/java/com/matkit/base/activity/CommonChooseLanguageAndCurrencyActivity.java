/*
 * Language and currency screen. It queries localization data, feeds the outcome to a currency
 * listener and a language listener, then shows either the settings text or the message. Saving
 * builds a checkoutAttributesUpdateV2 request string that sets a "currency" custom attribute on
 * the current checkout, and sends it through a chain of two LanguageCurrencyCallbacks.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.R;
import app.background.LocalizationJsonWriter;
import app.callback.CurrencyListener;
import app.callback.LanguageCurrencyCallback;
import app.callback.LanguageCurrencyListener;
import app.graphql.GraphQlSchema;
import app.graphql.QueryStrings;
import app.settings.SettingsData;
import app.settings.SettingsListener;
import app.shopify.api.FieldResponseHandler;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.ShopifyFieldFactory;

import com.matkit.MatkitApplication;

public class CommonChooseLanguageAndCurrencyActivity extends MatkitBaseActivity {
    /**
     * Shown only when settingsData is null.
     */
    public String message;
    public SettingsData settingsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_choose_language);
        GraphQlSchema.GraphQlQuery query = GraphQlSchema.queryOf(ShopifyFieldFactory.defaultFields(), LocalizationJsonWriter.localizationInstance);
        MatkitApplication.instance.graphQl().callFor(query).execute(new FieldResponseHandler(query, (ok, results) -> {
            // One listener keeps the data, the other the failure message.
            for (SettingsListener listener : new SettingsListener[]{new CurrencyListener(this), new LanguageCurrencyListener(this)}) {
                if (ok) {
                    // On success results[0] is cast to a ResponseModel; on failure it is cast to
                    // the message String.
                    listener.onData(SettingsData.from((GraphQlSchema.ResponseModel) results[0]));
                } else {
                    listener.onMessage((String) results[0]);
                }
            }
            // Runs after both listeners have had the result, on success and on failure alike.
            showSettings();
        }));

        EditText currencyInput = findViewById(R.id.currency_input);
        findViewById(R.id.save_button).setOnClickListener(v -> {
            String code = currencyInput.getText().toString();
            StringBuilder request = new StringBuilder("checkoutAttributesUpdateV2(checkoutId:");
            // Requires shopSession to be set; the checkout id and the typed code are added with
            // appendQuoted.
            QueryStrings.appendQuoted(request, MatkitApplication.instance.shopSession.getId().value);
            request.append(",input:{customAttributes:[{key:\"currency\",value:");
            QueryStrings.appendQuoted(request, code);
            request.append("}]}){checkout{id},checkoutUserErrors{code,field,message}}");
            // Type 1 relays the code to type 0, which stores it and closes the screen.
            ShopifyRequests.fetchByString(request.toString(),
                    new LanguageCurrencyCallback(code, new LanguageCurrencyCallback(this, showProgress(R.string.loading), 0), 1));
        });
    }

    public void showSettings() {
        TextView languagesText = findViewById(R.id.languages_text);
        languagesText.setText(settingsData != null ? settingsData.languages + "\n" + settingsData.currencies : message);
    }
}
