/*
 * A mutable flag that records whether some task is currently running.
 */
package app.common;

public final class TaskState {
    public boolean inProgress;
}
