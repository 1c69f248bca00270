// Stand-in for R8-outlined code: StringBuilder appends.
package androidx.constraintlayout.core;

public final class a_2 {
    public static void b(StringBuilder sb, String s1, char c1, char c2, String s2) {
        sb.append(s1).append(c1).append(c2).append(s2);
    }
}
