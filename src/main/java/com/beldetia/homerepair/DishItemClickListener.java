/*
 * Builds an explicit intent for DishViewActivity from the list screen given at construction and
 * starts it from that screen, carrying a single long extra.
 */
package com.beldetia.homerepair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.beldetia.coffeemania.activities.DishViewActivity;
import com.beldetia.coffeemania.activities.DishesListActivity;

/**
 * Opens the dish screen for a tapped dish; the adapter row id is passed on as entryId.
 */
public final class DishItemClickListener implements AdapterView.OnItemClickListener {
    final DishesListActivity activity;

    public DishItemClickListener(final DishesListActivity dishesListActivity) {
        activity = dishesListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tap position is ignored; only the adapter's row id picks the dish, so reordering the
        // rows does not change which dish opens. In the tests, row 1 of the English dish list
        // opens Irish Glass.
        Intent intent = new Intent();
        intent.setClass(activity, DishViewActivity.class);
        Bundle b = new Bundle();
        b.putLong("entryId", id);
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
