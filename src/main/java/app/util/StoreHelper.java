package app.util;

import app.shopify.core.AccountStore;

import io.realm.m0_2;

import java.util.List;

public final class StoreHelper {
    public static void saveCollections(List records) {
        m0_2.Q().put("collections", records);
    }

    public static AccountStore.ShopSettings getSettings(m0_2 realm) {
        return AccountStore.shopSettings(realm);
    }
}
