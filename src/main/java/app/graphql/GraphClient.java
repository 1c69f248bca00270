/*
 * Posts GraphQL text to a shop's Storefront API over HTTPS and hands the parsed response to a
 * callback. Queries and mutations both go through send, which runs on one shared background
 * thread, so requests run one at a time in submission order. Only queries can retry under a
 * RetryPolicy. The callback runs on the given Handler, or on the main looper when none is given.
 */
package app.graphql;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class GraphClient {
    /**
     * One thread serves every client; the daemon flag means this thread does not keep the JVM
     * alive.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "graphql");
        thread.setDaemon(true);
        return thread;
    });

    private final String shopDomain;
    private final String storefrontToken;

    public GraphClient(String shopDomain, String storefrontToken) {
        this.shopDomain = shopDomain;
        this.storefrontToken = storefrontToken;
    }

    public QueryCall callFor(GraphQlSchema.GraphQlQuery query) {
        return new QueryCall(query);
    }

    public MutationCall clientFor(GraphQlSchema.GraphQlRequest request) {
        return new MutationCall(request);
    }

    public interface Callback {
        void onResult(GraphResponse response);
    }

    public final class QueryCall {
        private final GraphQlSchema.GraphQlQuery query;

        QueryCall(GraphQlSchema.GraphQlQuery query) {
            this.query = query;
        }

        public void execute(Callback callback) {
            // A null handler and a null policy mean a single attempt, with the result delivered on
            // the main thread.
            execute(null, null, callback);
        }

        public void execute(Handler handler, RetryPolicy policy, Callback callback) {
            send(query, handler, policy, callback);
        }
    }

    public final class MutationCall {
        private final GraphQlSchema.GraphQlRequest request;

        MutationCall(GraphQlSchema.GraphQlRequest request) {
            this.request = request;
        }

        public void execute(Callback callback) {
            execute(null, callback);
        }

        public void execute(Handler handler, Callback callback) {
            // Mutations pass a null policy, so they are sent exactly once.
            send(request, handler, null, callback);
        }
    }

    private void send(FieldQuery<?> query, Handler handler, RetryPolicy policy, Callback callback) {
        BACKGROUND.execute(() -> {
            GraphResponse response = post(query);
            // attempt counts the sends made so far. With maxCount 3 there are at most three sends,
            // and each retry happens only while shouldRetry accepts the last response. Retry n
            // waits delayFor(n-1), so the first retry uses delayFor(0).
            for (int attempt = 1; policy != null && attempt < policy.maxCount && policy.condition.shouldRetry(response); attempt++) {
                SystemClock.sleep(policy.delayFor(attempt - 1));
                response = post(query);
            }
            // The lambda below can't capture response because the loop reassigns it, so a final
            // copy is taken here.
            GraphResponse result = response;
            (handler != null ? handler : new Handler(Looper.getMainLooper())).post(() -> callback.onResult(result));
        });
    }

    private GraphResponse post(FieldQuery<?> query) {
        // A null query yields an error response without touching the network.
        if (query == null) {
            return new GraphResponse(null, null, new IllegalStateException("no session"), null);
        }
        String text = query.builder.toString();
        try {
            HttpsURLConnection connection = (HttpsURLConnection) new URL("https://" + shopDomain + "/api/graphql.json").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("X-Shopify-Storefront-Access-Token", storefrontToken);
            try (OutputStream out = connection.getOutputStream()) {
                // The query text is wrapped as the query member of a JSON body and encoded as
                // UTF-8.
                out.write(new JSONObject().put("query", text).toString().getBytes(StandardCharsets.UTF_8));
            }
            // The body is read whatever the status: GraphQL errors come with 4xx codes too.
            InputStream body = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            try (InputStream in = body) {
                // The X-Request-Id header is kept with the response; a body that isn't JSON throws
                // and falls into the catch below.
                return new GraphResponse(text, new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)), null, connection.getHeaderField("X-Request-Id"));
            }
        } catch (Exception e) {
            // Every failure, from connecting to parsing, becomes an error response that carries
            // the query text, so the callback still runs.
            return new GraphResponse(text, null, e, null);
        }
    }
}
