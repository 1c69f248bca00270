// Stand-in for Firebase: messaging entry.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    public final AutoInit autoInit = new AutoInit();
    public int calls;

    public void startSyncIfNecessary() {
        // Only counts calls, while Firebase syncs the token here.
        calls++;
    }

    public static final class AutoInit {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
