// Stand-in for the Facebook SDK: SDK manager.
package app.background;

public final class BackgroundSync {
    public static int starts;

    public static void start() {
        starts++;
    }
}
