// Stand-in for Realm: in-memory store handle.
package io.realm;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class m0_2 {
    public static final m0_2 shared = new m0_2();

    public final Map<String, Object> values = Collections.synchronizedMap(new HashMap<>());

    public static m0_2 Q() {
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
