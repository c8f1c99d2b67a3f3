// Stand-in for Firebase Cloud Messaging, which needs Google's servers and the project's keys: receives nothing.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    /**
     * Ignores the flag, which Firebase uses to toggle token auto-init.
     */
    public void setAutoInitEnabled(boolean enabled) {}
}
