// Stand-in for R8-outlined code: delivery-options listener lambda.
package androidx.core.view.inputmethod;

import app.shopify.api.ResultCallback;

import com.android.volley.Response;

import org.json.JSONObject;

public final class a_2 implements Response.Listener<JSONObject> {
    public final ResultCallback callback;

    public a_2(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject json) {
        callback.onResult(true, json);
    }
}
