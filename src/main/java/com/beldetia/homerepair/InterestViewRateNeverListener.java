package com.beldetia.homerepair;

import android.content.DialogInterface;

import com.beldetia.coffeemania.activities.InterestViewActivity;

/**
 * Rate "never" button: the prompt is not shown again. Unlike the "later" button, it does not
 * dismiss the dialog here.
 */
public final class InterestViewRateNeverListener implements DialogInterface.OnClickListener {
    final InterestViewActivity activity;

    public InterestViewRateNeverListener(final InterestViewActivity interestViewActivity) {
        activity = interestViewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.appHelper.onRateNever();
    }
}
