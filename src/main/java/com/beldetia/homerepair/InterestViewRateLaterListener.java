package com.beldetia.homerepair;

import android.content.DialogInterface;

import com.beldetia.coffeemania.activities.InterestViewActivity;

/**
 * Rate "later" button: the prompt comes back on a later launch; closes the dialog.
 */
public final class InterestViewRateLaterListener implements DialogInterface.OnClickListener {
    final InterestViewActivity activity;

    public InterestViewRateLaterListener(final InterestViewActivity interestViewActivity) {
        activity = interestViewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.appHelper.onRateLater();
        dialog.dismiss();
    }
}
