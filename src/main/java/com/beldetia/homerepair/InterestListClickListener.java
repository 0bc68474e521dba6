package com.beldetia.homerepair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.beldetia.coffeemania.activities.InterestListActivity;
import com.beldetia.coffeemania.activities.InterestSubListActivity;

/**
 * Opens the sub-list for a tapped interest category, passing the category's name as its title and
 * the adapter row id as catId.
 */
public final class InterestListClickListener implements AdapterView.OnItemClickListener {
    final InterestListActivity activity;

    public InterestListClickListener(final InterestListActivity interestListActivity) {
        activity = interestListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter row id is used as the InterestCats _id, so the list's ids must be that
        // table's _id values. The result replaces the activity's cursor field, whose previous
        // tap's cursor is closed first.
        if (activity.cursor != null)
            activity.cursor.close();
        activity.cursor = InterestListActivity.getDatabase(activity).query("InterestCats", new String[]{InterestListActivity.getNameColumn()}, "_id = " + (int) id, null, null, null, null);
        // The name is read from this first row, so the query must match a row.
        activity.cursor.moveToFirst();

        Intent intent = new Intent();
        intent.setClass(activity, InterestSubListActivity.class);
        Bundle b = new Bundle();
        b.putString(
                "title",
                activity.cursor.getString(
                        activity.cursor.getColumnIndex(
                                InterestListActivity.getNameColumn()
                        )
                )
        );
        b.putLong("catId", id);
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
