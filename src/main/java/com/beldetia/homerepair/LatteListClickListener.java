/*
 * Opens LatteViewActivity for a tapped row, sending that row's title from the given array and a
 * one-based page number.
 */
package com.beldetia.homerepair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.beldetia.coffeemania.activities.LatteListActivity;
import com.beldetia.coffeemania.activities.LatteViewActivity;

public final class LatteListClickListener implements AdapterView.OnItemClickListener {
    final LatteListActivity activity;
    private final String[] titles;

    public LatteListClickListener(final LatteListActivity latteListActivity, final String[] titles) {
        activity = latteListActivity;
        this.titles = titles;
    }

    @Override
    public final void onItemClick( AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, LatteViewActivity.class);
        Bundle b = new Bundle();
        // The titles array must follow the list's row order and cover every position, or the wrong
        // title is sent or the index throws.
        b.putString("title", titles[position]);
        // Shifts the zero-based position up by one: the first row sends pageId 1, and the fifth
        // row sends 5.
        b.putInt("pageId", position + 1);
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
