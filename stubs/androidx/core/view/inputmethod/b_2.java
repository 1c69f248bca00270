// Stand-in for R8-outlined code: checkout selection and appends.
package androidx.core.view.inputmethod;

import app.graphql.GraphQlSchema;

public final class b_2 {
    public static void c(StringBuilder sb, GraphQlSchema.CheckoutQueryDefinition def, char c1, char c2, String s) {
        def.define(new GraphQlSchema.CheckoutQuery(sb));
        sb.append(c1).append(c2).append(s);
    }
}
