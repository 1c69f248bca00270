// Stand-in for the Facebook SDK: metadata indexer.
package tracking;

public final class DeferredProcessor {
}
