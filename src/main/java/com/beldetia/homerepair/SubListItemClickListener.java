/*
 * Opens ViewActivity for a tapped sub-list row, passing the row id as "elementId" and swapping the
 * title and subtitle extras this screen received.
 */
package com.beldetia.homerepair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.beldetia.coffeemania.activities.SubListActivity;
import com.beldetia.coffeemania.activities.ViewActivity;

public final class SubListItemClickListener implements AdapterView.OnItemClickListener {
    final SubListActivity activity;

    public SubListItemClickListener(final SubListActivity subListActivity) {
        activity = subListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, ViewActivity.class);
        Bundle b = new Bundle();
        // ListItemClickListener sends the tapped item's name as "title" and the chapter's "name"
        // extra as "subtitle". After the swap here, ViewActivity gets the chapter name as its
        // title and the item name as its subtitle.
        b.putString("title",activity.getIntent().getStringExtra("subtitle"));
        b.putString("subtitle",activity.getIntent().getStringExtra("title"));
        b.putLong("elementId", id);
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
