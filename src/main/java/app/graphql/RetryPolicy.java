/*
 * Holds retry settings: a maximum count, a base delay growing geometrically, a condition deciding
 * per response whether to retry, and the Handler to schedule on.
 */
package app.graphql;

import android.os.Handler;

public final class RetryPolicy {
    public interface Condition {
        boolean shouldRetry(GraphResponse response);
    }

    public final int maxCount;
    public final long delayMs;
    public final float multiplier;
    public final Condition condition;
    public final Handler handler;

    public RetryPolicy(int maxCount, long delayMs, float multiplier, Condition condition, Handler handler) {
        this.maxCount = maxCount;
        this.delayMs = delayMs;
        this.multiplier = multiplier;
        this.condition = condition;
        this.handler = handler;
    }

    public long delayFor(int attempt) {
        // The delay is delayMs times multiplier to the power attempt, truncated to long; with 500
        // ms and 2.0, attempt 0 gives 500 and attempt 3 gives 4000.
        return (long) (delayMs * Math.pow(multiplier, attempt));
    }
}
