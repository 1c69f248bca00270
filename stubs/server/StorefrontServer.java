// Stand-in for the Shopify storefront HTTP API: GraphQL endpoint, checkout delivery options and the web checkout's pay step.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;

import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class StorefrontServer {
    public static final String UNIDENTIFIED = "Unidentified customer";

    public final MockWebServer server = new MockWebServer();
    public final HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
    public final List<String> queries = new CopyOnWriteArrayList<>();
    // The shop, loaded from the data file and changed by what is sent to it.
    public final JsonObject data;
    public int lastId = 100;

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

    public synchronized MockResponse answer(RecordedRequest request) {
        String path = request.getUrl().encodedPath();
        if (request.getMethod().equals("GET") && path.startsWith("/api/checkouts/") && path.endsWith("/delivery_options.json")) {
            return json(200, data.get("delivery_options"));
        }
        // The web checkout's pay step: a POST to a checkout's web URL completes it.
        for (JsonElement checkout : list("checkouts")) {
            if (request.getMethod().equals("POST") && checkout.getAsJsonObject().get("webUrl").getAsString().endsWith(path)) {
                complete(checkout.getAsJsonObject());
                return new MockResponse.Builder().code(200).body("Paid").build();
            }
        }
        if (!path.equals("/api/graphql.json")) {
            return new MockResponse.Builder().code(404).build();
        }
        // Only the header's presence is checked, not the token's value, which Shopify does check.
        if (request.getHeaders().get("X-Shopify-Storefront-Access-Token") == null) {
            return json(401, errors(List.of("Unauthorized")));
        }
        String query = JsonParser.parseString(request.getBody().utf8()).getAsJsonObject().get("query").getAsString();
        queries.add(query);
        JsonObject fields = new JsonObject();
        try {
            for (Field field : new Parser(query).operation()) {
                // A data entry named after the field with "__errors" makes it fail (a test's outage).
                JsonElement failure = data.get(field.name());
                if (failure != null && failure.isJsonObject() && failure.getAsJsonObject().has("__errors")) {
                    return json(200, errors(failure.getAsJsonObject().getAsJsonArray("__errors").asList().stream().map(JsonElement::getAsString).toList()));
                }
                fields.add(field.alias(), project(resolve(field.name(), field.arguments()), field.selection()));
            }
        } catch (RuntimeException e) {
            // A failure in any field discards every field's data, while a GraphQL server can still
            // return the fields that succeeded beside the error.
            return json(200, errors(List.of(String.valueOf(e.getMessage()))));
        }
        JsonObject body = new JsonObject();
        body.add("data", fields);
        return json(200, body);
    }

    public JsonElement resolve(String field, JsonObject arguments) {
        JsonObject checkout = find(list("checkouts"), "id", string(arguments, "checkoutId"));
        JsonObject customer = customerFor(string(arguments, "customerAccessToken"));
        JsonObject address = customer == null ? null : find(customer.getAsJsonArray("addresses"), "id", string(arguments, arguments.has("addressId") ? "addressId" : "id"));
        String missing = customer == null ? UNIDENTIFIED : null;
        String addressMissing = missing != null ? missing : address == null ? "Address does not exist" : null;
        if (field.startsWith("checkout")) {
            return payload("checkout", checkout, checkout == null ? "Checkout does not exist" : changeCheckout(field, checkout, arguments, customer));
        }
        switch (field) {
            case "node":
                return node(string(arguments, "id"));
            case "nodes":
                JsonArray nodes = new JsonArray();
                arguments.getAsJsonArray("ids").forEach(id -> nodes.add(node(id.getAsString())));
                return nodes;
            case "collection":
                return find(list("collections"), "handle", string(arguments, "handle"));
            case "customer":
                return customer;
            case "products":
                return products(arguments);
            case "customerCreate":
                JsonObject input = arguments.getAsJsonObject("input");
                if (find(list("customers"), "email", string(input, "email")) != null) {
                    return payload("customer", null, "Email has already been taken");
                }
                JsonObject created = create("Customer", JsonParser.parseString("{\"addresses\":[],\"accessTokens\":[],\"orders\":{\"edges\":[]}}").getAsJsonObject(), input);
                data.getAsJsonArray("customers").add(created);
                return payload("customer", created, null);
            case "customerAccessTokenCreate":
                JsonObject credentials = arguments.getAsJsonObject("input");
                JsonObject holder = find(list("customers"), "email", string(credentials, "email"));
                if (holder == null || !credentials.get("password").equals(holder.get("password"))) {
                    return payload("customerAccessToken", null, UNIDENTIFIED);
                }
                JsonObject token = new JsonObject();
                token.addProperty("accessToken", UUID.randomUUID().toString());
                token.addProperty("expiresAt", Instant.now().plus(30, ChronoUnit.DAYS).toString());
                holder.getAsJsonArray("accessTokens").add(token.get("accessToken"));
                return payload("customerAccessToken", token, null);
            case "customerAccessTokenDelete":
                if (missing == null) {
                    customer.getAsJsonArray("accessTokens").remove(arguments.get("customerAccessToken"));
                }
                return payload("deletedAccessToken", arguments.get("customerAccessToken"), missing);
            case "customerUpdate":
                if (missing == null) {
                    merge(customer, arguments.getAsJsonObject("customer"));
                }
                return payload("customer", customer, missing);
            case "customerAddressCreate":
                JsonObject saved = missing != null ? null : create("MailingAddress", new JsonObject(), arguments.getAsJsonObject("address"));
                if (saved != null) {
                    customer.getAsJsonArray("addresses").add(saved);
                }
                return payload("customerAddress", saved, missing);
            case "customerAddressUpdate":
                if (addressMissing == null) {
                    merge(address, arguments.getAsJsonObject("address"));
                }
                return payload("customerAddress", address, addressMissing);
            case "customerAddressDelete":
                if (addressMissing == null) {
                    customer.getAsJsonArray("addresses").remove(address);
                }
                return payload("deletedCustomerAddressId", arguments.get("id"), addressMissing);
            case "customerDefaultAddressUpdate":
                if (addressMissing == null) {
                    customer.add("defaultAddress", address);
                }
                return payload("customer", customer, addressMissing);
            case "productReviewCreate":
                if (find(list("products"), "id", string(arguments, "productId")) == null) {
                    throw new IllegalArgumentException("Product does not exist");
                }
                JsonObject review = create("Review", new JsonObject(), arguments);
                data.getAsJsonArray("reviews").add(review);
                JsonObject result = new JsonObject();
                result.add("review", review);
                return result;
            case "shop":
            case "localization":
                return data.get(field);
            default:
                // Unknown query fields resolve to null here, while a GraphQL server rejects them
                // with a validation error.
                return JsonNull.INSTANCE;
        }
    }

    // Applies a checkout mutation; returns its user error, or null.
    public String changeCheckout(String field, JsonObject checkout, JsonObject arguments, JsonObject customer) {
        switch (field) {
            case "checkoutLineItemsReplace":
                checkout.add("lineItems", arguments.get("lineItems"));
                break;
            case "checkoutShippingAddressUpdateV2":
                JsonObject shippingAddress = create("MailingAddress", new JsonObject(), arguments.getAsJsonObject("shippingAddress"));
                if (checkout.get("shippingAddress") instanceof JsonObject previous) {
                    shippingAddress.add("id", previous.get("id"));
                }
                checkout.add("shippingAddress", shippingAddress);
                break;
            case "checkoutShippingLineUpdate":
                JsonObject line = new JsonObject();
                line.add("handle", arguments.get("shippingRateHandle"));
                checkout.add("shippingLine", line);
                break;
            case "checkoutAttributesUpdateV2":
                merge(checkout, arguments.getAsJsonObject("input"));
                break;
            case "checkoutCustomerAssociateV2":
                if (customer == null) {
                    return UNIDENTIFIED;
                }
                checkout.add("customer", customer.get("id"));
                break;
            case "checkoutDiscountCodeApplyV2":
                if (!data.getAsJsonArray("discountCodes").contains(arguments.get("discountCode"))) {
                    return "Discount code Unable to find a valid discount matching the code entered";
                }
                checkout.add("discountCode", arguments.get("discountCode"));
                break;
            case "checkoutCompleteFree":
                complete(checkout);
                break;
            default:
                throw new IllegalArgumentException("Field '" + field + "' doesn't exist on type 'Mutation'");
        }
        return null;
    }

    public static void complete(JsonObject checkout) {
        // Completion only sets the order status URL, while Shopify also creates an order, which
        // this code never adds to the customer's orders.
        checkout.addProperty("orderStatusUrl", checkout.get("webUrl").getAsString() + "/thank_you");
    }

    // The titles that contain the query text (ignoring case), by title for TITLE, reversed when asked, after the cursor, at most first.
    public JsonObject products(JsonObject arguments) {
        // Matches the text inside titles only, while Shopify's query argument uses a search syntax
        // over several product fields.
        String text = arguments.has("query") ? string(arguments, "query").toLowerCase() : "";
        List<JsonElement> found = new ArrayList<>(list("products").asList().stream()
                .filter(product -> string(product.getAsJsonObject(), "title").toLowerCase().contains(text)).toList());
        // Only the TITLE sort key reorders, and other keys keep the data file's order, while
        // Shopify sorts by each of its keys, such as PRICE.
        if ("TITLE".equals(string(arguments, "sortKey"))) {
            found.sort(Comparator.comparing(product -> string(product.getAsJsonObject(), "title")));
        }
        if (arguments.has("reverse") && arguments.get("reverse").getAsBoolean()) {
            Collections.reverse(found);
        }
        // after is matched against product ids, because the cursor here is the id; with no match,
        // indexOf gives -1, so the page starts at the first product.
        found = found.subList(found.indexOf(find(found, "id", string(arguments, "after"))) + 1, found.size());
        int first = arguments.has("first") ? arguments.get("first").getAsInt() : found.size();
        JsonArray edges = new JsonArray();
        for (JsonElement product : found.subList(0, Math.min(first, found.size()))) {
            JsonObject edge = new JsonObject();
            // The cursor is the product id, while Shopify returns opaque cursor strings.
            edge.add("cursor", product.getAsJsonObject().get("id"));
            edge.add("node", product);
            edges.add(edge);
        }
        // pageInfo carries only hasNextPage, while Shopify's PageInfo also has hasPreviousPage and
        // the start and end cursors.
        JsonObject connection = JsonParser.parseString("{\"pageInfo\":{\"hasNextPage\":" + (found.size() > first) + "}}").getAsJsonObject();
        connection.add("edges", edges);
        return connection;
    }

    // A checkout, product, collection, a customer's address or a checkout's shipping address by its id.
    public JsonElement node(String id) {
        // Other Node types, such as product variants and orders, give null here, while Shopify
        // resolves any Node id.
        List<JsonElement> all = new ArrayList<>();
        List.of("checkouts", "products", "collections").forEach(kind -> all.addAll(list(kind).asList()));
        list("customers").forEach(customer -> all.addAll(customer.getAsJsonObject().getAsJsonArray("addresses").asList()));
        list("checkouts").forEach(checkout -> {
            if (checkout.getAsJsonObject().get("shippingAddress") instanceof JsonObject address) {
                all.add(address);
            }
        });
        JsonObject found = find(all, "id", id);
        return found == null ? JsonNull.INSTANCE : found;
    }

    public JsonObject customerFor(String token) {
        for (JsonElement customer : list("customers")) {
            if (token != null && customer.getAsJsonObject().getAsJsonArray("accessTokens").contains(new JsonPrimitive(token))) {
                return customer.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject create(String type, JsonObject created, JsonObject fields) {
        merge(created, fields);
        created.addProperty("__typename", type);
        created.addProperty("id", "gid://shopify/" + type + "/" + ++lastId);
        return created;
    }

    // A list of the shop; empty while a test has it failing.
    public JsonArray list(String name) {
        return data.get(name) instanceof JsonArray items ? items : new JsonArray();
    }

    public static void merge(JsonObject target, JsonObject fields) {
        fields.entrySet().forEach(entry -> target.add(entry.getKey(), entry.getValue()));
    }

    public static JsonObject find(Iterable<JsonElement> items, String key, String value) {
        for (JsonElement item : items) {
            if (value != null && new JsonPrimitive(value).equals(item.getAsJsonObject().get(key))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    public static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // A mutation's payload: its result, and its user errors under each name the app asks them by.
    public static JsonObject payload(String key, JsonElement result, String error) {
        // Fills every user-error list and gives each error only a message, while a Shopify payload
        // has just the lists of its own type and its errors also name the field.
        JsonObject payload = errors(error == null ? List.of() : List.of(error));
        payload.add(key, error == null ? result : JsonNull.INSTANCE);
        payload.add("userErrors", payload.get("errors"));
        payload.add("checkoutUserErrors", payload.get("errors"));
        payload.add("customerUserErrors", payload.get("errors"));
        return payload;
    }

    // Keeps what the selection asks for: each field under its alias, and the "... on Type" parts whose type matches.
    public static JsonElement project(JsonElement value, List<Field> selection) {
        if (value == null || selection == null || value.isJsonNull() || value.isJsonPrimitive()) {
            return value == null ? JsonNull.INSTANCE : value;
        }
        if (value.isJsonArray()) {
            JsonArray items = new JsonArray();
            value.getAsJsonArray().forEach(item -> items.add(project(item, selection)));
            return items;
        }
        JsonObject object = value.getAsJsonObject();
        JsonObject selected = new JsonObject();
        for (Field field : selection) {
            // An inline fragment applies only when __typename equals its type exactly, while
            // GraphQL also applies fragments on an interface or union the object belongs to.
            if (field.name() == null && new JsonPrimitive(field.alias()).equals(object.get("__typename"))) {
                merge(selected, project(object, field.selection()).getAsJsonObject());
            } else if (field.name() != null) {
                selected.add(field.alias(), project(object.get(field.name()), field.selection()));
            }
        }
        return selected;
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

    public MockResponse json(int code, JsonElement body) {
        return new MockResponse.Builder().code(code).setHeader("Content-Type", "application/json")
                .setHeader("X-Request-Id", "request-" + queries.size()).body(String.valueOf(body)).build();
    }

    // A selected field; an inline fragment "... on Type" has the type as alias and no name.
    public record Field(String alias, String name, JsonObject arguments, List<Field> selection) {
    }

    // Reads the GraphQL text that the app writes: an operation with directives, fields with aliases, arguments and
    // selections, inline fragments, and literal values.
    public static final class Parser {
        public final String text;
        public int at;

        public Parser(String text) {
            this.text = text;
        }

        /**
         * Only literal arguments are read, and GraphQL variables, named fragment spreads and #
         * comments, which the language allows, are not handled.
         */
        public List<Field> operation() {
            while (!take('{')) {
                take('@');
                name();
                arguments();
            }
            return fields();
        }

        public List<Field> fields() {
            List<Field> fields = new ArrayList<>();
            while (!take('}')) {
                if (take('.')) {
                    at += 2;
                    name();
                    fields.add(new Field(name(), null, null, selection()));
                } else {
                    String alias = name();
                    String name = take(':') ? name() : alias;
                    fields.add(new Field(alias, name, arguments(), selection()));
                }
            }
            return fields;
        }

        public List<Field> selection() {
            return take('{') ? fields() : null;
        }

        public JsonObject arguments() {
            JsonObject arguments = new JsonObject();
            if (take('(')) {
                while (!take(')')) {
                    String key = name();
                    take(':');
                    arguments.add(key, value());
                }
            }
            return arguments;
        }

        public JsonElement value() {
            if (take('"')) {
                StringBuilder string = new StringBuilder();
                for (char c = text.charAt(at++); c != '"'; c = text.charAt(at++)) {
                    if (c == '\\') {
                        c = text.charAt(at++);
                        c = c == 'u' ? (char) Integer.parseInt(text.substring(at, at += 4), 16)
                                : c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
                    }
                    string.append(c);
                }
                return new JsonPrimitive(string.toString());
            }
            if (take('[')) {
                JsonArray list = new JsonArray();
                while (!take(']')) {
                    list.add(value());
                }
                return list;
            }
            if (take('{')) {
                JsonObject object = new JsonObject();
                while (!take('}')) {
                    String key = name();
                    take(':');
                    object.add(key, value());
                }
                return object;
            }
            String word = name();
            // Enum values come back as plain strings, so TITLE and "TITLE" read alike, while
            // GraphQL tells enum literals from strings.
            return word.equals("null") ? JsonNull.INSTANCE
                    : word.equals("true") || word.equals("false") ? new JsonPrimitive(Boolean.valueOf(word))
                    : word.matches("-?\\d.*") ? new JsonPrimitive(new BigDecimal(word))
                    : new JsonPrimitive(word);
        }

        // Skips blanks and commas; takes the character when it comes next.
        public boolean take(char expected) {
            while (at < text.length() && (Character.isWhitespace(text.charAt(at)) || text.charAt(at) == ',')) {
                at++;
            }
            if (at < text.length() && text.charAt(at) == expected) {
                at++;
                return true;
            }
            return false;
        }

        // A name, enum value or number.
        public String name() {
            take(' ');
            int start = at;
            while (at < text.length() && (Character.isLetterOrDigit(text.charAt(at)) || "_.+-".indexOf(text.charAt(at)) >= 0)) {
                at++;
            }
            if (start == at) {
                throw new IllegalArgumentException("Parse error at " + at + " of the query");
            }
            return text.substring(start, at);
        }
    }
}
