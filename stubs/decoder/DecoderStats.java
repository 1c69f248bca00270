// Stand-in for ExoPlayer: decoder counters.
package decoder;

public final class DecoderStats {
}
