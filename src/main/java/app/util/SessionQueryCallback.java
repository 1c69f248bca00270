/*
 * Handles the result of a checkout query. On success it replaces the application's shopSession
 * with a session built from the returned checkout JSON. Afterwards it may hide a screen's loading
 * view.
 */
package app.util;

import android.view.View;

import app.graphql.GraphClient;
import app.graphql.GraphQlSchema;
import app.graphql.GraphResponse;

import com.matkit.MatkitApplication;

public final class SessionQueryCallback implements GraphClient.Callback {
    public final ResponseHandler handler;

    // handler may be null when no screen waits for the result.
    public SessionQueryCallback(ResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(GraphResponse response) {
        // A checkout id that the shop no longer holds answers a null node, and leaves no session.
        if (response.isSuccessful() && response.root() instanceof GraphQlSchema.ResponseModel checkout) {
            MatkitApplication.instance.shopSession = new GraphQlSchema.ShopSession(checkout.json);
        }
        // Runs whether or not the query succeeded. It is skipped once the owning screen's
        // onDestroy has set dismissed, so a late result never touches a destroyed screen's view.
        if (handler != null && !handler.dismissed) {
            handler.loadingView.setVisibility(View.GONE);
        }
    }
}
