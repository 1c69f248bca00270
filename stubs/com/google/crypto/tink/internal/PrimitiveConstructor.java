// Stand-in for Tink: primitive constructor.
package com.google.crypto.tink.internal;

import java.security.GeneralSecurityException;

public final class PrimitiveConstructor {
    public interface PrimitiveConstructionFunction {
        Object constructPrimitive(keys.BaseKey key) throws GeneralSecurityException;
    }
}
