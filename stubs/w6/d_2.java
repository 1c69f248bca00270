// Stand-in for Firebase: library version.
package w6;

public final class d_2 {
}
