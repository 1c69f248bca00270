/*
 * Customer selection: identity fields plus the first 20 orders, each with its id, name, processing
 * time and full shipping address.
 */
package app.graphql.sets;

import app.graphql.GraphQlSchema;

public final class CustomerQueryDefinitions {
    public static final GraphQlSchema.MutationBuilderCallback DEFAULT = query -> {
        query.startField("id").startField("email").startField("firstName").startField("lastName")
                .startField("orders").builder.append("(first:20){edges{node{id,name,processedAt,shippingAddress{");
        new GraphQlSchema.AddressQuery(query.builder).selectAllFields();
        // The four braces close shippingAddress, node, edges and the orders block, in that order.
        query.builder.append("}}}}");
    };
}
