// Stand-in for Tink: key parser.
package com.google.crypto.tink.internal;

public final class l_2 {
    public interface a_2 {
    }
}
