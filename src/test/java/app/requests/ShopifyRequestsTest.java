/*
 * Drives the request builders against a test server and checks both the answers and the exact
 * query text sent. The helper first resets the shared ok flag, starts a request with the one
 * recording callback, waits for the answer and returns its first value, so each test issues its
 * requests one after another. loadSession reloads the checkout session and then empties the
 * recorded queries, so sent(0) is the first query the test itself makes. Queries built by the
 * request helpers carry an @inContext prefix for country and language. Queries built from
 * definitions by mutate and query start with a bare "mutation {" or "query {".
 */
package app.requests;

import static app.shopify.api.ShopifyRequests.*;
import static com.matkit.MatkitApplication.instance;
import static org.junit.Assert.*;

import android.os.SystemClock;

import app.ServerTest;
import app.background.LocalizationJsonWriter;
import app.events.*;
import app.graphql.GraphQlSchema;
import app.graphql.GraphQlSchema.*;
import app.graphql.fields.GraphQlId;
import app.graphql.fields.Input;
import app.model.ProductListParams;
import app.shopify.api.*;
import app.shopify.core.AccountStore;
import app.shopify.query.*;
import app.util.BatchCallback;
import app.util.CheckoutManager;

import io.realm.Realm;

import java.util.*;
import java.util.function.Consumer;

import mockwebserver3.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopifyRequestsTest extends ServerTest {
    static final String ID = "gid://shopify/Checkout/c1?key=k1";
    /**
     * Prefix expected on queries that are sent with the app's country and language context.
     */
    static final String QUERY = "query @inContext(country:US,language:EN) {";
    static final String MUTATION = "mutation @inContext(country:US,language:EN) {";
    static final String ADDRESS_ID = "gid://shopify/MailingAddress/1";
    static final String TOKEN = "customer-token";
    /**
     * Opening of the argument list that the checkout mutations share. The tests append each
     * mutation's own arguments after the comma.
     */
    static final String CHECKOUT_ARGUMENT = "(checkoutId:\"" + ID + "\",";

    Boolean ok;
    Object[] results;
    int answers;
    /**
     * The one callback all tests share. Because answers counts every call, a test can assert that
     * a request was never answered at all.
     */
    final ErrorCallback answer = (success, values) -> {
        ok = success;
        results = values;
        answers++;
    };

    Object first(Consumer<ErrorCallback> request) {
        ok = null;
        request.accept(answer);
        await(() -> ok != null);
        // Yields null when the answer carried no values.
        return results.length > 0 ? results[0] : null;
    }

    String sent(int index) {
        return server.queries.get(index);
    }

    void loadSession() {
        instance.onSessionMissing();
        await(() -> instance.shopSession != null);
        // Cleared so the session load's own queries do not shift the indices that sent uses.
        server.queries.clear();
    }

    @Test
    public void fetchByStringHandsTheSavedPayloadToTheResultCallback() {
        String text = "customerUpdate(customerAccessToken:\"customer-token\",customer:{}){customer{id},customerUserErrors{message}}";
        // fetchByString wraps the text in "mutation {...}" with no context prefix, and the
        // callback receives the saved models as a list.
        List<?> saved = (List<?>) first(reply -> fetchByString(text, reply::onResponse));
        assertEquals("mutation {" + text + "}", sent(0));
        assertTrue(((ResponseModel) saved.get(0)).get("customer") instanceof CustomerAccount);
    }

    @Test
    public void shopQueryIsRetriedWhileTheCheckoutIsNotReady() {
        loadSession();
        // Marks the stored checkout as not ready, so every shop fetch finds it unready and
        // retries.
        server.data.getAsJsonArray("checkouts").get(0).getAsJsonObject().addProperty("ready", false);
        long start = SystemClock.uptimeMillis();
        ShopSession session = (ShopSession) first(reply -> ShopRequests.fetchShop(instance, reply));
        // One first try plus eleven retries make twelve queries. After the last retry, the unready
        // session is returned as it is.
        assertEquals(12, server.queries.size());
        // Each wait is 1000 ms times 1.2 to the power of the retry number, truncated: 1000, 1200,
        // 1440, 1728, then 2073 from 2073.6, 2488 from 2488.32, and so on up to 6191.
        // Robolectric's clock only moves as scheduled work runs, so uptime grows by exactly this
        // sum.
        assertEquals(1000 + 1200 + 1440 + 1728 + 2073 + 2488 + 2985 + 3583 + 4299 + 5159 + 6191, SystemClock.uptimeMillis() - start);
        // substring(7) drops the leading "query {" of CHECKOUT_NODE so the context prefix can take
        // its place.
        assertEquals(QUERY + CHECKOUT_NODE.substring(7), sent(11));
        assertFalse(session.isReady());
    }

    @Test
    public void requestAndQueryForCheckoutId() {
        // With the WEB source, the request for a checkout id is a checkoutCompleteFree mutation.
        assertTrue(buildRequestForId(new GraphQlId(ID), CheckoutIdSource.WEB).builder.toString().startsWith(MUTATION + "checkoutCompleteFree(checkoutId:\"" + ID + "\"){checkout{id,"));
        GraphQlQuery query = buildQueryForId(new GraphQlId(ID));
        // The query built for an id asks only for the checkout's order status url and ready flag.
        ShopSession checkout = (ShopSession) first(reply -> instance.graphQl().callFor(query).execute(new ResponseDispatcher(reply, query)));
        assertEquals(QUERY + "node(id:\"" + ID + "\"){__typename,... on Checkout{orderStatusUrl,ready}}}", sent(0));
        assertTrue(checkout.isReady());
    }

    @Test
    public void loginThenAssociateCheckoutCustomer() {
        loadSession();
        // updateCheckout logs in through customerAccessTokenCreate and answers with the new token.
        assertNotNull(((ResponseModel) first(reply -> updateCheckout("ada@example.com", "secret", reply))).getString("accessToken"));
        assertTrue(sent(0).startsWith(MUTATION + "customerAccessTokenCreate(input:{email:\"ada@example.com\",password:\"secret\"}){customerAccessToken{"));
        assertTrue(first(reply -> associateCheckoutCustomer(reply::onResponse)) instanceof ShopSession);
        assertTrue(sent(1).contains("checkoutCustomerAssociateV2" + CHECKOUT_ARGUMENT + "customerAccessToken:\"customer-token\"){checkout{"));
        AccountStore.clearAccount();
        int logged = Analytics.INSTANCE.getReported().size();
        // Without an account, the association answers false before anything is sent. The callback
        // has already run, one failure is reported, and the server still holds only its two
        // queries.
        associateCheckoutCustomer(answer::onResponse);
        assertFalse(ok);
        assertEquals(logged + 1, Analytics.INSTANCE.getReported().size());
        assertEquals(2, server.queries.size());
    }

    @Test
    public void submitCartLinesSendsPositiveQuantitiesWithTheAddress() {
        CheckoutManager.getInstance().setShippingAddress(null);
        instance.cartQuantities().put("gid://shopify/ProductVariant/1", 2);
        instance.cartQuantities().put("gid://shopify/ProductVariant/2", 0);
        // Sent before any session exists. The assertion below shows that this request is never
        // answered, even after the session loads.
        submitCartLines(answer::onResponse);
        instance.onSessionMissing();
        await(() -> instance.shopSession != null);
        assertEquals(0, answers);
        assertTrue(first(reply -> submitCartLines(reply::onResponse)) instanceof ShopSession);
        // Only two queries reach the server, and the second is the submit. The line with quantity
        // 0 is left out of lineItems.
        assertEquals(2, server.queries.size());
        assertTrue(sent(1).contains("lineItems:[{quantity:2,variantId:\"gid://shopify/ProductVariant/1\"}]){checkout{"));
        assertTrue(sent(1).contains(",shippingAddress:{address1:\"1 Main St\","));
    }

    @Test
    public void searchShopFieldCountryAndShippingLine() {
        loadSession();
        // mutateTwoStrings searches products by text and sort key, with a page size of 20.
        assertEquals(1, ((List<?>) first(reply -> mutateTwoStrings("shirt", "TITLE", reply))).size());
        assertTrue(first(reply -> queryByString("shipsToCountries", reply)) instanceof Shop);
        first(reply -> fetchWithString("CA", reply));
        first(reply -> sendStringRequest("express", reply));
        assertTrue(sent(0).startsWith(QUERY + "products(first:20,query:\"shirt\",sortKey:TITLE){"));
        assertEquals(QUERY + "shop{shipsToCountries}}", sent(1));
        assertTrue(sent(2).startsWith(MUTATION + "checkoutShippingAddressUpdateV2" + CHECKOUT_ARGUMENT + "shippingAddress:{country:\"CA\"}){checkout{"));
        assertTrue(sent(3).startsWith(MUTATION + "checkoutShippingLineUpdate" + CHECKOUT_ARGUMENT + "shippingRateHandle:\"express\"){checkout{"));
    }

    @Test
    public void withoutSessionNothingIsSentAndTheCheckoutIsReloaded() {
        sendStringRequest("express", answer);
        executeWithModel(new CartModel(new ArrayList<>()), answer);
        // Without a session, both builders return null instead of a request.
        assertNull(buildRequest(new CheckoutModel()));
        assertNull(buildShopQuery());
        ShopRequests.fetchShop(instance, answer);
        // Without a session, the server receives only checkout node queries, five in all, before
        // the session is back.
        await(() -> server.queries.size() == 5 && ok != null && instance.shopSession != null);
        assertTrue(server.queries.stream().allMatch(query -> query.startsWith(QUERY + "node(")));
        // Of the calls above, only one answers, with the text "no session".
        assertEquals(1, answers);
        assertEquals("no session", results[0]);
    }

    @Test
    public void collectionByHandleFillsTheScreenList() {
        // Dropping the cached nodes entry makes the collection come from the server.
        Realm.getDefaultInstance().remove("nodes");
        List<Object> collections = new ArrayList<>();
        fetchWithCallback("frontpage", new CustomerAddressUpdateMutation(collections, BatchCompletionTask.keysOf(List.of("frontpage")), (BatchCallback) success -> ok = success));
        await(() -> ok != null);
        assertEquals(QUERY + "collection(handle:\"frontpage\"){handle,title,image{url,id}}}", sent(0));
        assertTrue(ok);
        assertEquals("Front page", ((ResponseModel) collections.get(0)).getString("title"));
        queryByHandle(null, answer);
        // A null handle answers at once with an empty string, so results can be read without
        // waiting.
        assertEquals("", results[0]);
        assertTrue(first(reply -> queryByHandle("frontpage", reply)) instanceof ResponseModel);
        assertEquals(QUERY + "collection(handle:\"frontpage\"){__typename,id,handle,title,image{url}}}", sent(1));
    }

    @Test
    public void fetchInBatchesSplitsAbove50Ids() {
        fetchInBatches(null, success -> answers++);
        fetchInBatches(new ArrayList<>(), success -> answers++);
        // A null or empty id list answers at once, without sending any query.
        assertEquals(2, answers);
        List<Integer> sentBeforeAnswer = new ArrayList<>();
        BatchCallback callback = success -> sentBeforeAnswer.add(server.queries.size());
        String product = "gid://shopify/Product/1";
        // The callback records how many queries had been sent when it ran, which shows that it
        // runs only after every batch is out.
        fetchInBatches(new ArrayList<>(Collections.nCopies(50, product)), callback);
        await(() -> sentBeforeAnswer.size() == 1);
        fetchInBatches(new ArrayList<>(Collections.nCopies(101, product)), callback);
        await(() -> sentBeforeAnswer.size() == 2);
        // 50 ids fit in one query. 101 ids go out as three queries, making 1 + 3 = 4 sent when the
        // second answer arrives.
        assertEquals(List.of(1, 4), sentBeforeAnswer);
        assertTrue(sent(0).endsWith("/1\"]){__typename,... on Collection{id,handle,title,image{url}},... on Product{id,handle,title}}}"));
        for (int i = 1; i < 4; i++) {
            // Splitting on "gid:" counts the ids in each query: the 101 ids are shared out as 34,
            // 34 and 33 rather than 50, 50 and 1.
            assertEquals(i < 3 ? 34 : 33, sent(i).split("gid:").length - 1);
        }
    }

    @Test
    public void deliveryOptionsAreFetchedWithCheckoutHeaders() throws Exception {
        instance.shopSession = new ShopSession(new JSONObject().put("id", ID));
        JSONObject options = (JSONObject) first(reply -> fetchDeliveryOptions(instance, reply::onResponse));
        assertEquals(2, options.getJSONArray("delivery_options").length());
        RecordedRequest request = server.server.takeRequest();
        // Delivery options are fetched over REST. The path takes the checkout's id segment and
        // drops its key parameter.
        assertEquals("GET /api/checkouts/c1/delivery_options.json HTTP/1.1", request.getRequestLine());
        assertEquals("2019-03-18", request.getHeaders().get("x-shopify-checkout-version"));
        assertEquals("storefront-token", request.getHeaders().get("X-Shopify-Storefront-Access-Token"));
        first(reply -> fetchDeliveryOptions(instance, reply::onResponse));
        // Volley starts four network dispatcher threads per request queue, so a count of four
        // shows that the second fetch reused the first queue.
        assertEquals(4, Thread.getAllStackTraces().keySet().stream().filter(com.android.volley.NetworkDispatcher.class::isInstance).count());
        instance.shopSession = null;
        // With no session, the fetch reloads the checkout, which the wait below observes.
        fetchDeliveryOptions(instance, answer::onResponse);
        await(() -> instance.shopSession != null);
    }

    @Test
    public void addressesProductAndDefaultAddressWithoutAccount() {
        CustomerModel address = (CustomerModel) first(reply -> queryByIds(new ArrayList<>(List.of(ADDRESS_ID)), reply));
        assertEquals("shirt", ((ResponseModel) first(reply -> queryById(new GraphQlId("gid://shopify/Product/1"), reply))).getString("handle"));
        AccountStore.clearAccount();
        // With the account cleared, the query sends an empty access token and answers with the
        // server's message.
        assertEquals("Unidentified customer", first(reply -> queryCustomerById(address, reply)));
        assertTrue(sent(1).endsWith(",formattedArea},... on Product{id,handle,title}}}"));
        assertTrue(sent(2).contains("(customerAccessToken:\"\",addressId:\"" + ADDRESS_ID + "\"){customer{id},"));
    }

    @Test
    public void buildRequestWritesTheAddressAsNoteOnlyWhenShippingIsNotRequired() throws Exception {
        CheckoutModel address = new CheckoutModel();
        address.city = Input.of("Springfield");
        instance.shopSession = new ShopSession(new JSONObject().put("id", ID));
        // While the session does not say otherwise, an address is sent as a shipping address
        // update.
        assertTrue(buildRequest(address).builder.toString().startsWith(MUTATION + "checkoutShippingAddressUpdateV2("));
        // Once the checkout does not require shipping, the address goes out as the checkout note,
        // using the city.
        instance.shopSession.json.put("requiresShipping", false);
        first(reply -> executeRequest(buildRequest(address), reply));
        assertTrue(sent(0).startsWith(MUTATION + "checkoutAttributesUpdateV2" + CHECKOUT_ARGUMENT + "input:{note:\"Springfield\"}){checkout{"));
    }

    /**
     * Field lists the server selects for an address and a checkout. The expected texts below are
     * built from them.
     */
    static final String ADDRESS = "id,address1,address2,city,country,phone,zip,firstName,lastName,company,province,countryCodeV2,name,formattedArea";
    static final String CHECKOUT = "{id,webUrl,ready,requiresShipping,orderStatusUrl,shippingLine{handle},shippingAddress{" + ADDRESS + "}}";
    static final String CHECKOUT_NODE = "query {node(id:\"" + ID + "\"){__typename,... on Checkout" + CHECKOUT + "}}";
    /**
     * Tail of the mutations' selections: the user errors of the returned object, then the closing
     * braces.
     */
    static final String ERRORS = "UserErrors{code,field,message}}}";

    Object mutate(MutationDefinition definition) {
        return first(reply -> executeRequest(GraphQlSchema.requestOf(List.of(), definition), reply));
    }

    Object query(QueryDefinition definition) {
        GraphQlQuery query = GraphQlSchema.queryOf(definition);
        return first(reply -> instance.graphQl().callFor(query).execute(new ResponseDispatcher(reply, query)));
    }

    @Test
    public void customerAddressCreateUpdateAndDeleteTexts() {
        CheckoutModel address = new CheckoutModel();
        address.city = Input.of("Spring\"field");
        // Input.of(null) writes an explicit null, and the quote in the city is escaped with a
        // backslash in the sent text.
        address.zip = Input.of(null);
        CustomerModel saved = (CustomerModel) mutate(new AddressCreateMutation(TOKEN, address));
        assertTrue(mutate(new CustomerAddressUpdateMutation(TOKEN, saved, address)) instanceof CustomerModel);
        assertNull(mutate(new CustomerAddressDeleteMutation(saved.getId(), TOKEN)));
        String input = "address:{city:\"Spring\\\"field\",zip:null}){customerAddress{id,formattedArea,company,address1,";
        // The create and update selections list the address fields in different orders, and the
        // assertions pin each order exactly.
        assertEquals("mutation {customerAddressCreate(customerAccessToken:\"" + TOKEN + "\"," + input + "address2,province,countryCodeV2,city,country,firstName,lastName,name,phone,zip},customer" + ERRORS, sent(0));
        assertEquals("mutation {customerAddressUpdate(customerAccessToken:\"" + TOKEN + "\",id:\"" + saved.getId() + "\"," + input + "countryCodeV2,address2,city,province,country,firstName,lastName,name,phone,zip},customer" + ERRORS, sent(1));
        assertEquals("mutation {customerAddressDelete(id:\"" + saved.getId() + "\",customerAccessToken:\"" + TOKEN + "\"){deletedCustomerAddressId,customer" + ERRORS, sent(2));
    }

    @Test
    public void discountCodeMutationAndCheckoutNodeTexts() {
        loadSession();
        assertTrue(mutate(new DiscountCodeMutation("SAVE10")) instanceof ShopSession);
        // Given an id instead of a code, the same class acts as a query definition that loads the
        // checkout node.
        assertEquals("Springfield", ((ShopSession) query(new DiscountCodeMutation(new GraphQlId(ID)))).getShippingAddress().getCity());
        // This instance is also a query definition, and it sends the same checkout node query, as
        // sent(2) shows.
        query(LocalizationJsonWriter.defaultInstance);
        assertEquals("mutation {checkoutDiscountCodeApplyV2(discountCode:\"SAVE10\",checkoutId:\"" + ID + "\"){checkout" + CHECKOUT + ",checkout" + ERRORS, sent(0));
        assertEquals(CHECKOUT_NODE, sent(1));
        assertEquals(CHECKOUT_NODE, sent(2));
    }

    @Test
    public void customerCreateAndCustomerByTokenTexts() {
        SignUpInput input = new SignUpInput();
        input.email = "a@b.c";
        input.password = "pw";
        input.firstName = Input.of("Ada");
        input.phone = Input.of(null);
        input.acceptsMarketing = Input.of(true);
        assertTrue(mutate(new SignUpCallback(input)) instanceof CustomerAccount);
        assertEquals("#1001", ((ResponseModel) query(new SignUpCallback(TOKEN))).getString("name"));
        // Only fields given a value or an explicit Input appear, so lastName is left out and phone
        // is written as null.
        assertEquals("mutation {customerCreate(input:{email:\"a@b.c\",password:\"pw\",firstName:\"Ada\",phone:null,acceptsMarketing:true}){customer{id,email,firstName,lastName,acceptsMarketing},customer" + ERRORS, sent(0));
        assertEquals("query {customer(customerAccessToken:\"" + TOKEN + "\"){__typename,id,email,firstName,lastName,orders(first:20){edges{node{id,name,processedAt,shippingAddress{" + ADDRESS + "}}}}}}", sent(1));
    }

    @Test
    public void productsQueryWritesOnlyTheArgumentsSet() {
        query(new ProductsQuery(new ProductListParams(ProductSortKeys.PRICE, true), "gid://shopify/Product/2"));
        assertEquals("[shirt]", Arrays.stream(results).map(product -> ((ResponseModel) product).getString("handle")).toList().toString());
        // Removing pageSize from the stored config drops the first argument. With no sort, order
        // or cursor set, the products query then has no arguments at all.
        AccountStore.findConfig(Realm.getDefaultInstance()).json.remove("pageSize");
        query(new ProductsQuery(new ProductListParams(null, null), null));
        String selection = "{__typename,edges{cursor,node{id,handle,title}},pageInfo{hasNextPage}}}";
        assertEquals("query {products(first:20,sortKey:PRICE,reverse:true,after:\"gid://shopify/Product/2\")" + selection, sent(0));
        assertEquals("query {products" + selection, sent(1));
    }

    @Test
    public void collectionWithoutHandleAddressNodesAndLocalizationTexts() {
        // The nodes query selects MailingAddress fields and answers with the address model.
        assertEquals("Ada", ((CustomerModel) query(new ShippingFragmentCallback(new ArrayList<>(List.of(new GraphQlId(ADDRESS_ID)))))).getFirstName());
        query(LocalizationJsonWriter.localizationInstance);
        assertEquals("CAD", ((ResponseModel) ((ResponseModel) results[1]).get("currency")).getString("isoCode"));
        String country = "{name,isoCode,availableLanguages{name,endonymName,isoCode},currency{name,isoCode,symbol},unitSystem}";
        // Without a handle, the collection query carries no argument.
        assertEquals("query {collection{handle,title,image{url,id}}}", GraphQlSchema.queryOf(new ShippingCountriesCallback(null)).builder.toString());
        assertEquals("query {nodes(ids:[\"" + ADDRESS_ID + "\"]){__typename,... on MailingAddress{" + ADDRESS + "}}}", sent(0));
        assertEquals("query {localization{availableCountries" + country + ",country" + country + "}}", sent(1));
    }
}
