// Stand-in for Firebase: library version registrar.
package w6;

public final class c {
    public static c b;
}
