/*
 * Holds a fixed piece of query text and returns it unchanged from toString.
 */
package app.graphql.fields;

public final class QueryField {
    private final String text;

    public QueryField(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
