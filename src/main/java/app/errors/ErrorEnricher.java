/*
 * A hook that may add request details to a Bugsnag error event and returns a boolean.
 */
package app.errors;

import com.bugsnag.android.Event;

public interface ErrorEnricher {
    boolean attachRequestDetails(Event event);
}
