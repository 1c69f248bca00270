package app.shopify.api

import android.content.Context
import android.text.TextUtils
import app.callback.CartRequest
import app.callback.CheckoutIdRequest
import app.callback.HeaderBuilder
import app.graphql.GraphQlSchema
import app.graphql.GraphQlSchema.GraphQlConverter
import app.graphql.GraphQlSchema.GraphQlQuery
import app.graphql.GraphQlSchema.GraphQlRequest
import app.graphql.GraphQlSchema.CheckoutInput
import app.graphql.GraphQlSchema.CheckoutAddress
import app.graphql.GraphQlSchema.CartLine
import app.graphql.GraphQlSchema.CheckoutModel
import app.graphql.GraphQlSchema.CustomerModel
import app.graphql.GraphQlSchema.CartModel
import app.graphql.GraphQlSchema.CheckoutIdSource
import app.graphql.GraphQlSchema.CustomerCredentials
import app.graphql.RetryPolicy
import app.graphql.fields.GraphQlId
import app.graphql.fields.GraphQlFieldFactory
import app.graphql.fields.QueryField
import app.graphql.sets.BatchFieldSet
import app.graphql.sets.FieldSet
import app.graphql.batch.FieldSetBatch
import app.graphql.batch.FieldSetMeta
import app.shopify.core.AccountStore
import app.util.BatchCallback
import app.shopify.core.ShopifyFieldFactory
import app.shopify.query.ShippingCountriesCallback
import app.shopify.request.StringQueryRequest
import app.shopify.checkout.CheckoutRequest
import app.shopify.customer.CustomerLoginRequest
import app.shopify.update.AssociateCheckout
import app.shopify.update.CheckoutUpdateRequest
import app.shopify.address.AddressRequest
import app.shopify.address.GraphQlIdRequest
import app.volley.VolleyErrorListener
import app.volley.VolleyResultListener
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.matkit.MatkitApplication
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object ShopifyRequests {
    private var deliveryQueue: RequestQueue? = null

    @JvmStatic
    fun fetchByString(contentRequest: String, callback: ResultCallback) {
        val request = StringHolder(contentRequest)

        val schema = GraphQlSchema.requestOf(Collections.emptyList<QueryField>(), request)
        val executor = MatkitApplication.instance.graphQl().clientFor(schema)

        executor.execute(ResponseListener(callback, schema, 0))
    }

    @JvmStatic
    fun requestWithRetry(context: Context, callback: ErrorCallback) {
        val call = MatkitApplication.instance.graphQl().callFor(buildShopQuery())

        val timeUnit = TimeUnit.MILLISECONDS

        // With MILLISECONDS, toMillis(1000) returns 1000 unchanged.
        val retryPolicy = RetryPolicy(12, timeUnit.toMillis(1000), 1.2f, RetryCondition(callback), null)

        call.execute(null, retryPolicy, ErrorListener(callback, context))
    }

    @JvmStatic
    fun buildShopQuery(): GraphQlQuery? {
        // With no shop session, the app's missing-session handling runs and null is returned
        // instead of a query.
        if (MatkitApplication.instance.shopSession == null) {
            MatkitApplication.instance.onSessionMissing()
            return null
        }

        val fields = ShopifyFieldFactory.defaultFields()
        val sb = StringBuilder("query")
        for (f in fields) {
            sb.append(" ").append(f)
        }
        // The builder is shared with the query object, so the opening brace must be appended
        // before the selection is written.
        sb.append(" {")
        val query = GraphQlQuery(sb)
        query.selectById(MatkitApplication.instance.shopSession!!.id, FieldSet.DEFAULT)
        // The closing brace goes in only after the selection, so it ends the query body.
        sb.append('}')
        return query
    }

    /**
     * Builds a GraphQL request from the default fields for the given checkout id and source.
     *
     * @param checkoutId       The identifier of the checkout.
     * @param checkoutIdSource The checkout's source.
     * @return The GraphQL request.
     */
    @JvmStatic
    fun buildRequestForId(checkoutId: GraphQlId, checkoutIdSource: CheckoutIdSource): GraphQlRequest {
        // The checkout id and its source are wrapped together, so both must be supplied.
        return GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), CheckoutIdRequest(checkoutId, checkoutIdSource))
    }

    @JvmStatic
    fun associateCheckoutCustomer(callback: ResultCallback) {
        val shopAccount = AccountStore.accountForToken(io.realm.Realm.getDefaultInstance())
        val customerToken = shopAccount?.accessToken()

        // TextUtils.isEmpty treats a null token as empty. Both a token and a shop session are
        // required before the request is sent.
        if (!TextUtils.isEmpty(customerToken) && MatkitApplication.instance.shopSession != null) {
            val request = AssociateCheckout(customerToken)
            val schema = GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), request)
            val executor = MatkitApplication.instance.graphQl().clientFor(schema)
            executor.execute(CustomerEmailResponseHandler(callback, schema))
        } else {
            Analytics.logEvent("token is empty or checkout is null", "didn't call service", "Shopify", "checkoutCustomerAssociateV2", null)
            // Both failure cases log the same event and report false without a network call.
            callback.onResult(false)
        }
    }

    @JvmStatic
    fun buildQueryForId(id: GraphQlId): GraphQlQuery {
        val queryFields = ShopifyFieldFactory.defaultFields()
        val sb = StringBuilder("query")
        for (field in queryFields) {
            sb.append(" ").append(field)
        }
        sb.append(" {")
        val query = GraphQlQuery(sb)
        // This has the same shape as buildShopQuery, but it selects the given id with the BY_ID
        // field set and does not check for a session.
        query.selectById(id, FieldSet.BY_ID)
        sb.append('}')
        return query
    }

    /*
    * Submit items to the Shopify checkout.
    */
    @JvmStatic
    fun submitCartLines(callback: ResultCallback) {
        val cartLines = ArrayList<CartLine>()
        val productsVariantsIdsAndQuantities = MatkitApplication.instance.cartQuantities()
        for (productVariantId in productsVariantsIdsAndQuantities.keys) {
            val quantity = productsVariantsIdsAndQuantities[productVariantId]!!
            // Variants with a zero or negative quantity are left out of the line items. If all are
            // left out, an empty list is sent.
            if (quantity < 1) continue

            val cartLine = CartLine(quantity, GraphQlId(productVariantId))
            cartLines.add(cartLine)
        }

        val checkout = MatkitApplication.instance.checkoutInfo()
        // With no checkout, nothing is sent and the callback is never called.
        if (checkout == null || checkout.checkout == null) {
            return
        }

        val checkoutInput = CheckoutInput()
        val checkoutModel = MatkitApplication.instance.checkoutInfo().checkout
        // The shipping address is rebuilt from the current checkout, so the update sends it back
        // along with the new line items.
        val checkoutAddress = CheckoutAddress(GraphQlConverter.fromGraphQl(checkoutModel))
        checkoutInput.shippingAddress = GraphQlFieldFactory.addressValue(checkoutAddress)
        checkoutInput.lineItems = GraphQlFieldFactory.lineItemsValue(cartLines)

        val graphql = GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), CheckoutUpdateRequest(checkoutInput))
        val httpClient = MatkitApplication.instance.graphQl().clientFor(graphql)
        httpClient.execute(ResponseWrapper(graphql, callback))
    }

    /**
     * Executes a GraphQL query for two String arguments and calls
     * callback after completion.
     *
     * @param arg1     The first query argument.
     * @param arg2     The second query argument.
     * @param callback Custom [ErrorCallback] implementation.
     */
    @JvmStatic
    fun mutateTwoStrings(arg1: String?, arg2: String?, callback: ErrorCallback) {
        val query = GraphQlSchema.queryOf(ShopifyFieldFactory.defaultFields(), StringPairRequest(arg1, arg2))
        MatkitApplication.instance.graphQl().callFor(query)
                .execute(ResponseHandler(callback))
    }

    /**
     * Executes a specified GraphQL query and calls callback once query
     * has been processed by a server.
     *
     * @param argument String argument to be passed to GraphQL query.
     * @param callback Custom [ErrorCallback] implementation.
     */
    @JvmStatic
    fun queryByString(argument: String, callback: ErrorCallback) {
        val query = GraphQlSchema.queryOf(ShopifyFieldFactory.defaultFields(), StringRequest(argument))

        MatkitApplication.instance.graphQl().callFor(query)
                .execute(ResponseHandlerTwo(callback))
    }

    /**
     * Executes a GraphQL query for a specified string, processes the result
     * with provided callback and calls it once it finishes executing.
     *
     * @param currentCountriesSet The string argument of the query.
     * @param batchCallback       Custom [BatchCallback] implementation.
     */
    @JvmStatic
    fun fetchWithCallback(currentCountriesSet: String?, batchCallback: BatchCallback) {
        // A fresh list collects this call's results for the batch callback.
        val products = ArrayList<Any>()
        val graphql = GraphQlSchema.queryOf(ShopifyFieldFactory.defaultFields(), ShippingCountriesCallback(currentCountriesSet))

        MatkitApplication.instance.graphQl()
                .callFor(graphql)
                .execute(BatchResponseHandler(graphql, batchCallback, products))
    }

    /**
     * Executes a GraphQL query for a specified list of ids, processes the result
     * with provided callback and calls it once it finishes executing.
     *
     * @param batchIds      A list of ids to read from the backend.
     * @param productBatchCallback Custom [BatchCallback] implementation.
     */
    @JvmStatic
    fun fetchInBatches(batchIds: ArrayList<String>?, productBatchCallback: BatchCallback) {
        // A null or empty id list completes at once with true, and no request is sent.
        if (batchIds == null || batchIds.size <= 0) {
            productBatchCallback.onComplete(true)
            return
        }

        val ids = ArrayList<GraphQlId>()
        for (id in batchIds) {
            ids.add(GraphQlId(id))
        }

        // Lists longer than 50 ids are split so that no single query selects more than 50. Exactly
        // 50 ids still takes the single-request branch below.
        if (ids.size > 50) {
            // This is the ceiling of size / 50. For example, 101 ids gives 2 full fifties plus a
            // remainder, so 3 requests.
            val numberOfRequest = if (ids.size % 50 > 0) (ids.size / 50) + 1 else ids.size / 50
            // Rounded up so that every id falls into one of the requests.
            val bucket = (ids.size + numberOfRequest - 1) / numberOfRequest
            // One counter is shared by every chunk's handler, together with numberOfRequest, so
            // completion can be tracked across all the parallel requests.
            val requestCount = AtomicInteger()

            for (i in 0 until numberOfRequest) {
                // Each chunk collects its results in its own list.
                val products = ArrayList<Any>()
                // The last slice is clamped to the list end. For 101 ids, bucket is (101 + 2) / 3
                // = 34, giving [0,34), [34,68) and [68,101); the last slice holds 33 ids.
                val bucketIds = ids.subList(i * bucket, Math.min((i + 1) * bucket, ids.size))
                val queryFields = ShopifyFieldFactory.defaultFields()
                val sb = StringBuilder("query")
                for (field in queryFields) {
                    sb.append(" ").append(field)
                }
                sb.append(" {")
                val graphql = GraphQlQuery(sb)
                graphql.selectByIds(bucketIds, FieldSetBatch.BY_IDS)
                sb.append('}')

                MatkitApplication.instance.graphQl()
                        .callFor(graphql)
                        .execute(BatchProgressHandler(graphql, requestCount, numberOfRequest, productBatchCallback, products))
            }
        } else {
            val products = ArrayList<Any>()
            val queryFields = ShopifyFieldFactory.defaultFields()
            val sb = StringBuilder("query")
            for (field in queryFields) {
                sb.append(" ").append(field)
            }
            sb.append(" {")
            val graphql = GraphQlQuery(sb)
            // The single-request path uses BatchFieldSet, while chunked requests use
            // FieldSetBatch.
            graphql.selectByIds(ids, BatchFieldSet.BY_IDS)
            sb.append('}')

            MatkitApplication.instance.graphQl()
                    .callFor(graphql)
                    .execute(SingleBatchHandler(graphql, productBatchCallback, products))
        }
    }

    /**
     * Processes a GraphQL request for a specified argument, processes the result
     * with provided callback and calls it once it finishes executing.
     *
     * @param handle   The argument to pass to GraphQL query.
     * @param callback Custom [ErrorCallback] implementation.
     */
    @JvmStatic
    fun queryByHandle(handle: String?, callback: ErrorCallback) {
        // A null handle reports an error right away, and no query is built.
        if (handle == null) {
            callback.onResponse(false, "")
            return
        }

        val queryFields = ShopifyFieldFactory.defaultFields()
        val sb = StringBuilder("query")
        for (field in queryFields) {
            sb.append(" ").append(field)
        }
        sb.append(" {")
        val query = GraphQlQuery(sb)
        query.selectByString(handle, BatchFieldSet.COLLECTION)
        sb.append('}')

        MatkitApplication.instance.graphQl().callFor(query)
                .execute(FieldResponseHandler(query, callback))
    }

    /**
     * Loads the delivery options of the current checkout through the REST API.
     *
     * @param context  Context used to create the request queue.
     * @param callback Custom [ResultCallback] implementation.
     */
    @JvmStatic
    fun fetchDeliveryOptions(context: Context, callback: ResultCallback) {
        // With no session, nothing is sent and the callback is not called.
        val session = MatkitApplication.instance.shopSession ?: return MatkitApplication.instance.onSessionMissing()
        // One Volley request queue, made on the first call, serves every call.
        val queue = deliveryQueue ?: Volley.newRequestQueue(context).also { deliveryQueue = it }
        val url = StringBuilder("https://").append(AccountStore.shopSettings(io.realm.Realm.getDefaultInstance()).domain())
                .append("/api/checkouts/").append(ShopifyFieldFactory.plainId(session.id))
                .append("/delivery_options.json").toString()
        // The null body sends no JSON payload.
        queue.add(object : JsonObjectRequest(Request.Method.GET, url, null, VolleyResultListener(callback), VolleyErrorListener(callback)) {
            override fun getHeaders(): Map<String, String> {
                val headers = HeaderBuilder.headersOf("content-type", "application/json", "accepts", "*/*")
                // The checkout version header is fixed, and the storefront token is read fresh
                // each time headers are built.
                headers["x-shopify-checkout-version"] = "2019-03-18"
                headers["X-Shopify-Storefront-Access-Token"] = AccountStore.shopSettings(io.realm.Realm.getDefaultInstance()).storefrontAccessToken()
                return headers
            }
        })
    }

    /**
     * Executes a GraphQL query for a specified list of ids, processes the result
     * with provided callback and calls it once it finishes executing.
     *
     * @param customerList A list of ids.
     * @param callback     Custom [ErrorCallback] implementation.
     */
    @JvmStatic
    fun queryByIds(customerList: ArrayList<String>, callback: ErrorCallback) {
        val customerIds = ArrayList<GraphQlId>()
        for (customersId in customerList) {
            customerIds.add(GraphQlId(customersId))
        }

        val queryFields = ShopifyFieldFactory.defaultFields()
        val sb = StringBuilder("query")
        for (field in queryFields) {
            sb.append(" ").append(field)
        }
        sb.append(" {")
        val query = GraphQlQuery(sb)
        // Every id is selected in one query, with no 50-id split.
        query.selectByIds(customerIds, FieldSetMeta.BY_IDS)
        sb.append('}')

        MatkitApplication.instance.graphQl().callFor(query)
                .execute(ResponseDispatcher(callback, query))
    }

    /**
     * Executes a GraphQL query for a specified argument, processes the result
     * with provided callback and calls it once it finishes executing.
     *
     * @param requestId Id to be passed to GraphQL query.
     * @param callback  Custom [ErrorCallback] implementation.
     */
    @JvmStatic
    fun queryById(requestId: GraphQlId, callback: ErrorCallback) {
        val query = GraphQlSchema.queryOf(ShopifyFieldFactory.defaultFields(), GraphQlIdRequest(requestId))
        MatkitApplication.instance.graphQl().callFor(query)
                .execute(IdResponseHandler(query, callback))
    }

    /**
     * Executes a GraphQL mutation with the given credentials.
     *
     * @param email    The first credential.
     * @param password The second credential.
     */
    @JvmStatic
    fun updateCheckout(email: String?, password: String?, callback: ErrorCallback) {
        val customer = CustomerCredentials(email, password)
        val graphql = GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), CustomerLoginRequest(customer))
        MatkitApplication.instance.graphQl().clientFor(graphql)
                .execute(CustomerResponseHandler(callback, graphql))
    }

    /**
     * Executes a GraphQL mutation for the customer's id and the stored access token,
     * processes the result with provided callback and calls it once it finishes executing.
     *
     * @param customer Customer whose id is passed to the mutation.
     * @param callback Custom [ErrorCallback] implementation.
     */
    @JvmStatic
    fun queryCustomerById(customer: CustomerModel, callback: ErrorCallback) {
        val id = customer.id
        // With no stored account, the request is still sent, but with an empty token.
        val token = if (AccountStore.accountForToken(io.realm.Realm.getDefaultInstance()) != null) AccountStore.accountForToken(io.realm.Realm.getDefaultInstance())!!.accessToken() else ""
        val request = CustomerByIdRequest(token, id)

        val graphql = GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), request)
        MatkitApplication.instance.graphQl().clientFor(graphql)
                .execute(CheckoutResponseHandler(graphql, callback, 0))
    }

    @JvmStatic
    fun buildRequest(checkout: CheckoutModel?): GraphQlRequest? {
        val shopSession = MatkitApplication.instance.shopSession
        // The address request is used only when requiresShipping is known and false. A null value
        // falls through to the checkout request.
        return if (shopSession != null && shopSession.requiresShipping() != null && !shopSession.requiresShipping()) {
            val request = AddressRequest(checkout, 5)
            GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), request)
        } else if (MatkitApplication.instance.shopSession == null) {
            MatkitApplication.instance.onSessionMissing()
            null
        } else GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), CheckoutRequest(checkout))
    }

    @JvmStatic
    fun sendStringRequest(handle: String, callback: ErrorCallback) {
        // With no session, nothing is sent and the callback is not called.
        if (MatkitApplication.instance.shopSession == null) {
            MatkitApplication.instance.onSessionMissing()
            return
        }

        val graphql = GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), HandleRequest(handle))
        MatkitApplication.instance.graphQl().clientFor(graphql)
                .execute(null, ResponseCallback(graphql, callback))
    }

    @JvmStatic
    fun fetchWithString(currentCountriesSet: String?, callback: ErrorCallback) {
        val graphql = GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), StringQueryRequest(currentCountriesSet))

        MatkitApplication.instance.graphQl()
                .clientFor(graphql)
                .execute(StringResponseCallback(graphql, callback))
    }

    @JvmStatic
    fun executeRequest(graphql: GraphQlRequest, callback: ErrorCallback) {
        MatkitApplication.instance.graphQl().clientFor(graphql)
                .execute(ErrorResponseCallback(graphql, callback))
    }

    @JvmStatic
    fun executeWithModel(cartModel: CartModel?, callback: ErrorCallback) {
        var request: GraphQlRequest? = null
        // With no session, request stays null and the execute step below is skipped, so the
        // callback is not called.
        if (MatkitApplication.instance.shopSession == null) {
            MatkitApplication.instance.onSessionMissing()
        } else {
            request = GraphQlSchema.requestOf(ShopifyFieldFactory.defaultFields(), CartRequest(cartModel))
        }
        if (request != null) {
            MatkitApplication.instance.graphQl().clientFor(request)
                    .execute(null, ResponseDispatcher(request, callback))
        }
    }
}
