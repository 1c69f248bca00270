// Stand-in for the Facebook SDK: flush reason.
package app.background;

public enum TriggerReason {
    TIMER, EXPLICIT
}
