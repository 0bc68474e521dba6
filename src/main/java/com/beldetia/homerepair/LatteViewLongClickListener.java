/*
 * Reports every long click as handled, so the view it is attached to runs no further long-press
 * handling of its own.
 */
package com.beldetia.homerepair;

import android.view.View;

import com.beldetia.coffeemania.activities.LatteViewActivity;

public final class LatteViewLongClickListener implements View.OnLongClickListener {
    final LatteViewActivity activity;

    public LatteViewLongClickListener(final LatteViewActivity latteViewActivity) {
        activity = latteViewActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Consume long clicks.
        return true;
    }
}
