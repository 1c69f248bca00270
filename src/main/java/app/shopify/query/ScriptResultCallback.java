/*
 * Stores a script's returned value on the checkout activity that owns the loader; each value
 * replaces the previous one.
 */
package app.shopify.query;

import android.webkit.ValueCallback;

public final class ScriptResultCallback implements ValueCallback<String> {
    public final CheckoutPageLoader.ScriptCallback callback;

    public ScriptResultCallback(CheckoutPageLoader.ScriptCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(String value) {
        callback.outer.owner.lastScriptResult = value;
    }
}
