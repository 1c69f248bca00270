/*
 * Selection callback for a product connection: each edge's cursor and node id, handle and title,
 * plus whether another page follows.
 */
package app.queries;

import app.graphql.GraphQlSchema;

public final class ProductQueryDefinitions implements GraphQlSchema.MutationBuilderCallback {
    /**
     * The callback keeps no state, so one shared instance serves every query.
     */
    public static final ProductQueryDefinitions PRODUCT_FIELDS = new ProductQueryDefinitions();

    @Override
    public void define(GraphQlSchema.NodeQuery query) {
        query.startField("edges").builder.append("{cursor,node{id,handle,title}}");
        query.startField("pageInfo").builder.append("{hasNextPage}");
    }
}
