/*
 * Matches only whole path segments, so a key inside a longer segment, such as products-new, does
 * not match.
 */
package app.callback;

import android.webkit.WebResourceRequest;

import java.util.List;

public final class WebRequestMatcher {
    // True when a path segment is the key or its plural, as in /products/… or /discount/….
    public static boolean matches(WebResourceRequest request, String key) {
        List<String> segments = request.getUrl().getPathSegments();
        return segments.contains(key) || segments.contains(key + "s");
    }
}
