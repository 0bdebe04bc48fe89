/*
 * Stand-in for the Firebase class com.google.firebase.installations.FirebaseInstallations,
 * written for this project. It does only what the app calls: getId gives this installation's ID,
 * made at random on the device the first time and kept in FirebaseApp's preferences. Before
 * FirebaseApp is initialized the returned task fails.
 */
package com.google.firebase.installations;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseInstallations {

    private static final String KEY_INSTALLATION_ID = "installation_id";

    private static FirebaseInstallations instance;

    private FirebaseInstallations() {
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations();
        }
        return instance;
    }

    public synchronized Task<String> getId() {
        SharedPreferences preferences;
        try {
            preferences = FirebaseApp.getInstance().getPreferences();
        } catch (IllegalStateException e) {
            return Task.forException(e);
        }
        String id = preferences.getString(KEY_INSTALLATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_INSTALLATION_ID, id).apply();
        }
        return Task.forResult(id);
    }
}
