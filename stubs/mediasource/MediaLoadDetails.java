// Stand-in for ExoPlayer: media load data.
package mediasource;

public final class MediaLoadDetails {
}
