/*
 * Stand-in for the Google Mobile Ads banner view (com.google.android.gms.ads.AdView). The ad
 * service is not served here, so this is an empty frame that never loads or shows an ad and so
 * takes no room; it keeps only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** No ad service: nothing is requested and nothing is shown. */
    public void loadAd(AdRequest request) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
