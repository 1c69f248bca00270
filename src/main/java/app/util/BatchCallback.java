/*
 * Receives one success flag when a batch of product requests has finished.
 */
package app.util;

public interface BatchCallback {
    void onComplete(boolean success);
}
