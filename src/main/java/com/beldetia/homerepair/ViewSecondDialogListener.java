package com.beldetia.homerepair;

import android.content.DialogInterface;

import com.beldetia.coffeemania.activities.ViewActivity;

/**
 * Second dialog button: forwards to the controller only, without dismissing the dialog here.
 */
public final class ViewSecondDialogListener implements DialogInterface.OnClickListener {
    final ViewActivity activity;

    public ViewSecondDialogListener(final ViewActivity viewActivity) {
        activity = viewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.ratingHelper.onSecondButton();
    }
}
