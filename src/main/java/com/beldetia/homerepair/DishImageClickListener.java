/*
 * Stores the dish screen it was built for and, on a tap, passes that screen to the static
 * DishViewActivity.showImageDialog; the tapped view itself is not used.
 */
package com.beldetia.homerepair;

import android.view.View;

import com.beldetia.coffeemania.activities.DishViewActivity;

/**
 * Dish image tap: opens the image dialog.
 */
public final class DishImageClickListener implements View.OnClickListener {
    final DishViewActivity activity;

    public DishImageClickListener(final DishViewActivity dishViewActivity) {
        activity = dishViewActivity;
    }

    @Override
    public final void onClick(View view) {
        DishViewActivity.showImageDialog(activity);
    }
}
