// Stand-in for ExoPlayer: load event info.
package mediasource;

public final class LoadEventDetails {
}
