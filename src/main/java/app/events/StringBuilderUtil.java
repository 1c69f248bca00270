/*
 * Appends str through appendQuoted, then quote, then suffix; str must be non-null because toString
 * is called on it.
 */
package app.events;

public final class StringBuilderUtil {
    public static void appendQuotedField(String str, StringBuilder sb, String quote, String suffix) {
        app.graphql.QueryStrings.appendQuoted(sb, str.toString());
        sb.append(quote);
        sb.append(suffix);
    }
}
