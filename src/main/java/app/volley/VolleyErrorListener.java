/*
 * Adapts Volley request failures to a ResultCallback by reporting false together with the error's
 * message.
 */
package app.volley;

import app.shopify.api.ResultCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyErrorListener implements Response.ErrorListener {
    public final ResultCallback callback;

    public VolleyErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf turns a null message into the text "null", so the callback always
        // receives a string.
        callback.onResult(false, String.valueOf(error.getMessage()));
    }
}
