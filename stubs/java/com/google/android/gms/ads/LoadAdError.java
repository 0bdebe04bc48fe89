/*
 * Stand-in for the Google Mobile Ads class com.google.android.gms.ads.LoadAdError, written for
 * this project. It does only what the app calls: it holds the code, domain and message of a
 * failed ad load.
 */
package com.google.android.gms.ads;

public final class LoadAdError {

    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}
