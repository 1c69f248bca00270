/*
 * Writes a Java string as a double-quoted GraphQL string literal so user text can be embedded in
 * query text built by hand.
 */
package app.graphql;

public final class QueryStrings {
    public static void appendQuoted(StringBuilder sb, String value) {
        // A null value becomes the bare null literal, not a quoted string.
        if (value == null) {
            sb.append("null");
            return;
        }
        sb.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Only backslash, quote, newline, carriage return and tab are escaped; a"b is written
            // as "a\"b", and every other character is copied as is.
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default: sb.append(c);
            }
        }
        sb.append('"');
    }
}
