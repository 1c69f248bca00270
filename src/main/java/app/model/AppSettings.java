package app.model;

import app.shopify.core.AccountStore;

import io.realm.m0_2;

public final class AppSettings {
    public static boolean isListLayout() {
        return AccountStore.findConfig(m0_2.Q()).isListLayout();
    }

    public static boolean isLoyaltyEnabled() {
        return AccountStore.findConfig(m0_2.Q()).isLoyaltyEnabled();
    }
}
