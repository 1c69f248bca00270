// Stand-in for Firebase: messaging entry.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    public final AutoInit g = new AutoInit();

    public void g() {
    }

    public static final class AutoInit {
        public boolean b() {
            return false;
        }
    }
}
