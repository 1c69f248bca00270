// Stand-in for ExoPlayer: listener set.
package playerutil;

import java.util.ArrayList;
import java.util.List;

public final class ListenerNotifier {
    public interface Event {
        void invoke(Object listener);
    }

    public interface FinishedEvent {
        void onFinished(Object listener, listeners.Flags flags);
    }

    public final List<Object> listeners = new ArrayList<>();
    public final List<Event> queue = new ArrayList<>();

    public void add(Object listener) {
        listeners.add(listener);
    }

    public void queueEvent(int eventFlag, Event event) {
        // Ignores the flag, which ExoPlayer records per listener for its iteration-finished
        // callback.
        queue.add(event);
    }

    public void flushEvents() {
        List<Event> events = new ArrayList<>(queue);
        queue.clear();
        for (Event event : events) {
            for (Object listener : listeners) {
                event.invoke(listener);
            }
        }
    }

    public void release() {
        listeners.clear();
        queue.clear();
    }
}
