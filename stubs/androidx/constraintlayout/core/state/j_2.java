// Stand-in for R8-outlined code: field selection.
package androidx.constraintlayout.core.state;

import app.graphql.FieldQuery;

public final class j_2 {
    public static void d(FieldQuery<?> q, String f1, String f2, String f3, String f4) {
        q.startField(f1);
        q.startField(f2);
        q.startField(f3);
        q.startField(f4);
    }
}
