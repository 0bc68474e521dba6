package com.beldetia.homerepair;

import android.content.DialogInterface;

import com.beldetia.coffeemania.activities.ViewActivity;

/**
 * First dialog button: runs the controller's first action, then closes the dialog.
 */
public final class ViewFirstDialogListener implements DialogInterface.OnClickListener {
    final ViewActivity activity;

    public ViewFirstDialogListener(final ViewActivity viewActivity) {
        activity = viewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.ratingHelper.onFirstButton();
        dialog.dismiss();
    }
}
