/*
 * Routes a result by type. Type 0 posts a LanguageCurrencyRunnable with the activity, the dialog
 * and the result arguments to the current thread's looper. Any other type posts a
 * CompletionRunnable with the success value, the stored string and the chained callback to the
 * main looper.
 */
package app.callback;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.shopify.api.ResultCallback;

import com.matkit.base.activity.CommonChooseLanguageAndCurrencyActivity;

/**
 * Type 0 expects an activity and dialog in the fields; any other type expects a String and a
 * ResultCallback.
 */
public final class LanguageCurrencyCallback implements ResultCallback {
    public final Object activity;
    public final Object dialog;
    public final int type;

    public LanguageCurrencyCallback(Object first, Object second, int type) {
        this.type = type;
        this.activity = first;
        this.dialog = second;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        switch (this.type) {
            case 0:
                CommonChooseLanguageAndCurrencyActivity commonChooseLanguageAndCurrencyActivity = (CommonChooseLanguageAndCurrencyActivity) this.activity;
                AlertDialog alertDialog = (AlertDialog) this.dialog;
                // Type 0 drops the success value and needs a Looper on the calling thread.
                new Handler(Looper.myLooper()).post(new LanguageCurrencyRunnable(commonChooseLanguageAndCurrencyActivity, alertDialog, args, 0));
                return;
            default:
                String str = (String) this.activity;
                ResultCallback completionCallback = (ResultCallback) this.dialog;
                // Posting to the main looper means CompletionRunnable runs on the main thread
                // whichever thread delivered this result.
                new Handler(Looper.getMainLooper()).post(new CompletionRunnable(success, str, completionCallback));
                return;
        }
    }
}
