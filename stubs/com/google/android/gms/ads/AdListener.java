/*
 * Stand-in for the Google Mobile Ads listener (com.google.android.gms.ads.AdListener). The ad
 * service is not served here, so no ad ever loads and onAdLoaded is never called by the stand-in.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
