// Stand-in for Tink: key parser.
package com.google.crypto.tink.internal;

public final class KeyParser {
    public interface KeyParsingFunction {
    }
}
