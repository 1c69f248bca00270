/*
 * Names the shared query definition used to load the current session.
 */
package app.lookups;

import app.background.LocalizationJsonWriter;
import app.graphql.GraphQlSchema;

public final class SessionQueries {
    public static final GraphQlSchema.QueryDefinition CURRENT_SESSION = LocalizationJsonWriter.defaultInstance;
}
