// Stand-in for Tink: key serializer.
package com.google.crypto.tink.internal;

public final class n_2 {
    public interface a_2 {
    }
}
