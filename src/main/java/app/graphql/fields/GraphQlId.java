package app.graphql.fields;

/**
 * Value-typed wrapper for a GraphQL id string: equality and hash follow the string, and toString
 * returns it unchanged.
 */
public final class GraphQlId {
    public final String value;

    public GraphQlId(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GraphQlId && value.equals(((GraphQlId) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
