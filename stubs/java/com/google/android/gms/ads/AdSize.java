/*
 * Stand-in for the Google Mobile Ads class com.google.android.gms.ads.AdSize, written for this
 * project. It does only what the app calls: it offers the BANNER size.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /** The standard 320x50 dp banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
