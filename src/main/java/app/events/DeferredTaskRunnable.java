/*
 * Runs one of six deferred actions chosen by taskId, casting target to the type that action needs.
 * Task 0 records a released event for an analytics collector, delivers it and releases the
 * collector's listeners. Task 1 may start a messaging sync, task 2 finishes an activity, task 3
 * restores a shipping screen and task 4 runs a pickup-store click script in a web view. Any other
 * id hides a response handler's loading view and may reload the current session.
 */
package app.events;

import app.callback.ActivityCallback;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.analytics.PlayerReleasedEvent;
import com.google.firebase.messaging.FirebaseMessaging;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import app.lookups.SessionQueries;
import app.shopify.query.CheckoutPageLoader;
import app.shopify.query.ScriptResultCallback;

import app.util.ResponseHandler;
import app.util.SessionQueryCallback;
import app.shopify.core.ShopifyFieldFactory;

public final class DeferredTaskRunnable implements Runnable {
    /**
     * Values 0 to 4 select specific branches; every other value, negatives included, falls to the
     * default branch, which expects a ResponseHandler target.
     */
    public final int taskId;
    public final Object target;

    /**
     * Takes the target first and the id second; a target that does not match the id's branch
     * throws ClassCastException when run is called.
     */
    public DeferredTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                DefaultAnalyticsCollector collector = (DefaultAnalyticsCollector) this.target;
                // One event time instance is both stored in eventTimes and carried by the released
                // event, so listeners and later lookups see the same value.
                AnalyticsListener.EventTime eventTime = collector.generateCurrentPlayerMediaPeriodEventTime();
                PlayerReleasedEvent releasedEvent = new PlayerReleasedEvent(eventTime);
                // 1036: player released event
                collector.eventTimes.put(1036, eventTime);
                playerutil.ListenerNotifier listeners = collector.listeners;
                listeners.queueEvent(1036, releasedEvent);
                // Queued events are flushed before the listener set is released.
                listeners.flushEvents();
                collector.listeners.release();
                return;
            case 1:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                // The sync starts only when auto-init is enabled. Otherwise this task
                // does nothing.
                if (firebaseMessaging.autoInit.isEnabled()) {
                    firebaseMessaging.startSyncIfNecessary();
                    return;
                }
                return;
            case 2:
                ActivityCallback activityCallback = (ActivityCallback) this.target;
                // The callback's activity must be set, or this throws NullPointerException.
                activityCallback.activity.finish();
                return;
            case 3:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                // Re-enables the action button and hides the loading view.
                // getActivity() must be a CommonCheckoutActivity here.
                commonShippingFragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) commonShippingFragment.getActivity()).progressView.setVisibility(View.GONE);
                return;
            case 4:
                CheckoutPageLoader.ScriptCallback scriptCallback = (CheckoutPageLoader.ScriptCallback) this.target;
                // Only the web view is null-checked; the callback and its outer owner must exist.
                // If the view is null, the task does nothing.
                WebView webView = scriptCallback.outer.owner.webView;
                if (webView != null) {
                    // The script clicks the first input whose name is
                    // checkout[pick_up_in_store][handle] and whose value equals the configured
                    // pickup handle. Its result goes to a ScriptResultCallback built on this
                    // callback.
                    webView.evaluateJavascript("(function() { document.querySelector('input[name=\"checkout[pick_up_in_store][handle]\"][value=\"" + ShopifyFieldFactory.getPickupStoreHandle() + "\"]').click()})()", new ScriptResultCallback(scriptCallback));
                    return;
                }
                return;
            default:
                ResponseHandler responseHandler = (ResponseHandler) this.target;
                // The loading view is hidden before the dismissed check, so it disappears even
                // when the handler was already dismissed.
                RelativeLayout relativeLayout = responseHandler.loadingView;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }
                if (!responseHandler.dismissed) {
                    app.graphql.GraphQlSchema.ShopSession shopSession = MatkitApplication.instance.shopSession;
                    // With no shop session, or a session without an id, nothing happens beyond
                    // hiding the view.
                    if (shopSession != null && shopSession.getId() != null) {
                        app.graphql.GraphQlSchema.GraphQlQuery query = app.graphql.GraphQlSchema.queryOf(SessionQueries.CURRENT_SESSION);
                        app.graphql.GraphClient.QueryCall call = MatkitApplication.instance.graphQl().callFor(query);
                        // The callback wraps the same response handler, so the query result goes
                        // back to it.
                        SessionQueryCallback callback = new SessionQueryCallback(responseHandler);
                        call.execute(callback);
                    }
                    return;
                }
                return;
        }
    }
}
