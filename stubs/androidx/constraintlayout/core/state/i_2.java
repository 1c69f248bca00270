// Stand-in for R8-outlined code: string concatenation.
package androidx.constraintlayout.core.state;

public final class i_2 {
    public static String a(int capacity, String prefix, int n) {
        return prefix + n;
    }
}
