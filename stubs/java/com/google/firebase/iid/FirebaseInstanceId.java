/*
 * Stand-in for the Firebase class com.google.firebase.iid.FirebaseInstanceId, written for this
 * project. It does only what the app calls: getToken gives this device's messaging token, made at
 * random on the device the first time and kept in FirebaseApp's preferences. Before FirebaseApp
 * is initialized there is no token yet and it returns null.
 */
package com.google.firebase.iid;

import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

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

    public synchronized String getToken() {
        SharedPreferences preferences;
        try {
            preferences = FirebaseApp.getInstance().getPreferences();
        } catch (IllegalStateException e) {
            return null;
        }
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
