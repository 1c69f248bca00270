// Stand-in for the Facebook SDK: metadata indexer task.
package tracking;

public final class DeferredProcessorTask implements Runnable {
    public static final DeferredProcessorTask INSTANCE = new DeferredProcessorTask();

    @Override
    public void run() {
    }
}
