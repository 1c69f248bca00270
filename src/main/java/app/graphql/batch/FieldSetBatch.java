/*
 * Exposes BatchFieldSet.BY_IDS under a second name; both refer to one callback.
 */
package app.graphql.batch;

import app.graphql.GraphQlSchema;
import app.graphql.sets.BatchFieldSet;

public final class FieldSetBatch {
    public static final GraphQlSchema.MutationBuilderCallback BY_IDS = BatchFieldSet.BY_IDS;
}
