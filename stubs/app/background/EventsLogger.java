// Stand-in for the Facebook SDK: app-events logger.
package app.background;

public final class EventsLogger {
    public static final class Config {
        public static FlushSettings.Behavior flushBehavior = FlushSettings.Behavior.AUTO;

        public static FlushSettings.Behavior getFlushBehavior() {
            return flushBehavior;
        }
    }
}
