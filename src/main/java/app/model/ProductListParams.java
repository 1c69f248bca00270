/*
 * Immutable pair of a sort key and a direction for a product list request.
 */
package app.model;

import app.graphql.GraphQlSchema.ProductSortKeys;

public final class ProductListParams {
    public final ProductSortKeys sortKey;
    /**
     * Boxed, so it can also be null as well as true or false.
     */
    public final Boolean reverse;

    public ProductListParams(ProductSortKeys sortKey, Boolean reverse) {
        this.sortKey = sortKey;
        this.reverse = reverse;
    }
}
