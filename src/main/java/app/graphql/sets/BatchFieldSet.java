/*
 * Selection callbacks for collections and for id lookups that may hit either a collection or a
 * product.
 */
package app.graphql.sets;

import app.graphql.GraphQlSchema.MutationBuilderCallback;

public final class BatchFieldSet {
    /**
     * Selects id, handle, title and the image's url.
     */
    public static final MutationBuilderCallback COLLECTION =
            query -> query.startField("id").startField("handle").startField("title").startField("image").builder.append("{url}");

    /**
     * Each type selection is opened with beginSelection and closed with '}' inside the callback,
     * so COLLECTION must run before the first brace closes.
     */
    public static final MutationBuilderCallback BY_IDS = query -> {
        query.beginSelection("Collection");
        COLLECTION.define(query);
        query.builder.append('}');
        query.beginSelection("Product").startField("id").startField("handle").startField("title").builder.append('}');
    };
}
