/*
 * Carries no data; an instance matters only by its type.
 */
package app.events;

public final class AccountDeletedEvent {
}
