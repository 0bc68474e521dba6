/*
 * Opens InterestViewActivity when a sub-list row is tapped, handing over the row's id under
 * "entryId".
 */
package com.beldetia.homerepair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.beldetia.coffeemania.activities.InterestSubListActivity;
import com.beldetia.coffeemania.activities.InterestViewActivity;

public final class InterestSubListClickListener implements AdapterView.OnItemClickListener {
    final InterestSubListActivity activity;

    public InterestSubListClickListener(final InterestSubListActivity interestSubListActivity) {
        activity = interestSubListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, InterestViewActivity.class);
        Bundle b = new Bundle();
        // Passes the adapter's row id, not the position, so the receiving screen must resolve the
        // entry by the id the adapter reports for that row.
        b.putLong("entryId", id);
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
