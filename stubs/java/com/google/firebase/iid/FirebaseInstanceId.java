/*
 * Stand-in for the Firebase class com.google.firebase.iid.FirebaseInstanceId, written for this
 * project. It does only what the app calls: getToken gives this device's messaging token, made at
 * random on the device the first time and kept in FirebaseApp's preferences. Before FirebaseApp
 * is initialized there is no token yet and it returns null.
 */
package com.google.firebase.iid;

import com.google.firebase.FirebaseApp;

public final class FirebaseInstanceId {

    private static final String KEY_TOKEN = "messaging_token";

    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        try {
            return FirebaseApp.getInstance().keptId(KEY_TOKEN);
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
