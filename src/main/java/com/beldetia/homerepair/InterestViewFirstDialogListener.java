package com.beldetia.homerepair;

import android.content.DialogInterface;

import com.beldetia.coffeemania.activities.InterestViewActivity;

/**
 * First dialog button: runs the controller's first action, then closes the dialog.
 */
public final class InterestViewFirstDialogListener implements DialogInterface.OnClickListener {
    final InterestViewActivity activity;

    public InterestViewFirstDialogListener(final InterestViewActivity interestViewActivity) {
        activity = interestViewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.appHelper.onFirstButton();
        dialog.dismiss();
    }
}
