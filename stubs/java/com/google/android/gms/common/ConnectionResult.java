/*
 * Stand-in for the Google Play services class com.google.android.gms.common.ConnectionResult,
 * written for this project. It does only what the app calls: it names the SUCCESS status code.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
