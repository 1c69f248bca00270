// Stand-in for the Facebook SDK: app-event queue.
package app.background;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

public final class EventQueue {
    public static final PendingEvents pendingEvents = new PendingEvents();
    public static ScheduledFuture<?> scheduledTask;
    public static TriggerReason lastFlushReason;

    public static void flush(TriggerReason reason) {
        // Records the reason only, while the SDK also sends the pending events.
        lastFlushReason = reason;
    }

    public static final class PendingEvents {
        public final Set<EventKey> keys = new HashSet<>();

        public Set<EventKey> getKeys() {
            return keys;
        }
    }
}
