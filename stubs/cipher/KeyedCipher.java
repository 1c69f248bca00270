// Stand-in for Tink: a keyed primitive.
package cipher;

import java.security.GeneralSecurityException;

public final class KeyedCipher {
    public final keyspec.CipherKey key;

    public KeyedCipher(keyspec.CipherKey key) throws GeneralSecurityException {
        this.key = key;
    }
}
