// Stand-in for R8-outlined code: StringBuilder start.
package android.support.v4.media;

public final class d_2 {
    public static StringBuilder b(String s) {
        return new StringBuilder(s);
    }
}
