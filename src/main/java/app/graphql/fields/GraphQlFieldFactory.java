/*
 * Wraps plain values in a defined Input; a null argument still gives a defined Input holding null.
 */
package app.graphql.fields;

import app.graphql.GraphQlSchema;

import java.util.List;

public final class GraphQlFieldFactory {
    public static Input<String> create(String value) {
        return Input.of(value);
    }

    public static Input<GraphQlSchema.CheckoutAddress> addressValue(GraphQlSchema.CheckoutAddress address) {
        return Input.of(address);
    }

    public static Input<List<GraphQlSchema.CartLine>> lineItemsValue(List<GraphQlSchema.CartLine> lines) {
        return Input.of(lines);
    }
}
