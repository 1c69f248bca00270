// Stand-in for Gson internals: object constructor.
package com.google.gson.internal;

public interface p_2 {
    Object f();
}
