// Stand-in for the Facebook SDK: crash diagnostics module.
package diagnostics;

public final class DiagnosticsCollector {
    public static final DiagnosticsCollector INSTANCE = new DiagnosticsCollector();
    public static boolean enabled;

    public void start() {
    }
}
