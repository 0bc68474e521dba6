package com.beldetia.homerepair;

import android.content.DialogInterface;

import com.beldetia.coffeemania.activities.InterestViewActivity;

/**
 * Rate button: opens this app's store page and records that the user rated.
 */
public final class InterestViewRateListener implements DialogInterface.OnClickListener {
    final InterestViewActivity activity;

    public InterestViewRateListener(final InterestViewActivity interestViewActivity) {
        activity = interestViewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.appHelper.onRate();
    }
}
