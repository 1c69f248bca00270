// Stand-in for Guava: immutable map.
package com.google.common.collect;

import java.util.LinkedHashMap;
import java.util.Map;

public final class s_2 {
    public final Map<Object, Object> map;

    public s_2(Map<Object, Object> map) {
        this.map = map;
    }

    public static final class a_2 {
        public final Map<Object, Object> entries;

        public a_2(int expectedSize) {
            entries = new LinkedHashMap<>(expectedSize);
        }

        public a_2 d(Object key, Object value) {
            // Takes nulls and repeated keys, which Guava's builder rejects.
            entries.put(key, value);
            return this;
        }

        public s_2 b() {
            return new s_2(new LinkedHashMap<>(entries));
        }
    }
}
