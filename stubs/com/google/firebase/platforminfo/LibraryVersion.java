// Stand-in for Firebase: library version.
package com.google.firebase.platforminfo;

public final class LibraryVersion {
}
