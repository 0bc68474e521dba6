/*
 * Shows the activity's interstitial ad the moment it finishes loading.
 */
package com.beldetia.homerepair;

import com.beldetia.coffeemania.activities.ViewActivity;
import com.google.android.gms.ads.AdListener;

public final class ViewAdListener extends AdListener {
    final ViewActivity activity;

    public ViewAdListener(final ViewActivity viewActivity) {
        activity = viewActivity;
    }

    @Override
    public final void onAdLoaded() {
        // Shown only if the interstitial, fetched again through the activity's static accessor,
        // reports itself loaded.
        if (ViewActivity.getInterstitialAd(activity).isLoaded()) {
            ViewActivity.getInterstitialAd(activity).show();
        }
    }
}
