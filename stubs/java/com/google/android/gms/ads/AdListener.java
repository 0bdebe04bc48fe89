/*
 * Stand-in for the Google Mobile Ads class com.google.android.gms.ads.AdListener, written for this
 * project. It does only what the app calls: it declares the callbacks the app overrides, each
 * doing nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
