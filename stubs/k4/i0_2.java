// Stand-in for ExoPlayer: track groups.
package k4;

public final class i0_2 {
}
