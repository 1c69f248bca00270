// Stand-in for the Facebook SDK: crash shield.
package safety;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CrashReporter {
    public static final Set<Object> disabledOwners = ConcurrentHashMap.newKeySet();

    public static boolean isDisabled(Object owner) {
        return disabledOwners.contains(owner);
    }

    public static void report(Throwable t, Object owner) {
        // Ignores t, unlike the SDK handler, which reports it.
        disabledOwners.add(owner);
    }
}
