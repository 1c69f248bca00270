/*
 * Helpers that read the stored settings for query building and send the user to screens.
 * defaultFields and getPageSize supply GraphQL requests from Config, and getActivityClass and
 * openUrl choose an activity. handleProductAction adds to the cart counts and logs the add.
 */
package app.shopify.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.graphql.GraphQlSchema.ResponseModel;
import app.graphql.fields.GraphQlId;
import app.graphql.fields.QueryField;
import app.util.AnalyticsManager;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.activity.CommonPreviewWebViewActivity;
import com.matkit.theme1.activity.Theme1MainTabbarActivity;
import com.matkit.theme1.activity.Theme1ProductDetailActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ShopifyFieldFactory {
    public static List<QueryField> defaultFields() {
        AccountStore.Config config = AccountStore.findConfig(Realm.getDefaultInstance());
        // Without settings, country or language the list is empty, so queries go out with no
        // context directive.
        if (config == null || config.getCountry() == null || config.getLanguage() == null) {
            return Collections.emptyList();
        }
        // Country and language are written bare, as enum codes: CA and FR give
        // @inContext(country:CA,language:FR).
        return Collections.singletonList(new QueryField("@inContext(country:" + config.getCountry() + ",language:" + config.getLanguage() + ")"));
    }

    public static String plainId(GraphQlId id) {
        String value = id.value.split("\\?")[0];
        return value.substring(value.lastIndexOf('/') + 1);
    }

    public static Integer getPageSize() {
        AccountStore.Config config = AccountStore.findConfig(Realm.getDefaultInstance());
        return config == null ? null : config.getPageSize();
    }

    public static String getPickupStoreHandle() {
        AccountStore.Config config = AccountStore.findConfig(Realm.getDefaultInstance());
        return config == null ? null : config.getPickupStoreHandle();
    }

    public static Class<?> getActivityClass(String key, boolean unused) {
        // key must not be null, since a switch on a null String throws; any unknown key opens the
        // main tab bar.
        switch (key) {
            case "checkout":
                return CommonCheckoutActivity.class;
            case "showPhoto":
            case "product":
                return Theme1ProductDetailActivity.class;
            default:
                return Theme1MainTabbarActivity.class;
        }
    }

    public static void openUrl(Context context, String url) {
        List<String> segments = Uri.parse(url).getPathSegments();
        // A products segment followed by another one opens the product screen with that handle:
        // /collections/x/products/red-shirt gives red-shirt. A trailing products segment with
        // nothing after it, or no such segment at all, opens the URL in the preview web view.
        int index = segments.indexOf("products");
        context.startActivity(index >= 0 && index + 1 < segments.size()
                ? new Intent(context, Theme1ProductDetailActivity.class).putExtra("productHandle", segments.get(index + 1))
                : new Intent(context, CommonPreviewWebViewActivity.class).putExtra("url", url));
    }

    public static void handleProductAction(Activity activity, ResponseModel product, String variant, int quantity, ArrayList<String> options,
                                           HashMap<String, String> attributes, String selection, Bundle extras, String source) {
        // merge adds to the variant's current count or starts it at quantity: 2 already in the
        // cart plus 3 gives 5.
        MatkitApplication.instance.cartQuantities().merge(variant, quantity, Integer::sum);
        Bundle params = new Bundle();
        params.putString("source", source);
        AnalyticsManager.getInstance().logEvent("add_to_cart", params);
    }
}
