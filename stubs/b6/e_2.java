// Stand-in for Firebase: component factory.
package b6;

public interface e_2 {
    Object b(c container);
}
