/*
 * Logs an event name with no parameters, then dispatches the same name on the given bus.
 */
package app.tracking;

import app.util.AnalyticsManager;

import bus.EventDispatcher;

public final class EventSender {
    public static void send(String name, EventDispatcher dispatcher) {
        AnalyticsManager.getInstance().logEvent(name, null);
        dispatcher.dispatch(name);
    }
}
