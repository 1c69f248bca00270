// Stand-in for the Facebook SDK: SDK executor access.
package config;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class StringResponseCallback {
    /**
     * One daemon thread, not the SDK's thread pool.
     */
    public static final Executor executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "sdk-background");
        thread.setDaemon(true);
        return thread;
    });

    public static Executor getExecutor() {
        return executor;
    }
}
