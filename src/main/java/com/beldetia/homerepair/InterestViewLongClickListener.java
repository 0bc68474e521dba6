/*
 * Reports every long click as handled, so the view it is attached to runs no further long-press
 * handling of its own.
 */
package com.beldetia.homerepair;

import android.view.View;

import com.beldetia.coffeemania.activities.InterestViewActivity;

public final class InterestViewLongClickListener implements View.OnLongClickListener {
    final InterestViewActivity activity;

    public InterestViewLongClickListener(final InterestViewActivity interestViewActivity) {
        activity = interestViewActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Consume long clicks.
        return true;
    }
}
