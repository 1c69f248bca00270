// Stand-in for ExoPlayer: flag set.
package listeners;

public final class Flags {
}
