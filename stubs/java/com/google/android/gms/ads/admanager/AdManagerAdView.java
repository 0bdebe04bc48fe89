/*
 * Stand-in for the Google Mobile Ads class com.google.android.gms.ads.admanager.AdManagerAdView,
 * written for this project. It does only what the app calls: it is a plain view that can be
 * added to a layout, takes no space unless its layout demands it, and never shows an ad. loadAd,
 * pause, resume and destroy do nothing visible, so the listener is never called.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import java.util.Arrays;

public final class AdManagerAdView extends View {

    private AdSize[] adSizes = new AdSize[0];
    private String adUnitId;
    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSizes = new AdSize[] {adSize};
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes.clone();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads nothing: there is no ad service behind this view. */
    public void loadAd(AdManagerAdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    public String toString() {
        return "AdManagerAdView{sizes=" + Arrays.toString(adSizes) + ", unit=" + adUnitId + "}";
    }
}
