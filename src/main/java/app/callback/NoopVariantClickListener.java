/*
 * Shared stateless listener that swallows clicks; its one INSTANCE can be reused for any number of
 * views.
 */
package app.callback;

import android.view.View;

public final class NoopVariantClickListener implements View.OnClickListener {
    public static final NoopVariantClickListener INSTANCE = new NoopVariantClickListener();

    @Override
    public final void onClick(View view) {
        // Consumes the click without any action.
    }
}
