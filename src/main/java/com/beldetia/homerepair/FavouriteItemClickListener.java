package com.beldetia.homerepair;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.beldetia.coffeemania.R;
import com.beldetia.coffeemania.activities.FavsListActivity;
import com.beldetia.coffeemania.activities.ViewActivity;

/**
 * Opens the recipe of a tapped favourite. The row id is the favourite's own _id, so the recipe's
 * id is read from its artId.
 */
public final class FavouriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavsListActivity activity;

    public FavouriteItemClickListener(final FavsListActivity favsListActivity) {
        activity = favsListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = FavsListActivity.getDatabase(activity).query("Favourites", new String[]{"artId"},
                "_id = ?", new String[]{Long.toString(id)}, null, null, null);
        cursor.moveToFirst();
        long artId = cursor.getLong(0);
        cursor.close();

        Intent intent = new Intent();
        intent.setClass(activity, ViewActivity.class);
        Bundle b = new Bundle();
        b.putLong("elementId", artId);
        // As a search hit: the fixed recipe title, with the list's own name under it.
        b.putString("title", activity.getString(R.string.recipe));
        b.putString("subtitle", activity.getIntent().getStringExtra("name"));
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
