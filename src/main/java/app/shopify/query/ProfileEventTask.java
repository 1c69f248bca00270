package app.shopify.query;

import app.events.AccountDeletedEvent;

/**
 * Stateless, so the single INSTANCE is reused. It posts an AccountDeletedEvent on the app's event bus.
 */
public final class ProfileEventTask implements Runnable {
    public static final ProfileEventTask INSTANCE = new ProfileEventTask();

    @Override
    public final void run() {
        bus.EventDispatcher.shared().dispatch(new AccountDeletedEvent());
    }
}
