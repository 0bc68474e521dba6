/*
 * Stand-in for the Google Mobile Ads banner size (com.google.android.gms.ads.AdSize): only the
 * constant the app uses. The ad service is not served here.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
