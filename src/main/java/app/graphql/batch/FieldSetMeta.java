/*
 * Selection callback that requests every address field when a node turns out to be a
 * MailingAddress.
 */
package app.graphql.batch;

import app.graphql.GraphQlSchema;

public final class FieldSetMeta {
    public static final GraphQlSchema.MutationBuilderCallback BY_IDS = query -> {
        query.beginSelection("MailingAddress");
        new GraphQlSchema.AddressQuery(query.builder).selectAllFields();
        // Closes the type selection opened by beginSelection.
        query.builder.append('}');
    };
}
