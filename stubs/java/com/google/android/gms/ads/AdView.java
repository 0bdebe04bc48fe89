/*
 * Stand-in for the Google Mobile Ads class com.google.android.gms.ads.AdView, written for this
 * project. It does only what the app calls: it is a plain view that can be added to a layout,
 * takes no space unless its layout demands it, and never shows an ad. loadAd, pause, resume and
 * destroy do nothing visible.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads nothing: there is no ad service behind this view. */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }
}
