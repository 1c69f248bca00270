// Stand-in for Guava: unmodifiable iterator.
package com.google.common.collect;

public abstract class a_2 {
}
