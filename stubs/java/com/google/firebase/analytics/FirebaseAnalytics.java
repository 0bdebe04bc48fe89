/*
 * Stand-in for the Firebase class com.google.firebase.analytics.FirebaseAnalytics, written for
 * this project. It does only what the app calls: getInstance returns the one instance, and
 * logEvent records nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Sends nothing: there is no analytics service behind this stand-in. */
    public void logEvent(String name, Bundle params) {
    }

    public static final class Event {

        public static final String SCREEN_VIEW = "screen_view";

        private Event() {
        }
    }

    public static final class Param {

        public static final String SCREEN_CLASS = "screen_class";
        public static final String SCREEN_NAME = "screen_name";

        private Param() {
        }
    }
}
