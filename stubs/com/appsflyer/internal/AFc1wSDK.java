// Stand-in for AppsFlyer: an SDK task.
package com.appsflyer.internal;

public final class AFc1wSDK {
    public static void b(AFc1wSDK task) {
    }
}
