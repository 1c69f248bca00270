/*
 * Mutable holder for a named request: one value plus ordered key-value parameters, with chained
 * setters.
 */
package app.request;

import java.util.LinkedHashMap;

public final class ParamsBuilder {
    public final String name;
    public String value;
    /**
     * A LinkedHashMap keeps the order of first insertion; putting an existing key replaces its
     * value but keeps its position.
     */
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public ParamsBuilder(String name) {
        this.name = name;
    }

    public ParamsBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    public ParamsBuilder put(String key, String value) {
        params.put(key, value);
        return this;
    }
}
