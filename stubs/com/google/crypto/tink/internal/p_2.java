// Stand-in for Tink: primitive constructor.
package com.google.crypto.tink.internal;

import java.security.GeneralSecurityException;

public final class p_2 {
    public interface a_2 {
        Object b(keys.BaseKey key) throws GeneralSecurityException;
    }
}
