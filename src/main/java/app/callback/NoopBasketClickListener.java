package app.callback;

import android.view.View;

/**
 * Stateless, so the one shared INSTANCE serves every view needing a no-op click.
 */
public final class NoopBasketClickListener implements View.OnClickListener {
    public static final NoopBasketClickListener INSTANCE = new NoopBasketClickListener();

    @Override
    public final void onClick(View view) {
        // Consumes the click without any action.
    }
}
