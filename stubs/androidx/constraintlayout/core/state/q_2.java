// Stand-in for R8-outlined code: StringBuilder appends.
package androidx.constraintlayout.core.state;

public final class q_2 {
    public static void a(StringBuilder sb, String s1, char c1, String s2, char c2) {
        sb.append(s1).append(c1).append(s2).append(c2);
    }
}
