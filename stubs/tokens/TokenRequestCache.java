// Stand-in for Firebase: token request deduplicator.
package tokens;

import java.util.HashMap;
import java.util.Map;

public final class TokenRequestCache {
    public final Map<String, Object> pending = new HashMap<>();
}
