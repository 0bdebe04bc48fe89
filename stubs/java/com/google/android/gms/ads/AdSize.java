/*
 * Stand-in for the Google Mobile Ads class com.google.android.gms.ads.AdSize, written for this
 * project. It does only what the app calls: it offers the BANNER size.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /** The standard banner. */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
