/*
 * Timer callback for the event queue: clears the scheduled-task reference, then flushes with
 * reason TIMER unless flushing is set to explicit-only.
 */
package app.background;

public final class TimerStartTask implements Runnable {
    public static final TimerStartTask INSTANCE = new TimerStartTask();

    @Override
    public void run() {
        if (!safety.CrashReporter.isDisabled(EventQueue.class)) {
            try {
                // Cleared before the behavior check, so the reference is reset even when no flush
                // happens.
                EventQueue.scheduledTask = null;
                if (EventsLogger.Config.getFlushBehavior() != FlushSettings.Behavior.EXPLICIT_ONLY) {
                    EventQueue.flush(TriggerReason.TIMER);
                }
            } catch (Throwable error) {
                safety.CrashReporter.report(error, EventQueue.class);
            }
        }
    }
}
