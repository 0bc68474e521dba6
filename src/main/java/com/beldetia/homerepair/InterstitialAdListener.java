package com.beldetia.homerepair;

import com.beldetia.coffeemania.activities.DishViewActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Shows the dish screen's interstitial as soon as an ad finishes loading.
 */
public final class InterstitialAdListener extends AdListener {
    final DishViewActivity activity;

    public InterstitialAdListener(final DishViewActivity dishViewActivity) {
        activity = dishViewActivity;
    }

    @Override
    public final void onAdLoaded() {
        if (DishViewActivity.getInterstitialAd(activity).isLoaded()) {
            DishViewActivity.getInterstitialAd(activity).show();
        }
    }
}
