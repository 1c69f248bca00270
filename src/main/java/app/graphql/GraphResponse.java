/*
 * Wraps one GraphQL exchange (the query text, the parsed JSON body and any transport exception)
 * and reads results and errors out of it. Most reads hinge on rootField(). data() takes the body's
 * "data" object, payload() takes the object under the query's first root field, and root(),
 * results() and nodes() convert values found there through ResponseModel.convert. User errors are
 * recognised by key name inside that payload, so isSuccessful() and errorMessages() cover mutation
 * errors as well as top-level "errors" and the stored exception.
 */
package app.graphql;

import app.graphql.GraphQlSchema.ResponseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GraphResponse {
    /**
     * Captures the first word after the first opening brace, whitespace allowed; in "mutation {
     * checkoutCreate(input:{...})" it yields checkoutCreate.
     */
    private static final Pattern ROOT_FIELD = Pattern.compile("\\{\\s*(\\w+)");

    public final String query;
    public final JSONObject json;
    public final Exception failure;
    public final String requestId;

    public GraphResponse(String query, JSONObject json, Exception failure, String requestId) {
        this.query = query;
        this.json = json;
        this.failure = failure;
        this.requestId = requestId;
    }

    /**
     * True only with no stored exception, a body present, no top-level "errors" key and no
     * user-error messages in the root payload; an empty userErrors array still counts as success.
     */
    public boolean isSuccessful() {
        return failure == null && json != null && !json.has("errors") && userErrorMessages().isEmpty();
    }

    // The request's first root field; its answer stands under that name in data.
    public String rootField() {
        Matcher field = ROOT_FIELD.matcher(query == null ? "" : query);
        // A query with no brace followed by a word gives an empty string, never null.
        return field.find() ? field.group(1) : "";
    }

    /**
     * Null when the body or its "data" object is missing; otherwise the value under the root field
     * is converted, and that value may be absent.
     */
    public Object root() {
        JSONObject data = data();
        return data == null ? null : ResponseModel.convert(rootField(), data.opt(rootField()));
    }

    /**
     * Messages come in a fixed order: each top-level error's "message", then the payload's
     * user-error messages, then the exception's message when it has one.
     */
    public List<String> errorMessages() {
        List<String> messages = new ArrayList<>();
        JSONArray errors = json == null ? null : json.optJSONArray("errors");
        for (int i = 0; errors != null && i < errors.length(); i++) {
            messages.add(errors.optJSONObject(i).optString("message"));
        }
        messages.addAll(userErrorMessages());
        if (failure != null && failure.getMessage() != null) {
            messages.add(failure.getMessage());
        }
        return messages;
    }

    /**
     * A payload holding a user-errors key counts as a mutation payload. Its object and array
     * fields are converted in key iteration order, and scalars and the errors themselves are
     * dropped. Any other response gives a one-element list holding root(), which may be null.
     * Example: {checkout:{...},checkoutUserErrors:[]} yields only the converted checkout.
     */
    public List<Object> results() {
        JSONObject payload = payload();
        List<Object> results = new ArrayList<>();
        boolean mutationPayload = false;
        for (Iterator<String> keys = payload == null ? Collections.emptyIterator() : payload.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = payload.opt(key);
            if (isUserErrors(key)) {
                mutationPayload = true;
            } else if (value instanceof JSONObject || value instanceof JSONArray) {
                results.add(ResponseModel.convert(key, value));
            }
        }
        return mutationPayload ? results : new ArrayList<>(Collections.singletonList(root()));
    }

    @SuppressWarnings("unchecked")
    public List<Object> nodes() {
        Object root = root();
        if (root instanceof List) {
            return (List<Object>) root;
        }
        if (root instanceof ResponseModel) {
            ResponseModel model = (ResponseModel) root;
            for (Iterator<String> keys = model.json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = model.get(key);
                // A mutation's user errors are no nodes.
                if (value instanceof List && !isUserErrors(key)) {
                    return (List<Object>) value;
                }
            }
        }
        List<Object> nodes = new ArrayList<>();
        if (root != null) {
            nodes.add(root);
        }
        return nodes;
    }

    private JSONObject data() {
        return json == null ? null : json.optJSONObject("data");
    }

    private JSONObject payload() {
        JSONObject data = data();
        return data == null ? null : data.optJSONObject(rootField());
    }

    /**
     * Matches "userErrors" exactly and any name ending in "UserErrors", such as
     * checkoutUserErrors.
     */
    private static boolean isUserErrors(String key) {
        return key.equals("userErrors") || key.endsWith("UserErrors");
    }

    /**
     * Collects "message" from every element of every user-errors array in the root payload; a
     * user-errors key whose value is not an array adds nothing.
     */
    private List<String> userErrorMessages() {
        List<String> messages = new ArrayList<>();
        JSONObject payload = payload();
        for (Iterator<String> keys = payload == null ? Collections.emptyIterator() : payload.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONArray errors = isUserErrors(key) ? payload.optJSONArray(key) : null;
            for (int i = 0; errors != null && i < errors.length(); i++) {
                messages.add(errors.optJSONObject(i).optString("message"));
            }
        }
        return messages;
    }
}
