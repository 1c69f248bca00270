// Stand-in for the Facebook SDK: error report module.
package monitoring;

public final class ReportUploader {
    public static final ReportUploader INSTANCE = new ReportUploader();
    public static boolean enabled;

    public void start() {
    }
}
