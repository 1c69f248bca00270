// Stand-in for Firebase: library version registrar.
package com.google.firebase.platforminfo;

public final class GlobalLibraryVersionRegistrar {
    public static GlobalLibraryVersionRegistrar INSTANCE;
}
