// Stand-in for Firebase: analytics connector registrar.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(ComponentContainer container) {
        // A plain object, not Firebase's analytics connector.
        return new Object();
    }
}
