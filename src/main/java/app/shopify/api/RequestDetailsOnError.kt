/*
 * Copies the details of a request into a Bugsnag event: the constructor keeps the endpoint,
 * channel, request, response and request id, and attachRequestDetails writes them together under
 * one "Request Detail" metadata section.
 */
package app.shopify.api

import android.text.TextUtils
import app.errors.ErrorEnricher
import com.bugsnag.android.Event
import com.bugsnag.android.Severity
import com.google.gson.Gson

class RequestDetailsOnError(
        val endpoint: String,
        groupingHash: String?,
        val channel: String?,
        val request: Any,
        val gson: Gson,
        val response: Any?,
        val requestId: String?) : ErrorEnricher {

    override fun attachRequestDetails(error: Event): Boolean {
        val totalRequestEndpoint = endpoint
        val severity = Severity.WARNING
        val totalChannel = channel
        val data = request
        val responseString = response
        val requestId = requestId

        if (severity != null) {
            error.a.a.k = severity
        } else {
            error.b("severity")
        }

        error.a.s = totalRequestEndpoint + " " + error.a.t

        error.addMetadata("Request Detail", "Channel", totalChannel)
        error.addMetadata("Request Detail", "Endpoint", totalRequestEndpoint)
        // A String request is stored unchanged, and any other object is stored through its
        // toString.
        if (data is String) {
            error.addMetadata("Request Detail", "Request", data)
        } else {
            error.addMetadata("Request Detail", "Request", data.toString())
        }
        // Gson serializes the response, so a null response is stored as the text "null".
        error.addMetadata("Request Detail", "Response", gson.toJson(responseString))
        // TextUtils.isEmpty is true for both null and "", so the RequestID entry appears only when
        // an id was given.
        if (!TextUtils.isEmpty(requestId)) {
            error.addMetadata("Request Detail", "RequestID", requestId)
        }
        return true
    }
}
