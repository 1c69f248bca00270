/*
 * Pairs a loading view with a dismissed flag, which a query callback checks before it hides that
 * view.
 */
package app.util;

import android.widget.RelativeLayout;

// A screen's checkout-refresh state.
public final class ResponseHandler {
    public RelativeLayout loadingView;
    public boolean dismissed;

    public ResponseHandler(RelativeLayout loadingView) {
        this.loadingView = loadingView;
    }
}
