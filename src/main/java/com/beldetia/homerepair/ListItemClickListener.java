package com.beldetia.homerepair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.beldetia.coffeemania.activities.ListActivity;
import com.beldetia.coffeemania.activities.SubListActivity;

/**
 * Opens the sub-list for a tapped element, passing its name, the parent's name and its row id.
 */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ListActivity activity;

    public ListItemClickListener(final ListActivity listActivity) {
        activity = listActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Re-queries the names in the current chapter; the name is then picked by position, so
        // this query's row order must match the list's. The previous tap's cursor is closed first.
        if (activity.cursor != null)
            activity.cursor.close();
        activity.cursor = ListActivity.getDatabase(activity).query(
                ListActivity.getTableName(activity),
                new String[]{ListActivity.getNameColumn()},
                "chapId = " + ListActivity.getChapterId(activity),
                null,
                null,
                null,
                null
        );

        // Selects the tapped row.
        activity.cursor.moveToPosition(position);

        Intent intent = new Intent();
        intent.setClass(activity, SubListActivity.class);
        Bundle b = new Bundle();
        b.putString("title", activity.cursor.getString(activity.cursor.getColumnIndex(ListActivity.getNameColumn())));
        // The incoming "name" extra becomes the next screen's subtitle.
        b.putString("subtitle", activity.getIntent().getStringExtra("name"));
        b.putLong("elementId", id);
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
