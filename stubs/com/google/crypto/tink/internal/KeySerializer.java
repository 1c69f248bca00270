// Stand-in for Tink: key serializer.
package com.google.crypto.tink.internal;

public final class KeySerializer {
    public interface KeySerializationFunction {
    }
}
