// Stand-in for Firebase: analytics connector registrar.
package com.google.firebase.analytics.connector.internal;

public final class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(b6.c container) {
        return new Object();
    }
}
