// Stand-in for ExoPlayer: track selections.
package x4;

public final class j_2 {
}
