// Stand-in for the Shopify storefront HTTP API: GraphQL endpoint and checkout delivery options.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class StorefrontServer {
    // The first name after the first '{', skipping an "alias:"; then its arguments up to its selection.
    public static final Pattern ROOT_FIELD = Pattern.compile("\\{\\s*(?:\\w+\\s*:\\s*)?(\\w+)([^{]*)");
    public static final Pattern GLOBAL_ID = Pattern.compile("\"(gid://[^\"]+)\"");

    public final MockWebServer server = new MockWebServer();
    public final HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
    public final List<String> queries = new CopyOnWriteArrayList<>();
    public final JsonObject data;

    public StorefrontServer(JsonObject data) {
        this.data = data;
    }

    public static StorefrontServer start(int port, Path dataFile) throws IOException {
        StorefrontServer storefront = new StorefrontServer(JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject());
        storefront.server.useHttps(new HandshakeCertificates.Builder().heldCertificate(storefront.certificate).build().sslSocketFactory());
        storefront.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return storefront.answer(request);
            }
        });
        storefront.server.start(port);
        return storefront;
    }

    public static void main(String[] args) throws Exception {
        start(8443, Path.of("stubs/server/storefront-data.json"));
        Thread.currentThread().join();
    }

    public String domain() {
        return "localhost:" + server.getPort();
    }

    public void installTrust() {
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
    }

    public List<String> receivedQueries() {
        return queries;
    }

    public void close() {
        server.close();
    }

    public MockResponse answer(RecordedRequest request) {
        String path = request.getUrl().encodedPath();
        if (request.getMethod().equals("GET") && path.startsWith("/api/checkouts/") && path.endsWith("/delivery_options.json")) {
            return json(200, resolve(data.get("delivery_options")));
        }
        if (!path.equals("/api/graphql.json")) {
            return new MockResponse.Builder().code(404).build();
        }
        if (request.getHeaders().get("X-Shopify-Storefront-Access-Token") == null) {
            return json(401, errors(List.of("Unauthorized")));
        }
        String query = JsonParser.parseString(request.getBody().utf8()).getAsJsonObject().get("query").getAsString();
        queries.add(query);
        Matcher root = ROOT_FIELD.matcher(query);
        String field = root.find() ? root.group(1) : "";
        JsonElement value = resolve(field.equals("node") || field.equals("nodes") ? nodesFor(field, root.group(2)) : data.get(field));
        if (value != null && value.isJsonObject() && value.getAsJsonObject().has("__errors")) {
            List<String> messages = value.getAsJsonObject().getAsJsonArray("__errors").asList().stream().map(JsonElement::getAsString).toList();
            return json(200, errors(messages));
        }
        JsonObject fields = new JsonObject();
        fields.add(field, value);
        JsonObject body = new JsonObject();
        body.add("data", fields);
        return json(200, body);
    }

    // node(id:) answers the "nodes" entry with that id, else the "node" entry; nodes(ids:) answers those with the ids.
    public JsonElement nodesFor(String field, String arguments) {
        JsonElement nodes = resolve(data.get("nodes"));
        if (nodes == null || !nodes.isJsonArray()) {
            return field.equals("nodes") ? nodes : data.get("node");
        }
        JsonArray found = new JsonArray();
        Matcher id = GLOBAL_ID.matcher(arguments);
        while (id.find()) {
            for (JsonElement node : nodes.getAsJsonArray()) {
                if (node.getAsJsonObject().get("id").getAsString().equals(id.group(1))) {
                    found.add(node);
                }
            }
        }
        if (field.equals("nodes")) {
            return found;
        }
        return found.isEmpty() ? data.get("node") : found.get(0);
    }

    // A string naming a "$…" entry of the data file stands for that entry, so payloads share one checkout and address.
    public JsonElement resolve(JsonElement value) {
        if (value != null && value.isJsonPrimitive() && value.getAsString().startsWith("$") && data.has(value.getAsString())) {
            return resolve(data.get(value.getAsString()));
        }
        if (value != null && value.isJsonObject()) {
            JsonObject copy = new JsonObject();
            value.getAsJsonObject().entrySet().forEach(entry -> copy.add(entry.getKey(), resolve(entry.getValue())));
            return copy;
        }
        if (value != null && value.isJsonArray()) {
            JsonArray copy = new JsonArray();
            value.getAsJsonArray().forEach(item -> copy.add(resolve(item)));
            return copy;
        }
        return value;
    }

    public static JsonObject errors(List<String> messages) {
        JsonArray list = new JsonArray();
        for (String message : messages) {
            JsonObject error = new JsonObject();
            error.addProperty("message", message);
            list.add(error);
        }
        JsonObject body = new JsonObject();
        body.add("errors", list);
        return body;
    }

    public static MockResponse json(int code, JsonElement body) {
        return new MockResponse.Builder().code(code).setHeader("Content-Type", "application/json").body(String.valueOf(body)).build();
    }
}
