/*
 * Empty marker class: the event's type alone carries its meaning.
 */
package events;

public final class RefreshEvent {
}
