/*
 * Holds the GraphQL building blocks. requestOf and queryOf write a mutation or query header, let a
 * definition write fields into the shared builder, then close the outer brace. Nested builder
 * types write selections for nodes, customers, collections, checkouts, addresses and images. Input
 * models such as CheckoutModel and CartLine write themselves as GraphQL input literals.
 * ResponseModel and its subclasses wrap response JSON and turn nested objects and connections into
 * typed models, chosen by __typename or by field name.
 */
package app.graphql;

import app.graphql.fields.GraphQlId;
import app.graphql.fields.Input;
import app.graphql.fields.QueryField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GraphQlSchema {
    /**
     * Order matters here: entries 1 to 8 line up with CheckoutModel's fields, and selectAllFields
     * requests the whole list in this order.
     */
    private static final String[] ADDRESS_FIELDS = {"id", "address1", "address2", "city", "country", "phone", "zip",
            "firstName", "lastName", "company", "province", "countryCodeV2", "name", "formattedArea"};

    public static GraphQlRequest requestOf(List<QueryField> fields, MutationDefinition definition) {
        GraphQlRequest request = new GraphQlRequest(header("mutation", fields));
        definition.defineMutation(request);
        // This closes only the brace opened by header; the definition must close every brace it
        // opens itself.
        request.builder.append('}');
        return request;
    }

    public static GraphQlQuery queryOf(List<QueryField> fields, QueryDefinition definition) {
        GraphQlQuery query = new GraphQlQuery(header("query", fields));
        definition.defineQuery(query);
        query.builder.append('}');
        return query;
    }

    public static GraphQlQuery queryOf(QueryDefinition definition) {
        // With no fields the header is just "query {".
        return queryOf(Collections.emptyList(), definition);
    }

    /**
     * Each field is written after a space using its string form, so fields a and b give "mutation
     * a b {".
     */
    private static StringBuilder header(String operation, List<QueryField> fields) {
        StringBuilder sb = new StringBuilder(operation);
        for (QueryField field : fields) {
            sb.append(' ').append(field);
        }
        return sb.append(" {");
    }

    public interface QueryDefinition {
        void defineQuery(GraphQlQuery query);
    }

    public interface MutationDefinition {
        void defineMutation(GraphQlRequest request);
    }

    /**
     * Receives the NodeQuery that select creates and writes fields into it.
     */
    public interface MutationBuilderCallback {
        void define(NodeQuery query);
    }

    /**
     * Receives the CheckoutQuery opened by withCheckoutFields.
     */
    public interface CheckoutQueryDefinition {
        void define(CheckoutQuery query);
    }

    public static final class GraphQlQuery extends FieldQuery<GraphQlQuery> {
        public GraphQlQuery(StringBuilder builder) {
            super(builder);
        }

        /**
         * Produces node(id:…){__typename,…}; the NodeQuery constructor writes __typename before
         * the definition adds its fields.
         */
        public GraphQlQuery selectById(GraphQlId id, MutationBuilderCallback definition) {
            startField("node").builder.append("(id:");
            QueryStrings.appendQuoted(builder, id.value);
            return select(definition);
        }

        public GraphQlQuery selectByIds(List<GraphQlId> ids, MutationBuilderCallback definition) {
            // The ids are written comma-separated inside brackets; an empty list gives
            // nodes(ids:[]) followed by the selection.
            startField("nodes").builder.append("(ids:[");
            for (int i = 0; i < ids.size(); i++) {
                if (i > 0) {
                    builder.append(',');
                }
                QueryStrings.appendQuoted(builder, ids.get(i).value);
            }
            builder.append(']');
            return select(definition);
        }

        public GraphQlQuery selectByString(String handle, MutationBuilderCallback definition) {
            // Looks up a collection by its handle, not by its id.
            startField("collection").builder.append("(handle:");
            QueryStrings.appendQuoted(builder, handle);
            return select(definition);
        }

        public GraphQlQuery customerByToken(String token, MutationBuilderCallback definition) {
            // The token becomes the customerAccessToken argument, and the same select step writes
            // the selection.
            startField("customer").builder.append("(customerAccessToken:");
            QueryStrings.appendQuoted(builder, token);
            return select(definition);
        }

        private GraphQlQuery select(MutationBuilderCallback definition) {
            // Closes the argument list and opens the selection; every public selector leaves its
            // argument list open for this step.
            builder.append("){");
            definition.define(new NodeQuery(builder));
            builder.append('}');
            return this;
        }
    }

    /**
     * Adds nothing to FieldQuery except its own type for chaining; CheckoutQuery, CustomerQuery
     * and CollectionQuery below work the same way.
     */
    public static final class GraphQlRequest extends FieldQuery<GraphQlRequest> {
        public GraphQlRequest(StringBuilder builder) {
            super(builder);
        }
    }

    public static final class NodeQuery extends FieldQuery<NodeQuery> {
        public NodeQuery(StringBuilder builder) {
            super(builder);
            // ResponseModel.convert reads this __typename to pick which model type to build.
            startField("__typename");
        }

        public NodeQuery withCheckoutFields(CheckoutQueryDefinition definition) {
            // Writes an inline fragment, ... on Checkout{…}, so the checkout fields apply only
            // when the node is a checkout.
            beginSelection("Checkout");
            definition.define(new CheckoutQuery(builder));
            builder.append('}');
            return this;
        }
    }

    public static final class CheckoutQuery extends FieldQuery<CheckoutQuery> {
        public CheckoutQuery(StringBuilder builder) {
            super(builder);
        }
    }

    public static final class CustomerQuery extends FieldQuery<CustomerQuery> {
        public CustomerQuery(StringBuilder builder) {
            super(builder);
        }
    }

    public static final class CollectionQuery extends FieldQuery<CollectionQuery> {
        public CollectionQuery(StringBuilder builder) {
            super(builder);
        }
    }

    public static final class AddressQuery extends FieldQuery<AddressQuery> {
        public AddressQuery(StringBuilder builder) {
            super(builder);
        }

        public AddressQuery selectDefaultFields() {
            // Requests only the id.
            return startField("id");
        }

        public AddressQuery selectAllFields() {
            // Requests every field in ADDRESS_FIELDS, starting with id.
            for (String field : ADDRESS_FIELDS) {
                startField(field);
            }
            return this;
        }
    }

    public static final class ImageQuery extends FieldQuery<ImageQuery> {
        public ImageQuery(StringBuilder builder) {
            super(builder);
        }

        public ImageQuery selectDefaultFields() {
            // Requests only the image url.
            return startField("url");
        }
    }

    /**
     * Address input in which each field can be left out (undefined), set to null, or given a
     * value; only defined fields are written.
     */
    public static final class CheckoutModel {
        public Input<String> address1 = Input.undefined();
        public Input<String> address2 = Input.undefined();
        public Input<String> city = Input.undefined();
        public Input<String> country = Input.undefined();
        public Input<String> phone = Input.undefined();
        public Input<String> zip = Input.undefined();
        public Input<String> firstName = Input.undefined();
        public Input<String> lastName = Input.undefined();

        public void appendTo(StringBuilder sb) {
            List<Input<String>> values = Arrays.asList(address1, address2, city, country, phone, zip, firstName, lastName);
            sb.append('{');
            // start marks the position just after {, so a comma is added only once something has
            // been written; with only city and zip defined the text is {city:…,zip:…}.
            int start = sb.length();
            for (int i = 0; i < values.size(); i++) {
                Input<String> input = values.get(i);
                if (!input.defined) {
                    continue;
                }
                if (sb.length() > start) {
                    sb.append(',');
                }
                // ADDRESS_FIELDS[1..8] are the input's field names, in this order.
                sb.append(ADDRESS_FIELDS[i + 1]).append(':');
                // A defined null is sent as a literal null, which is not the same as leaving the
                // field out.
                if (input.value == null) {
                    sb.append("null");
                } else {
                    QueryStrings.appendQuoted(sb, input.value);
                }
            }
            // With nothing defined the result is {}.
            sb.append('}');
        }

        public static CheckoutModel from(CustomerModel address) {
            if (address == null) {
                return null;
            }
            CheckoutModel model = new CheckoutModel();
            model.address1 = valueOf(address.getAddress1());
            model.address2 = valueOf(address.getAddress2());
            model.city = valueOf(address.getCity());
            model.country = valueOf(address.getCountry());
            model.phone = valueOf(address.getPhone());
            model.zip = valueOf(address.getZip());
            model.firstName = valueOf(address.getFirstName());
            model.lastName = valueOf(address.getLastName());
            return model;
        }

        /**
         * A null value becomes undefined rather than an explicit null, so fields missing from the
         * address are left out of the input instead of being cleared.
         */
        private static Input<String> valueOf(String value) {
            return value == null ? Input.undefined() : Input.of(value);
        }
    }

    public static final class GraphQlConverter {
        /**
         * Builds a new model that shares the same Input objects; a null model gives null.
         */
        public static CheckoutModel fromGraphQl(CheckoutModel model) {
            if (model == null) {
                return null;
            }
            CheckoutModel copy = new CheckoutModel();
            copy.address1 = model.address1;
            copy.address2 = model.address2;
            copy.city = model.city;
            copy.country = model.country;
            copy.phone = model.phone;
            copy.zip = model.zip;
            copy.firstName = model.firstName;
            copy.lastName = model.lastName;
            return copy;
        }
    }

    /**
     * email and password are plain fields, while the others use Input so they can be left out.
     */
    public static final class SignUpInput {
        public String email;
        public String password;
        public Input<String> firstName = Input.undefined();
        public Input<String> lastName = Input.undefined();
        public Input<String> phone = Input.undefined();
        public Input<Boolean> acceptsMarketing = Input.undefined();
    }

    public static final class ReviewInput {
        public final String key;
        public final String reference;

        public ReviewInput(String key, String reference) {
            this.key = key;
            this.reference = reference;
        }
    }

    public static final class CheckoutInput {
        public Input<CheckoutAddress> shippingAddress = Input.undefined();
        public Input<List<CartLine>> lineItems = Input.undefined();
    }

    public static final class CheckoutAddress {
        public final CheckoutModel address;

        public CheckoutAddress(CheckoutModel address) {
            this.address = address;
        }

        /**
         * Writes the wrapped address model's literal unchanged.
         */
        public void appendTo(StringBuilder sb) {
            address.appendTo(sb);
        }
    }

    public static final class CartLine {
        public final int quantity;
        public final GraphQlId variantId;

        public CartLine(int quantity, GraphQlId variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }

        public void appendTo(StringBuilder sb) {
            // A quantity of 2 gives {quantity:2,variantId:…}; the quantity is not checked, so zero
            // or negative values are sent as they are.
            sb.append("{quantity:").append(quantity).append(",variantId:");
            QueryStrings.appendQuoted(sb, variantId.value);
            sb.append('}');
        }
    }

    public static final class CartModel {
        public final List<CartLine> lines;

        public CartModel(List<CartLine> lines) {
            // The list is stored as given, and CartRequest reads it directly when writing the
            // mutation.
            this.lines = lines;
        }
    }

    public static final class CustomerCredentials {
        public final String email;
        public final String password;

        public CustomerCredentials(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    public enum CheckoutIdSource { APP, WEB }

    public enum ProductSortKeys { TITLE, PRICE, BEST_SELLING, CREATED_AT, ID, RELEVANCE }

    public static class ResponseModel {
        public final JSONObject json;

        public ResponseModel(JSONObject json) {
            // A null JSON object becomes an empty one, so every getter returns its default instead
            // of failing.
            this.json = json != null ? json : new JSONObject();
        }

        public Object get(String field) {
            // The value is converted on every call, so each call builds new model objects.
            return convert(field, json.opt(field));
        }

        public String getString(String field) {
            // A missing key and a JSON null both give null; other values become strings through
            // optString, so the number 5 gives "5".
            return json.isNull(field) ? null : json.optString(field);
        }

        public GraphQlId getId() {
            String id = getString("id");
            // The id string is wrapped in GraphQlId, or null is returned when there is no id.
            return id == null ? null : new GraphQlId(id);
        }

        public static Object convert(String field, Object value) {
            if (value instanceof JSONObject) {
                JSONObject object = (JSONObject) value;
                // A connection object with edges is flattened into a list of its node values, each
                // converted with the same field name.
                JSONArray edges = object.optJSONArray("edges");
                if (edges != null) {
                    List<Object> nodes = new ArrayList<>();
                    for (int i = 0; i < edges.length(); i++) {
                        nodes.add(convert(field, edges.optJSONObject(i).opt("node")));
                    }
                    return nodes;
                }
                // __typename decides when it is present; otherwise the field name does. So a
                // shippingAddress object without __typename still becomes a CustomerModel, and an
                // unknown name gives a plain ResponseModel.
                switch (object.has("__typename") ? object.optString("__typename") : field) {
                    case "Checkout":
                    case "checkout":
                        return new ShopSession(object);
                    case "MailingAddress":
                    case "customerAddress":
                    case "shippingAddress":
                        return new CustomerModel(object);
                    case "Shop":
                    case "shop":
                        return new Shop(object);
                    case "Customer":
                    case "customer":
                        return new CustomerAccount(object);
                    default:
                        return new ResponseModel(object);
                }
            }
            // Plain arrays are converted element by element with the same field name.
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                List<Object> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    items.add(convert(field, array.opt(i)));
                }
                return items;
            }
            // JSON null becomes Java null; strings, numbers and booleans pass through unchanged.
            return value == JSONObject.NULL ? null : value;
        }
    }

    public static final class ShopSession extends ResponseModel {
        public ShopSession(JSONObject json) {
            super(json);
        }

        public Boolean requiresShipping() {
            // Returns null when the value is absent or null, so callers can tell "unknown" apart
            // from false.
            return json.isNull("requiresShipping") ? null : json.optBoolean("requiresShipping");
        }

        public boolean isReady() {
            // A missing ready key reads as false.
            return json.optBoolean("ready");
        }

        public String getWebUrl() {
            return getString("webUrl");
        }

        public String getOrderStatusUrl() {
            return getString("orderStatusUrl");
        }

        public CustomerModel getShippingAddress() {
            // The cast relies on convert choosing CustomerModel, which the shippingAddress field
            // name ensures unless __typename names another type; a missing value gives null.
            return (CustomerModel) get("shippingAddress");
        }

        public void setShippingAddress(CustomerModel address) {
            try {
                // Stores the address's own JSON object, so later changes to that object show up in
                // this session.
                json.put("shippingAddress", address.json);
            } catch (JSONException e) {
                // The JSONException is wrapped in an unchecked exception, so callers don't have to
                // declare it.
                throw new IllegalStateException(e);
            }
        }

        public Details getDetails() {
            // A missing shippingLine gives Details over an empty object, whose getKey returns
            // null.
            return new Details(json.optJSONObject("shippingLine"));
        }

        public String getReference() {
            // The reference is the same value as the web URL.
            return getWebUrl();
        }

        public static final class Details extends ResponseModel {
            public Details(JSONObject json) {
                super(json);
            }

            public String getKey() {
                // The key is the shipping line's handle field.
                return getString("handle");
            }
        }
    }

    /**
     * Every address field is read through getString, so missing fields are null.
     */
    public static final class CustomerModel extends ResponseModel {
        public CustomerModel(JSONObject json) {
            super(json);
        }

        public String getAddress1() {
            return getString("address1");
        }

        public String getAddress2() {
            return getString("address2");
        }

        public String getCity() {
            return getString("city");
        }

        public String getCountry() {
            return getString("country");
        }

        public String getPhone() {
            return getString("phone");
        }

        public String getZip() {
            return getString("zip");
        }

        public String getFirstName() {
            return getString("firstName");
        }

        public String getLastName() {
            return getString("lastName");
        }
    }

    public static final class Shop extends ResponseModel {
        public Shop(JSONObject json) {
            super(json);
        }
    }

    public static final class CustomerAccount extends ResponseModel {
        public CustomerAccount(JSONObject json) {
            super(json);
        }

        public List getOrders() {
            Object orders = get("orders");
            // Orders come back as a list only when convert found a connection or an array;
            // anything else, including a missing field, gives a new empty list.
            return orders instanceof List ? (List) orders : new ArrayList<>();
        }
    }
}
