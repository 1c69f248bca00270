/*
 * Receives a request's outcome: its results on success, its error messages on failure.
 */
package app.shopify.api;

public interface ResultCallback {
    void onResult(boolean success, Object... results);
}
