/*
 * Opens ViewActivity for a tapped search result, passing the row's id as "elementId" and the fixed
 * recipe string resource as the title.
 */
package com.beldetia.homerepair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.beldetia.coffeemania.R;
import com.beldetia.coffeemania.activities.SearchActivity;
import com.beldetia.coffeemania.activities.ViewActivity;

public final class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    public SearchResultClickListener(final SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, ViewActivity.class);
        Bundle b = new Bundle();
        // Sends the adapter's row id, not the position, so search results must be backed by ids
        // that ViewActivity can look up.
        b.putLong("elementId", id);
        b.putString("title", activity.getString(R.string.recipe));
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
