// Stand-in for Google datatransport: SQLite event store.
package persistence;

public final class EventStore {
    public interface Transform {
        Object apply(Object input);
    }
}
