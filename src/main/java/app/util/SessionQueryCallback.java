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
        if (response.isSuccessful()) {
            MatkitApplication.instance.shopSession = new GraphQlSchema.ShopSession(((GraphQlSchema.ResponseModel) response.root()).json);
        }
        if (handler != null && !handler.dismissed) {
            handler.loadingView.setVisibility(View.GONE);
        }
    }
}
