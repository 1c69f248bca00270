/*
 * One-method callback that reports only whether an operation succeeded.
 */
package common;

public interface ResultCallback {
    void onResult(boolean success);
}
