/*
 * Carries a success flag and a string to a ResultCallback, so the call can be posted and run
 * later, for example on the UI thread.
 */
package app.callback;

import app.shopify.api.ResultCallback;

public final class CompletionRunnable implements Runnable {
    public final boolean success;
    public final String value;
    public final ResultCallback callback;

    public CompletionRunnable(boolean success, String value, ResultCallback callback) {
        this.success = success;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(success, value);
    }
}
