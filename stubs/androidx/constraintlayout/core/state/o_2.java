// Stand-in for R8-outlined code: StringBuilder appends.
package androidx.constraintlayout.core.state;

public final class o_2 {
    public static void a(StringBuilder sb, char c1, String s1, char c2, String s2) {
        sb.append(c1).append(s1).append(c2).append(s2);
    }
}
