/*
 * SettingsListener for the language and currency screen that keeps only the settings data. onData
 * stores it on the activity, replacing any earlier value, and onMessage ignores its text.
 */
package app.callback;

import app.settings.SettingsData;
import app.settings.SettingsListener;

import com.matkit.base.activity.CommonChooseLanguageAndCurrencyActivity;

public class LanguageCurrencyListener implements SettingsListener {
    public final CommonChooseLanguageAndCurrencyActivity activity;

    public LanguageCurrencyListener(CommonChooseLanguageAndCurrencyActivity commonChooseLanguageAndCurrencyActivity) {
        this.activity = commonChooseLanguageAndCurrencyActivity;
    }

    @Override
    public void onData(SettingsData settingsData) {
        this.activity.settingsData = settingsData;
    }

    @Override
    public void onMessage(String str) {
    }
}
