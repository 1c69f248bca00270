// Stand-in for the Facebook SDK: model manager.
package features;

public final class FeatureInitializer {
}
