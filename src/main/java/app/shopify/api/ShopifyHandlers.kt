/*
 * Turns GraphClient responses into callback calls. Each handler checks isSuccessful. On success it
 * passes results built from the response (its nodes, its root or the mutation results); on failure
 * it passes the messages that report logged through Analytics. Mutation results holding a
 * ShopSession, and ErrorListener's root, replace MatkitApplication.instance.shopSession, which
 * later requests read. Batch handlers instead append nodes to a shared products list, index it
 * through AccountStore.saveList and report one boolean, while RetryCondition is the retry rule for
 * a checkout still being prepared.
 */
package app.shopify.api

import android.content.Context
import android.util.Log
import app.callback.ErrorDialogRunnable
import app.graphql.FieldQuery
import app.graphql.GraphClient
import app.graphql.GraphQlSchema.CustomerAccount
import app.graphql.GraphQlSchema.GraphQlRequest
import app.graphql.GraphQlSchema.ResponseModel
import app.graphql.GraphQlSchema.ShopSession
import app.graphql.GraphResponse
import app.graphql.RetryPolicy
import app.shopify.core.AccountStore
import app.util.BatchCallback
import com.bugsnag.android.Event
import com.google.gson.Gson
import com.matkit.MatkitApplication
import io.realm.Realm
import java.util.concurrent.atomic.AtomicInteger

// Logs a failed response and returns its messages for the callback.
private fun report(response: GraphResponse): Array<String> {
    val messages = response.errorMessages()
    // The first message, if any, names the logged event; the query, root field, JSON body and
    // request id go along as details.
    Analytics.logEvent(messages.firstOrNull().orEmpty(), response.query, "Shopify", response.rootField(), response.json?.toString(), response.requestId)
    return messages.toTypedArray()
}

// The mutation results; a returned checkout becomes the current one.
private fun sessionResults(response: GraphResponse): Array<Any?> {
    val results = response.results()
    // Only the first ShopSession is kept; a response with none leaves the current session as it
    // was.
    results.filterIsInstance<ShopSession>().firstOrNull()?.let { MatkitApplication.instance.shopSession = it }
    return results.toTypedArray()
}

/**
 * A root that is not a ResponseModel gives a session over null JSON.
 */
private fun rootSession(response: GraphResponse) = ShopSession((response.root() as? ResponseModel)?.json)

private inline fun respond(response: GraphResponse, callback: ErrorCallback, results: () -> Array<out Any?>) {
    // Being inline, the results lambda runs only on success, so a failed response never builds
    // results; the callback then gets false and the messages as strings.
    if (response.isSuccessful) callback.onResponse(true, *results()) else callback.onResponse(false, *report(response))
}

private inline fun respond(response: GraphResponse, callback: ResultCallback, results: () -> Array<out Any?>) {
    if (response.isSuccessful) callback.onResult(true, *results()) else callback.onResult(false, *report(response))
}

// Saves a batch's nodes into products; returns whether the response succeeded.
private fun collect(response: GraphResponse, products: ArrayList<Any>): Boolean {
    if (!response.isSuccessful) {
        report(response)
        return false
    }
    // Nodes are added to the list shared by the batch's responses, and the whole list is saved
    // each time, so each node is indexed by id and handle as soon as its response arrives.
    products.addAll(response.nodes())
    AccountStore.saveList(products)
    return true
}

class ResponseListener(val callback: ResultCallback, val request: FieldQuery<*>, val mode: Int) : GraphClient.Callback {
    override fun onResult(response: GraphResponse) {
        // The customer of the last successful query stays in the store for when the next one fails.
        (response.root() as? CustomerAccount)?.let { Realm.getDefaultInstance().put("customer", it) }
        // On success the nodes and callback go to ErrorDialogRunnable with mode 3 rather than
        // straight to the callback.
        if (response.isSuccessful) ErrorDialogRunnable(response.nodes(), callback, 3).run() else callback.onResult(false, *report(response))
    }
}

class ErrorListener(val callback: ErrorCallback, val context: Context) : GraphClient.Callback {
    override fun onResult(response: GraphResponse) = respond(response, callback) {
        MatkitApplication.instance.shopSession = rootSession(response)
        // The new session is the callback's only result.
        arrayOf(MatkitApplication.instance.shopSession)
    }
}

class CustomerEmailResponseHandler(val callback: ResultCallback, val request: FieldQuery<*>) : GraphClient.Callback {
    override fun onResult(response: GraphResponse) = respond(response, callback) { sessionResults(response) }
}

class ResponseWrapper(val request: FieldQuery<*>, val callback: ResultCallback) : GraphClient.Callback {
    override fun onResult(response: GraphResponse) = respond(response, callback) { sessionResults(response) }
}

class ResponseHandler(val callback: ErrorCallback) : GraphClient.Callback {
    /**
     * The node list is passed as one result, not spread into several.
     */
    override fun onResult(response: GraphResponse) = respond(response, callback) { arrayOf(response.nodes()) }
}

class ResponseHandlerTwo(val callback: ErrorCallback) : GraphClient.Callback {
    /**
     * The root object is the only result.
     */
    override fun onResult(response: GraphResponse) = respond(response, callback) { arrayOf(response.root()) }
}

class FieldResponseHandler(val request: FieldQuery<*>, val callback: ErrorCallback) : GraphClient.Callback {
    override fun onResult(response: GraphResponse) = respond(response, callback) { arrayOf(response.root()) }
}

class IdResponseHandler(val request: FieldQuery<*>, val callback: ErrorCallback) : GraphClient.Callback {
    override fun onResult(response: GraphResponse) = respond(response, callback) { arrayOf(response.root()) }
}

class BatchResponseHandler(val request: FieldQuery<*>, val callback: BatchCallback, val products: ArrayList<Any>) : GraphClient.Callback {
    override fun onResult(response: GraphResponse) = callback.onComplete(collect(response, products))
}

class SingleBatchHandler(val request: FieldQuery<*>, val callback: BatchCallback, val products: ArrayList<Any>) : GraphClient.Callback {
    override fun onResult(response: GraphResponse) = callback.onComplete(collect(response, products))
}

class BatchProgressHandler(
        val request: FieldQuery<*>,
        val counter: AtomicInteger,
        val total: Int,
        val callback: BatchCallback,
        val products: ArrayList<Any>) : GraphClient.Callback {
    override fun onResult(response: GraphResponse) {
        // collect runs before the count rises, so the final chunk's nodes are in products before
        // onComplete. The counter must start at 0 and be shared by every handler of the batch,
        // with total equal to the chunks sent. With 3 chunks, the call that brings the counter to
        // 3 reports.
        val success = collect(response, products)
        // Only the last chunk to answer reports, with its own outcome.
        if (counter.incrementAndGet() == total) callback.onComplete(success)
    }
}

class ResponseDispatcher(val callback: ErrorCallback, val request: FieldQuery<*>) : GraphClient.Callback {
    /**
     * Builds the same handler with the arguments in the other order.
     */
    constructor(request: FieldQuery<*>, callback: ErrorCallback) : this(callback, request)

    /**
     * A mutation gives its session results, and any other query gives its nodes with nulls
     * dropped. So [a, null, b] yields a and b, and result positions no longer match the requested
     * ids.
     */
    override fun onResult(response: GraphResponse) = respond(response, callback) {
        // An unknown or deleted id has no node.
        if (request is GraphQlRequest) sessionResults(response) else response.nodes().filterNotNull().toTypedArray()
    }
}

class CustomerResponseHandler(val callback: ErrorCallback, val request: FieldQuery<*>) : GraphClient.Callback {
    override fun onResult(response: GraphResponse) = respond(response, callback) { sessionResults(response) }
}

class CheckoutResponseHandler(val request: FieldQuery<*>, val callback: ErrorCallback, val mode: Int) : GraphClient.Callback {
    override fun onResult(response: GraphResponse) = respond(response, callback) { sessionResults(response) }
}

class ResponseCallback(val request: FieldQuery<*>, val callback: ErrorCallback) : GraphClient.Callback {
    override fun onResult(response: GraphResponse) = respond(response, callback) { sessionResults(response) }
}

class StringResponseCallback(val request: FieldQuery<*>, val callback: ErrorCallback) : GraphClient.Callback {
    override fun onResult(response: GraphResponse) = respond(response, callback) { sessionResults(response) }
}

class ErrorResponseCallback(val request: FieldQuery<*>, val callback: ErrorCallback) : GraphClient.Callback {
    override fun onResult(response: GraphResponse) = respond(response, callback) { sessionResults(response) }
}

/**
 * A failed response is not retried under this rule; only a successful one whose session is not
 * ready yet is.
 */
class RetryCondition(val callback: ErrorCallback) : RetryPolicy.Condition {
    // Asks again while the checkout is still being prepared.
    override fun shouldRetry(response: GraphResponse) = response.isSuccessful && !rootSession(response).isReady
}

object Analytics {
    /**
     * Every event built by logEvent is appended here.
     */
    val reported: MutableList<Event> = ArrayList()

    fun logEvent(message: String, detail: String?, channel: String?, endpoint: String, extra: Any?, requestId: String? = null) {
        // Each message becomes a Bugsnag Event over a RuntimeException that carries the details
        // attached by RequestDetailsOnError; it is then kept in reported and logged as a warning
        // under the endpoint.
        val event = Event(RuntimeException(message))
        RequestDetailsOnError(endpoint, null, channel, detail ?: "", Gson(), extra, requestId).attachRequestDetails(event)
        reported.add(event)
        Log.w("Shopify", "$endpoint: $message")
    }
}
