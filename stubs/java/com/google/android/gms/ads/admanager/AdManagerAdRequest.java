/*
 * Stand-in for the Google Mobile Ads class com.google.android.gms.ads.admanager.AdManagerAdRequest,
 * written for this project. It does only what the app calls: a request is made with
 * new AdManagerAdRequest.Builder().build() and carries nothing. It is an AdRequest, so AdView
 * also accepts it.
 */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {

    private AdManagerAdRequest() {
    }

    public static final class Builder {

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
