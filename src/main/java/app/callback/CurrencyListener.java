/*
 * SettingsListener for the language and currency screen that keeps only text messages. onMessage
 * stores the string in the activity's message field, overwriting any earlier one, and onData
 * ignores the settings data.
 */
package app.callback;

import app.settings.SettingsData;
import app.settings.SettingsListener;

import com.matkit.base.activity.CommonChooseLanguageAndCurrencyActivity;

public class CurrencyListener implements SettingsListener {
    public final CommonChooseLanguageAndCurrencyActivity activity;

    public CurrencyListener(CommonChooseLanguageAndCurrencyActivity commonChooseLanguageAndCurrencyActivity) {
        this.activity = commonChooseLanguageAndCurrencyActivity;
    }

    @Override
    public void onData(SettingsData settingsData) {
    }

    @Override
    public void onMessage(String str) {
        this.activity.message = str;
    }
}
