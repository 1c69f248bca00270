// Stand-in for the Facebook SDK: model manager task.
package features;

public final class FeatureInitTask implements Runnable {
    public static final FeatureInitTask INSTANCE = new FeatureInitTask();

    @Override
    public void run() {
    }
}
