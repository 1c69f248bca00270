// Stand-in for AppsFlyer: deep link.
package com.appsflyer.deeplink;

public final class DeepLink {
    public final String value;

    public DeepLink(String value) {
        this.value = value;
    }

    public String getDeepLinkValue() {
        return value;
    }
}
