// Stand-in for Realm: in-memory store handle.
package io.realm;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Realm {
    public static final Realm shared = new Realm();

    /**
     * A plain map, while Realm needs a transaction for writes.
     */
    public final Map<String, Object> values = Collections.synchronizedMap(new HashMap<>());

    public static Realm getDefaultInstance() {
        return shared;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public void remove(String key) {
        values.remove(key);
    }
}
