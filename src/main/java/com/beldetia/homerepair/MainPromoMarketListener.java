package com.beldetia.homerepair;

import android.content.DialogInterface;

import com.beldetia.coffeemania.activities.MainActivity;

/**
 * Promo "market" button: opens the promoted app's store page, after which the promo is not offered
 * again.
 */
public final class MainPromoMarketListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final DialogActions appHelper;

    public MainPromoMarketListener(final MainActivity mainActivity, final DialogActions dialogActions) {
        activity = mainActivity;
        appHelper = dialogActions;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        appHelper.onPromoMarket();
    }
}
