// Stand-in for the Facebook SDK: utility.
package platform;

public final class CustomerResponseHandler {
    public static void runInBackground(Runnable task) {
        config.StringResponseCallback.getExecutor().execute(task);
    }
}
