/*
 * Shows the activity's interstitial ad as soon as it finishes loading.
 */
package com.beldetia.homerepair;

import com.beldetia.coffeemania.activities.InterestViewActivity;
import com.google.android.gms.ads.AdListener;

public final class InterestViewAdListener extends AdListener {
    final InterestViewActivity activity;

    public InterestViewAdListener(final InterestViewActivity interestViewActivity) {
        activity = interestViewActivity;
    }

    @Override
    public final void onAdLoaded() {
        // The interstitial is read again through the activity's static accessor and shown only if
        // it reports itself loaded.
        if (InterestViewActivity.getInterstitialAd(activity).isLoaded()) {
            InterestViewActivity.getInterstitialAd(activity).show();
        }
    }
}
