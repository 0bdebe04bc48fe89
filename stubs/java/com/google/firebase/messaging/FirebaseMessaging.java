/*
 * Stand-in for the Firebase class com.google.firebase.messaging.FirebaseMessaging, written for
 * this project. It does only what the app calls: subscribeToTopic adds the topic to the set kept
 * in FirebaseApp's preferences and returns a finished task. Before FirebaseApp is initialized the
 * task fails.
 */
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.HashSet;
import java.util.Set;

public final class FirebaseMessaging {

    private static final String KEY_TOPICS = "topics";

    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        SharedPreferences preferences;
        try {
            preferences = FirebaseApp.getInstance().getPreferences();
        } catch (IllegalStateException e) {
            return Task.forException(e);
        }
        // The set returned by getStringSet must not be changed, so a copy is stored.
        Set<String> topics = new HashSet<>(preferences.getStringSet(KEY_TOPICS, new HashSet<>()));
        topics.add(topic);
        preferences.edit().putStringSet(KEY_TOPICS, topics).apply();
        return Task.forResult(null);
    }
}
