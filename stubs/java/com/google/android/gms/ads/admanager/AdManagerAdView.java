/*
 * Stand-in for the Google Mobile Ads class com.google.android.gms.ads.admanager.AdManagerAdView,
 * written for this project. It does only what the app calls: an AdView that takes several sizes
 * and a listener, which is never called since no ad ever loads.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdManagerAdView extends AdView {

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
    }

    public void setAdListener(AdListener adListener) {
    }
}
