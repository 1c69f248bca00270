// Stand-in for Google datatransport: SQLite event store.
package persistence;

import codec.Encoding;

public final class EventStore {
    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");

    public interface Transform {
        Object apply(Object input);
    }
}
