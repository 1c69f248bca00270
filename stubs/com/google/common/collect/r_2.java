// Stand-in for Guava: immutable list.
package com.google.common.collect;

public final class r_2 {
    public static a_2 h;
}
