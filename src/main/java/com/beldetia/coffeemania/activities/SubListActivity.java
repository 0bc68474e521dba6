/*
 * Shows a list of Content rows whose catID equals the "elementId" intent extra, in the name column
 * for the current language and sorted by it. onCreate fills the action bar from the "title" and
 * "subtitle" extras, opens the asset database, and either removes the ad container or loads a
 * banner. It then binds a TextCursorAdapter to the list and starts loader 2. The LoaderManager
 * callbacks build a raw-query loader and swap its cursor into the adapter. The resume, pause and
 * destroy callbacks handle the banner under the same purchase check, and onDestroy also closes the
 * database.
 */
package com.beldetia.coffeemania.activities;

import android.app.ActionBar;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beldetia.coffeemania.AbstractionActivity;
import com.beldetia.coffeemania.R;
import com.beldetia.homerepair.AssetDatabaseHelper;
import com.beldetia.homerepair.LocaleUtils;
import com.beldetia.homerepair.RawQueryCursorLoader;
import com.beldetia.homerepair.SubListItemClickListener;
import com.beldetia.homerepair.TextCursorAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SubListActivity extends AbstractionActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * onCreateLoader hands this helper to the loader, so it is assigned in onCreate before
     * initLoader runs.
     */
    private AssetDatabaseHelper dbHelper;
    private TextCursorAdapter adapter;


    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // changeCursor puts the loaded rows into the list and closes any cursor the adapter held
        // before.
        adapter.changeCursor(cursor);
    }

    private SQLiteDatabase database;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        //set ActionBar
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getIntent().getStringExtra("title"));
        actionBar.setSubtitle(getIntent().getStringExtra("subtitle"));

        dbHelper = new AssetDatabaseHelper(this);
        database = dbHelper.getDatabase();

        LinearLayout layout = (LinearLayout) findViewById(R.id.ads);
        adView = new AdView(this);
        // When purchased, the whole ads container leaves its parent, so no empty space remains;
        // the AdView is still created but never loaded.
        if (MainActivity.purchased == true) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        } else {
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setAdSize(AdSize.SMART_BANNER);
            layout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }


        // The adapter shows the same column that onCreateLoader selects, because both take it from
        // getNameColumn.
        adapter = new TextCursorAdapter(this, getNameColumn());
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);

        // Loader id 2 is picked up by onCreateLoader; if a loader with this id already exists, its
        // data is reused.
        getLoaderManager().initLoader(2, null, this);

        listView.setOnItemClickListener(new SubListItemClickListener(this));

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // With a Russian or Ukrainian locale the query reads name_ru and keeps only rows with
        // desc_ru set, so entries with no description in the current language are left out. For
        // elementId 7 it becomes "SELECT _id, name_ru,catID FROM Content WHERE catID = 7 AND
        // desc_ru IS NOT NULL ORDER BY name_ru".
        if (LocaleUtils.isRussianOrUkrainian()) {
            return new RawQueryCursorLoader(this, dbHelper,
                    "SELECT _id, "+getNameColumn()+",catID FROM Content WHERE catID = " + getIntent().getExtras().getLong("elementId") + " AND desc_ru IS NOT NULL ORDER BY " + getNameColumn());
        } else {
            return new RawQueryCursorLoader(this, dbHelper,
                    "SELECT _id, "+getNameColumn()+",catID FROM Content WHERE catID = " + getIntent().getExtras().getLong("elementId") + " AND desc IS NOT NULL ORDER BY " + getNameColumn());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Detaches the adapter from the cursor the loader is about to release.
        adapter.changeCursor(null);
    }

    private static String getNameColumn() {
        return LocaleUtils.isRussianOrUkrainian() ? "name_ru" : "name";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_feature, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.menu_search:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
        }
        // After opening search, the item still falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MainActivity.purchased == false) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (MainActivity.purchased == false) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Mirrors onCreate, where the banner is only set up when not purchased.
        if (MainActivity.purchased == false) {
            adView.destroy();
        }

        database.close();

        super.onDestroy();
    }
}
