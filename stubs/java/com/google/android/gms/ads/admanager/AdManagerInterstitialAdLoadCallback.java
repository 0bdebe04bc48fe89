/*
 * Stand-in for the Google Mobile Ads class
 * com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback, written for this
 * project. It does only what the app calls: it declares the two load callbacks the app
 * overrides, each doing nothing by default.
 */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAdLoadCallback {

    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
