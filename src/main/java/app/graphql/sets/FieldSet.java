/*
 * Names two shared selection callbacks, DEFAULT and BY_ID, after the instances they point to.
 */
package app.graphql.sets;

import app.background.AmrExtractorFactory;
import app.background.SyncFailureMapper;
import app.graphql.GraphQlSchema;

public final class FieldSet {
    public static final GraphQlSchema.MutationBuilderCallback DEFAULT = SyncFailureMapper.mapperInstance;
    public static final GraphQlSchema.MutationBuilderCallback BY_ID = AmrExtractorFactory.defaultInstance;
}
