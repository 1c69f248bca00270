/*
 * Loads one product from a bare numeric id.
 */
package app.shopify.api;

import app.graphql.fields.GraphQlId;

public final class ProductRequests {
    public static void fetch(String productId, ErrorCallback callback) {
        // The bare id gets the Product global-id prefix before it is passed with the callback to
        // ShopifyRequests.queryById.
        ShopifyRequests.queryById(new GraphQlId("gid://shopify/Product/" + productId), callback);
    }
}
