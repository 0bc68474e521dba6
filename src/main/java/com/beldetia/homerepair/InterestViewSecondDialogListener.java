package com.beldetia.homerepair;

import android.content.DialogInterface;

import com.beldetia.coffeemania.activities.InterestViewActivity;

/**
 * Second dialog button: forwards to the controller only; unlike the first button, it does not
 * dismiss the dialog here.
 */
public final class InterestViewSecondDialogListener implements DialogInterface.OnClickListener {
    final InterestViewActivity activity;

    public InterestViewSecondDialogListener(final InterestViewActivity interestViewActivity) {
        activity = interestViewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.appHelper.onSecondButton();
    }
}
