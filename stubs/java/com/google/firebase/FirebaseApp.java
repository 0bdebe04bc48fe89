/*
 * Stand-in for the Firebase class com.google.firebase.FirebaseApp, written for this project. It
 * does only what the app and the other Firebase stand-ins need: initializeApp keeps the
 * application context, and the stand-ins keep their IDs, token and topics in one
 * SharedPreferences file of that context.
 */
package com.google.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class FirebaseApp {

    private static final String PREFERENCES_NAME = "com.google.firebase.standin";

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Keeps the application context of the given context and returns the app. Called again with
     * the same application it returns the same app; a new application (as in a fresh test) gets
     * a new one.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        if (instance == null || instance.applicationContext != applicationContext) {
            instance = new FirebaseApp(applicationContext);
        }
        return instance;
    }

    /** Returns the app; throws IllegalStateException if initializeApp has not been called. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp is not initialized; call initializeApp(Context)");
        }
        return instance;
    }

    /** Stand-in only: the preferences where the other stand-ins keep their state. */
    public SharedPreferences getPreferences() {
        return applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** Stand-in only: the random ID kept under this key, made on the device when first asked for. */
    public synchronized String keptId(String key) {
        SharedPreferences preferences = getPreferences();
        String id = preferences.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(key, id).apply();
        }
        return id;
    }
}
