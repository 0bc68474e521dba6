package com.beldetia.homerepair;

import android.view.View;

import com.beldetia.coffeemania.activities.ViewActivity;

/**
 * Recipe image tap: the activity's static handler opens the image dialog.
 */
public final class ViewImageClickListener implements View.OnClickListener {
    final ViewActivity activity;

    public ViewImageClickListener(final ViewActivity viewActivity) {
        activity = viewActivity;
    }

    @Override
    public final void onClick( View view) {
        ViewActivity.showImageDialog(activity);
    }
}
