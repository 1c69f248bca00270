/*
 * Keeps the app's settings JSON and a node index in the default Realm, used here as a keyed store
 * through get and put. load reads the raw store resource and stores it, and findConfig wraps what
 * was stored in a Config whose accessors read typed fields; saveSetting writes back through that
 * wrapper. The customer access token, saved address ids and default address live in these
 * settings, while saveList files product and collection models by id and handle for findNode.
 * Every method that uses findConfig without a null check needs load to have run first.
 */
package app.shopify.core;

import android.content.Context;

import app.R;
import app.graphql.GraphQlSchema.CustomerModel;
import app.graphql.GraphQlSchema.ResponseModel;

import io.realm.Realm;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccountStore {
    public static void load(Context context) {
        // The whole resource is read as UTF-8 and parsed as one JSON object. A read or parse
        // failure becomes an IllegalStateException, so start-up fails rather than running without
        // settings.
        try (InputStream in = context.getResources().openRawResource(R.raw.store)) {
            load(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void load(JSONObject settings) {
        Realm.getDefaultInstance().put("settings", settings);
    }

    public static Config findConfig(Realm realm) {
        JSONObject settings = (JSONObject) realm.get("settings");
        // Null means no settings have been loaded.
        return settings == null ? null : new Config(settings);
    }

    public static Collection<String> findAttributes(Realm realm, List names) {
        Collection<String> attributes = findAllAttributes(realm);
        // Keeps only the attributes that are also in names; if allAttributes is missing or not a
        // List, the result is empty.
        attributes.retainAll(names);
        return attributes;
    }

    public static Collection<String> findAllAttributes(Realm realm) {
        return findConfig(realm).list("allAttributes");
    }

    public static void saveList(List items) {
        // Each ResponseModel is filed under both its id and its handle, and other items are
        // skipped. A later item with the same key replaces an earlier one. A model with id A and
        // handle shirt is found by either key.
        Map<String, Object> nodes = nodes();
        for (Object item : items) {
            if (item instanceof ResponseModel) {
                ResponseModel model = (ResponseModel) item;
                // A collection fetched by handle selects no id.
                if (model.getString("id") != null) {
                    nodes.put(model.getString("id"), model);
                }
                if (model.getString("handle") != null) {
                    nodes.put(model.getString("handle"), model);
                }
            }
        }
    }

    public static Object findNode(String key) {
        return nodes().get(key);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> nodes() {
        Map<String, Object> nodes = (Map<String, Object>) Realm.getDefaultInstance().get("nodes");
        // The map is created and stored on first use, so findNode before any saveList gives null
        // rather than failing.
        if (nodes == null) {
            nodes = new HashMap<>();
            Realm.getDefaultInstance().put("nodes", nodes);
        }
        return nodes;
    }

    public static Account accountForToken(Realm realm) {
        Config config = findConfig(realm);
        String token = config == null ? null : config.getString("customerAccessToken");
        // An empty or missing token means there is no account. The token is captured now, so an
        // Account handed out earlier keeps its old token after saveAccessToken changes it.
        return token == null || token.isEmpty() ? null : () -> token;
    }

    public static void saveAccessToken(String token) {
        saveSetting("customerAccessToken", token);
    }

    public static void saveSetting(String name, Object value) {
        try {
            // A JSONException from put, such as for a non-finite number, becomes an
            // IllegalStateException.
            findConfig(Realm.getDefaultInstance()).json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // The customer's address ids follow what the app creates and deletes; a created address is a CustomerModel result.
    public static void addAddress(Object result) {
        List<String> ids = findConfig(Realm.getDefaultInstance()).getSavedAddressIds();
        // Only a CustomerModel whose id is not listed yet is added, so adding the same address
        // twice leaves the list unchanged.
        if (result instanceof CustomerModel && !ids.contains(((CustomerModel) result).getString("id"))) {
            ids.add(((CustomerModel) result).getString("id"));
            saveSetting("savedAddressIds", new JSONArray(ids));
        }
    }

    // When the deleted address was the default, the first one left becomes the default.
    public static void removeAddress(String id) {
        List<String> ids = findConfig(Realm.getDefaultInstance()).getSavedAddressIds();
        // The list is rewritten even when the id was not in it. id must not be null, since it is
        // compared with equals below.
        ids.remove(id);
        saveSetting("savedAddressIds", new JSONArray(ids));
        if (id.equals(findConfig(Realm.getDefaultInstance()).getDefaultAddressId())) {
            // Putting null into an org.json object removes the key, so with no ids left the
            // default address id is gone.
            saveSetting("defaultAddressId", ids.isEmpty() ? null : ids.get(0));
        }
    }

    public static void clearAccount() {
        findConfig(Realm.getDefaultInstance()).json.remove("customerAccessToken");
        // The customer kept for a failed orders query leaves with the account.
        Realm.getDefaultInstance().remove("customer");
    }

    public static ShopSettings shopSettings(Realm realm) {
        Config config = findConfig(realm);
        // ShopSettings wraps the same settings JSON that Config reads, through its own accessors.
        return config == null ? null : new ShopSettings(config.json);
    }

    public interface Account {
        String accessToken();
    }

    public static final class ShopSettings extends ResponseModel {
        public ShopSettings(JSONObject json) {
            super(json);
        }

        public String domain() {
            return getString("shopDomain");
        }

        public String storefrontAccessToken() {
            return getString("storefrontAccessToken");
        }

        public boolean isAccountDeletionEnabled() {
            // optBoolean gives false when the key is missing.
            return json.optBoolean("accountDeletionEnabled");
        }
    }

    public static final class Config extends ResponseModel {
        public Config(JSONObject json) {
            super(json);
        }

        @SuppressWarnings("unchecked")
        private List<String> list(String field) {
            Object value = get(field);
            // Only a java.util.List value is returned as it is. Anything else gives a new empty
            // list, so adding to that list changes nothing stored.
            return value instanceof List ? (List<String>) value : new ArrayList<>();
        }

        public List<String> getAttributeList() {
            return list("attributes");
        }

        public String getWebUrl() {
            return getString("webUrl");
        }

        public String getCheckoutId() {
            return getString("checkoutId");
        }

        public List<String> getCollectionIds() {
            return list("collectionIds");
        }

        public String getCollectionHandle() {
            return getString("collectionHandle");
        }

        public List<String> getSavedAddressIds() {
            return list("savedAddressIds");
        }

        public String getDefaultAddressId() {
            return getString("defaultAddressId");
        }

        public String getCountry() {
            return getString("country");
        }

        public String getLanguage() {
            return getString("language");
        }

        public Integer getPageSize() {
            // isNull is true both for a missing key and for JSON null, and both give null. A
            // stored 20 gives 20, and a value that is not a number gives 0 from optInt.
            return json.isNull("pageSize") ? null : json.optInt("pageSize");
        }

        public String getPickupStoreHandle() {
            return getString("pickupStoreHandle");
        }

        public boolean isListLayout() {
            // These flags are false when their key is missing.
            return json.optBoolean("listLayout");
        }

        public boolean isLoyaltyEnabled() {
            return json.optBoolean("loyaltyEnabled");
        }

        public boolean isReviewSubmitEnabled() {
            return json.optBoolean("reviewSubmitEnabled");
        }
    }
}
