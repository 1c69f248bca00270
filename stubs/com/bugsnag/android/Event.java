// Stand-in for Bugsnag: error event.
package com.bugsnag.android;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Event {
    public final Impl a = new Impl();
    public final List<String> nullProperties = new ArrayList<>();
    public final Map<String, Map<String, Object>> metadata = new LinkedHashMap<>();

    public Event(Throwable error) {
        a.t = error.getMessage();
    }

    public void b(String property) {
        nullProperties.add(property);
    }

    public void addMetadata(String section, String key, Object value) {
        metadata.computeIfAbsent(section, name -> new LinkedHashMap<>()).put(key, value);
    }

    public static final class Impl {
        public final Reason a = new Reason();
        public String s;
        public String t;
    }

    public static final class Reason {
        public Severity k;
    }
}
