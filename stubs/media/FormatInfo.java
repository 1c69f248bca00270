// Stand-in for ExoPlayer: color info.
package media;

import com.google.android.exoplayer2.Bundleable;

public final class FormatInfo implements Bundleable {
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrInfo;

    public FormatInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrInfo = hdrInfo;
    }

    public static String keyFor(int field) {
        return Integer.toString(field, 36);
    }
}
