/*
 * Process-wide singleton holding a map from query string to count. setCount overwrites any earlier
 * value, and getCount returns null for a query that was never set.
 */
package common;

import java.util.HashMap;

// Item counts of the latest search per query.
public final class FilterTracker {
    private static final FilterTracker INSTANCE = new FilterTracker();

    private final HashMap<String, Integer> counts = new HashMap<>();

    public static FilterTracker getInstance() {
        return INSTANCE;
    }

    public void setCount(String query, int count) {
        counts.put(query, count);
    }

    public Integer getCount(String query) {
        return counts.get(query);
    }
}
