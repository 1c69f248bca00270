/*
 * A single-method hook that lets a caller run some action again.
 */
package app.action;

public interface RetryAction {
    void retry();
}
