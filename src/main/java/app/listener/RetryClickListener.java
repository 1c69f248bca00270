/*
 * Runnable that calls the action's retry on every run; the mode passed in does not change what run
 * does.
 */
package app.listener;

import app.action.RetryAction;

// Modes 2 and 3 both retry.
public final class RetryClickListener implements Runnable {
    public final RetryAction action;

    public RetryClickListener(RetryAction action, int mode) {
        this.action = action;
    }

    @Override
    public void run() {
        action.retry();
    }
}
