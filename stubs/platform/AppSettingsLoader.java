// Stand-in for the Facebook SDK: app settings manager.
package platform;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppSettingsLoader {
    public static final List<String> fetchedAppIds = new CopyOnWriteArrayList<>();

    public static void fetchSettings(String appId, boolean force) {
        // Records the id, while the SDK fetches settings.
        fetchedAppIds.add(appId);
    }
}
