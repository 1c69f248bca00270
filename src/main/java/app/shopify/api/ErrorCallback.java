/*
 * Callback for a finished request with a success flag and any number of results.
 */
package app.shopify.api;

public interface ErrorCallback {
    void onResponse(boolean success, Object... results);
}
