// Stand-in for the Facebook SDK: in-app purchase tracker.
package monitor;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MonitorStarter {
    public static final AtomicBoolean started = new AtomicBoolean();

    public static void start() {
    }
}
