// Stand-in for Firebase Auth's FirebaseUser: a locally made anonymous user id.
package com.google.firebase.auth;

public final class FirebaseUser {
    /**
     * No getUid here, unlike the real FirebaseUser.
     */
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "FirebaseUser{uid=" + uid + "}";
    }
}
