/*
 * Serves two roles. As a task continuation, it removes a key from a token cache's pending
 * collection and returns the task itself. As an analytics event, it passes an event time and a
 * payload to an AnalyticsListener. The fields are cast per method, so the constructor arguments
 * decide which role works.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import playerutil.ListenerNotifier;

import tokens.TokenRequestCache;

public final class TokenRemovalContinuation implements ListenerNotifier.Event, Continuation {

  public final Object tokenStore;
  public final Object tokenKey;

  public TokenRemovalContinuation(Object tokenStore, Object tokenKey) {
    this.tokenStore = tokenStore;
    this.tokenKey = tokenKey;
  }

  @Override
  public final void invoke(Object obj) {
    AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.tokenStore;
    com.google.android.exoplayer2.b0_2 payload = (com.google.android.exoplayer2.b0_2) this.tokenKey;
    ((AnalyticsListener) obj).v(eventTime, payload);
  }

  @Override
  public final Object then(Task task) {
    TokenRequestCache cache = (TokenRequestCache) this.tokenStore;
    String key = (String) this.tokenKey;
    // The removal holds the cache's monitor, so other code that locks the same cache sees pending
    // change atomically; the task is never inspected, so the key is removed for any outcome the
    // continuation is called with.
    synchronized (cache) {
      cache.pending.remove(key);
    }
    // The value of this continuation is the completed task object itself, not the task's result.
    return task;
  }
}
