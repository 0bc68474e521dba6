package com.beldetia.homerepair;

import android.content.DialogInterface;

import com.beldetia.coffeemania.activities.ViewActivity;

/**
 * Rate "never" button: the prompt is not shown again. It does not dismiss the dialog here.
 */
public final class ViewRateNeverListener implements DialogInterface.OnClickListener {
    final ViewActivity activity;

    public ViewRateNeverListener(final ViewActivity viewActivity) {
        activity = viewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.ratingHelper.onRateNever();
    }
}
