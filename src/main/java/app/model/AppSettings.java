/*
 * Static shortcuts for two display flags kept in the account config.
 */
package app.model;

import app.shopify.core.AccountStore;

import io.realm.Realm;

public final class AppSettings {
    public static boolean isListLayout() {
        // Each call opens the default Realm instance and looks the config up again, so the value
        // reflects the current stored config.
        return AccountStore.findConfig(Realm.getDefaultInstance()).isListLayout();
    }

    public static boolean isLoyaltyEnabled() {
        return AccountStore.findConfig(Realm.getDefaultInstance()).isLoyaltyEnabled();
    }
}
