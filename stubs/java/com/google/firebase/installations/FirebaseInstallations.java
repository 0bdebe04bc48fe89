/*
 * Stand-in for the Firebase class com.google.firebase.installations.FirebaseInstallations,
 * written for this project. It does only what the app calls: getId gives this installation's ID,
 * made at random on the device the first time and kept in FirebaseApp's preferences. Before
 * FirebaseApp is initialized the returned task fails.
 */
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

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

    public Task<String> getId() {
        try {
            return Task.forResult(FirebaseApp.getInstance().keptId(KEY_INSTALLATION_ID));
        } catch (IllegalStateException e) {
            return Task.forException(e);
        }
    }
}
