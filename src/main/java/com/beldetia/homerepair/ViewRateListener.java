package com.beldetia.homerepair;

import android.content.DialogInterface;

import com.beldetia.coffeemania.activities.ViewActivity;

/**
 * Rate button: opens this app's store page and records that the user rated.
 */
public final class ViewRateListener implements DialogInterface.OnClickListener {
    final ViewActivity activity;

    public ViewRateListener(final ViewActivity viewActivity) {
        activity = viewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.ratingHelper.onRate();
    }
}
