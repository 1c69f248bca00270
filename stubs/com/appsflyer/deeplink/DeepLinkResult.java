// Stand-in for AppsFlyer: deep link result.
package com.appsflyer.deeplink;

public final class DeepLinkResult {
    /**
     * Has no status or error, unlike AppsFlyer's result.
     */
    public final DeepLink deepLink;

    public DeepLinkResult(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }
}
