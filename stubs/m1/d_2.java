// Stand-in for Skeleton: skeleton screen.
package m1;

public interface d_2 {
}
