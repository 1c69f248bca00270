// Stand-in for Firebase: messaging entry.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    public final AutoInit g = new AutoInit();
    public int calls;

    public void g() {
        calls++;
    }

    public static final class AutoInit {
        public boolean enabled;

        public boolean b() {
            return enabled;
        }
    }
}
