// Stand-in for Gson internals: constructor constructor.
package com.google.gson.internal;

public final class f_2 {
}
