// Stand-in for Firebase Instance ID, which needs Google's servers: no token is ever issued.
package com.google.firebase.iid;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() { return INSTANCE; }

    public String getToken() { return null; }
}
