/*
 * Ends the language and currency choice: it closes the waiting dialog, saves a chosen currency to
 * the settings preferences, and closes the screen.
 */
package app.callback;

import android.app.AlertDialog;

import com.matkit.base.activity.CommonChooseLanguageAndCurrencyActivity;

public final class LanguageCurrencyRunnable implements Runnable {
    public final CommonChooseLanguageAndCurrencyActivity activity;
    public final AlertDialog dialog;
    public final Object[] args;

    public LanguageCurrencyRunnable(CommonChooseLanguageAndCurrencyActivity activity, AlertDialog dialog, Object[] args, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.args = args;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // args[0] is the chosen currency code relayed by CompletionRunnable.
        if (args.length > 0 && args[0] instanceof String) {
            String currency = (String) args[0];
            // The value is written under the key currency and is also kept on the activity; a
            // missing or non-String argument skips both, but the screen still finishes.
            TextConcatUtil.putStringCommit(activity.getSharedPreferences("settings", 0), "currency", currency);
            activity.message = currency;
        }
        activity.finish();
    }
}
