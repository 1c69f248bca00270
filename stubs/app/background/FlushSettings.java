// Stand-in for the Facebook SDK: flush behaviour holder.
package app.background;

public final class FlushSettings {
    public enum Behavior {
        AUTO, EXPLICIT_ONLY
    }
}
