/*
 * Node lookup by id that selects address fields for a MailingAddress and id, handle and title for
 * a Product, whichever type the id names.
 */
package app.shopify.address;

import app.graphql.GraphQlSchema;
import app.graphql.batch.FieldSetMeta;
import app.graphql.fields.GraphQlId;

public final class GraphQlIdRequest implements GraphQlSchema.QueryDefinition {
    public final GraphQlId id;

    public GraphQlIdRequest(GraphQlId id) {
        this.id = id;
    }

    @Override
    public void defineQuery(GraphQlSchema.GraphQlQuery query) {
        query.selectById(id, node -> {
            FieldSetMeta.BY_IDS.define(node);
            // The Product selection is opened and closed here, after the MailingAddress selection
            // closes inside FieldSetMeta.BY_IDS.
            node.beginSelection("Product").startField("id").startField("handle").startField("title").builder.append('}');
        });
    }
}
