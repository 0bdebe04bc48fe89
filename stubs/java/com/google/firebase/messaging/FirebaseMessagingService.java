/*
 * Stand-in for the Firebase class com.google.firebase.messaging.FirebaseMessagingService, written
 * for this project. It does only what the app calls: it is a plain Service that cannot be bound,
 * and its two callbacks do nothing unless overridden.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
