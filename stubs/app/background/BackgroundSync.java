// Stand-in for the Facebook SDK: SDK manager.
package app.background;

public final class BackgroundSync {
    public static final BackgroundSync INSTANCE = new BackgroundSync();
    public static int starts;

    public static void start() {
        starts++;
    }
}
