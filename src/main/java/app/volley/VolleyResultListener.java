/*
 * Adapts a successful Volley JSON response to a ResultCallback by reporting true together with the
 * parsed object.
 */
package app.volley;

import app.shopify.api.ResultCallback;

import com.android.volley.Response;

import org.json.JSONObject;

public final class VolleyResultListener implements Response.Listener<JSONObject> {
    public final ResultCallback callback;

    public VolleyResultListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject json) {
        callback.onResult(true, json);
    }
}
