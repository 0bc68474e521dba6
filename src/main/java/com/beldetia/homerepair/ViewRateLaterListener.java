package com.beldetia.homerepair;

import android.content.DialogInterface;

import com.beldetia.coffeemania.activities.ViewActivity;

/**
 * Rate "later" button: the prompt comes back on a later launch; closes the dialog.
 */
public final class ViewRateLaterListener implements DialogInterface.OnClickListener {
    final ViewActivity activity;

    public ViewRateLaterListener(final ViewActivity viewActivity) {
        activity = viewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.ratingHelper.onRateLater();
        dialog.dismiss();
    }
}
