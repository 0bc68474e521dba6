package com.beldetia.homerepair;

import android.view.View;

import com.beldetia.coffeemania.activities.ViewActivity;

/**
 * Back button: the activity's static handler does the work.
 */
public final class ViewBackClickListener implements View.OnClickListener {
    final ViewActivity activity;

    public ViewBackClickListener(final ViewActivity viewActivity) {
        activity = viewActivity;
    }

    @Override
    public final void onClick( View view) {
        ViewActivity.handleButtonClick(activity);
    }
}
