/*
 * Turns alternating key and value arguments into a header map. A trailing key without a value is
 * dropped, so ("a","1","b") gives {a=1}, and a repeated key keeps its last value.
 */
package app.callback;

import java.util.HashMap;

public final class HeaderBuilder {
    public static HashMap<String, String> headersOf(String... keysAndValues) {
        HashMap<String, String> headers = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            headers.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return headers;
    }
}
