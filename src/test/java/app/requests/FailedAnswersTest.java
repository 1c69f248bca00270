/*
 * Checks that requests the server fails reach three different callback shapes as a false result
 * carrying the server's messages. Each such failure must also be reported with a "Request Detail"
 * metadata map. Answers are collected in arrival order and taken one at a time by next. Because
 * lastDetails reads the newest reported event, a test must read the details before the next
 * request reports again.
 */
package app.requests;

import static app.shopify.api.ShopifyRequests.*;
import static com.matkit.MatkitApplication.instance;
import static org.junit.Assert.*;

import app.ServerTest;
import app.graphql.GraphQlSchema.ShopSession;
import app.shopify.api.*;

import com.bugsnag.android.Event;
import com.google.gson.Gson;

import java.util.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FailedAnswersTest extends ServerTest {
    final List<Object> answers = new ArrayList<>();
    /**
     * Records each answer as "ok [messages]", so one string comparison checks both the flag and
     * the messages.
     */
    final ErrorCallback answer = (ok, messages) -> answers.add(ok + " " + List.of(messages));

    @Override
    public String dataFile() {
        return "src/test/resources/requests/failed-answers.json";
    }

    Object next() {
        // Waits until at least one answer has arrived, then takes the oldest, so answers are
        // consumed in the order they came.
        await(() -> !answers.isEmpty());
        return answers.remove(0);
    }

    String lastDetails() {
        List<Event> reported = Analytics.INSTANCE.getReported();
        return reported.get(reported.size() - 1).metadata.get("Request Detail").toString();
    }

    @Test
    public void failedAnswersReachEachKindOfCallbackAsFalseWithTheMessagesAndAreLogged() throws Exception {
        instance.shopSession = new ShopSession(new JSONObject().put("id", "gid://shopify/Checkout/c1"));
        ShopRequests.fetchShop(instance, answer);
        assertEquals("false [Checkout not found]", next());
        // A failed shop fetch is not retried: the server saw exactly one query.
        assertEquals(1, server.queries.size());
        assertTrue(lastDetails().contains("Endpoint=node, "));
        String mutation = "customerAddressCreate(customerAccessToken:\"t\",address:{}){customerUserErrors{message}}";
        fetchByString(mutation, answer::onResponse);
        assertEquals("false [Unidentified customer]", next());
        // Captured now because the batch fetch below reports its own failure, and lastDetails
        // would then return that one.
        String details = lastDetails();
        fetchInBatches(new ArrayList<>(List.of("gid://shopify/Product/1")), answers::add);
        assertEquals(false, next());
        // Gson's toJson of a String gives it back as a quoted JSON string with its inner quotes
        // escaped, which is how the raw response appears in the details.
        String response = new Gson().toJson("{\"data\":{\"customerAddressCreate\":{\"customerUserErrors\":[{\"message\":\"Unidentified customer\"}]}}}");
        assertEquals("{Channel=Shopify, Endpoint=customerAddressCreate, Request=mutation {" + mutation + "}, Response=" + response + ", RequestID=request-2}", details);
    }

    @Test
    public void requestDetailsAttachTheRequestIdOnlyWhenNonEmpty() {
        Event event = new Event(new RuntimeException("failed"));
        new RequestDetailsOnError("shop", null, null, List.of("query"), new Gson(), 1, "request-1").attachRequestDetails(event);
        assertEquals("{Channel=null, Endpoint=shop, Request=[query], Response=1, RequestID=request-1}", event.metadata.get("Request Detail").toString());
        assertEquals("shop failed", event.a.s);
        event = new Event(new RuntimeException("failed"));
        // With an empty request id, the RequestID entry is left out of the map, and a null
        // response is written as null.
        new RequestDetailsOnError("shop", null, null, "", new Gson(), null, "").attachRequestDetails(event);
        assertEquals("{Channel=null, Endpoint=shop, Request=, Response=null}", event.metadata.get("Request Detail").toString());
    }
}
