/*
 * Static wrappers that store a record list under the "collections" key of the default Realm and
 * read shop settings through AccountStore.
 */
package app.util;

import app.shopify.core.AccountStore;

import io.realm.Realm;

import java.util.List;

public final class StoreHelper {
    public static void saveCollections(List records) {
        Realm.getDefaultInstance().put("collections", records);
    }

    public static AccountStore.ShopSettings getSettings(Realm realm) {
        return AccountStore.shopSettings(realm);
    }
}
