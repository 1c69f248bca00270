// Stand-in for Tink: a cipher key.
package keyspec;

public final class CipherKey extends keys.BaseKey {
    public final byte[] keyBytes;

    public CipherKey(byte[] keyBytes) {
        this.keyBytes = keyBytes;
    }
}
