/*
 * Runs one of two background jobs picked by mode: mode 0 gathers the distinct ids of pending
 * queued events and fetches app settings for each, and any other mode broadcasts a RefreshEvent.
 * DelayedSearchTask posts notifyInstance after loading search filters.
 */
package app.background;

import java.util.HashSet;
import java.util.Set;

public final class CollectTagsTask implements Runnable {
    public static final CollectTagsTask collectInstance = new CollectTagsTask(0);
    public static final CollectTagsTask notifyInstance = new CollectTagsTask(1);

    public final int mode;

    public CollectTagsTask(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // The set removes duplicate ids, so two pending keys with the same id trigger only
                // one settings fetch.
                HashSet<String> hashSet = new HashSet();
                boolean disabled = safety.CrashReporter.isDisabled(EventQueue.class);
                Set<EventKey> keys = new HashSet<>();
                if (!disabled) {
                    // If reading the queue throws, keys stays empty and no fetch runs.
                    try {
                        keys = EventQueue.pendingEvents.getKeys();
                    } catch (Throwable error) {
                        safety.CrashReporter.report(error, EventQueue.class);
                    }
                }
                for (EventKey key : keys) {
                    hashSet.add(key.id);
                }
                for (String str : hashSet) {
                    platform.AppSettingsLoader.fetchSettings(str, true);
                }
                return;
            default:
                bus.EventDispatcher.shared().dispatch(new events.RefreshEvent());
        }
    }
}
