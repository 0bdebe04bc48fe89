/*
 * Stand-in for the Google Mobile Ads class com.google.android.gms.ads.AdRequest, written for this
 * project. It does only what the app calls: a request is made with new AdRequest.Builder().build()
 * and carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
