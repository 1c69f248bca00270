// Stand-in for the Facebook SDK: feature manager.
package platform;

public final class FeatureChecker {
    public interface Callback {
        void onResult(boolean enabled);
    }
}
