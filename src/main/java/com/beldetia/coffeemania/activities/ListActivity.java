/*
 * Lists the rows of one table that belong to one chapter. The table name, chapter id and title
 * come from intent extras. A loader with id 1 runs a raw query for _id and the localized name
 * column, and its cursor is handed to the TextCursorAdapter. A banner ad is shown unless
 * purchased, and static getters expose the database handle, table and chapter to code outside the
 * class.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beldetia.coffeemania.AbstractionActivity;
import com.beldetia.coffeemania.R;
import com.beldetia.homerepair.AssetDatabaseHelper;
import com.beldetia.homerepair.ListItemClickListener;
import com.beldetia.homerepair.LocaleUtils;
import com.beldetia.homerepair.RawQueryCursorLoader;
import com.beldetia.homerepair.TextCursorAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ListActivity extends AbstractionActivity implements
        LoaderManager.LoaderCallbacks<Cursor> {
    private TextCursorAdapter adapter;
    private AssetDatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private AdView adView;
    private long chapterId;
    private String tableName;
    public Cursor cursor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getIntent().getStringExtra("name"));

        tableName = getIntent().getStringExtra("tableName");

        Bundle extras = getIntent().getExtras();
        // tableName and chapterId are set before initLoader below because onCreateLoader reads
        // both; a missing chapId extra gives 0.
        chapterId = extras.getLong("chapId");

        dbHelper = new AssetDatabaseHelper(this);
        database = dbHelper.getDatabase();

        LinearLayout ads = (LinearLayout) findViewById(R.id.ads);

        adView = new AdView(this);

        if (MainActivity.purchased) {
            ((ViewGroup) ads.getParent()).removeView(ads);
        } else {
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.setAdSize(AdSize.SMART_BANNER);

            ads.addView(adView);

            AdRequest bannerRequest = new AdRequest.Builder().build();
            adView.loadAd(bannerRequest);
        }

        adapter = new TextCursorAdapter(this, resolveNameColumn());

        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(adapter);
        // Loader id 1 is the only loader here; on a configuration change initLoader reuses the
        // existing loader rather than querying again.
        getLoaderManager().initLoader(1, null, this);

        list.setOnItemClickListener(new ListItemClickListener(this));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        // Example: tableName Categories, chapter 2 and the default locale give SELECT _id, name
        // FROM Categories WHERE chapId = 2. chapterId is a long, so only digits enter the text;
        // tableName is inserted exactly as received.
        String selectQuery = "SELECT _id, " + resolveNameColumn() + " FROM " + tableName
                + " WHERE chapId = " + chapterId;
        return new RawQueryCursorLoader(this, dbHelper, selectQuery);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Each finished load replaces the adapter's cursor.
        adapter.changeCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Passing null makes the adapter drop the cursor before the loader releases it.
        adapter.changeCursor(null);
    }

    public static SQLiteDatabase getDatabase(ListActivity listActivity) {
        return listActivity.database;
    }

    public static String getTableName(ListActivity listActivity) {
        return listActivity.tableName;
    }

    public static long getChapterId(ListActivity listActivity) {
        return listActivity.chapterId;
    }

    /**
     * Public form of resolveNameColumn; the locale is checked again on every call, not cached.
     */
    public static String getNameColumn() {
        return resolveNameColumn();
    }

    private static String resolveNameColumn() {
        return LocaleUtils.isRussianOrUkrainian() ? "name_ru" : "name";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_feature, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled here; every item, including the up button, still goes to
        // the superclass, and its result is returned.
        switch (item.getItemId()) {
            case R.id.menu_search:
                Intent searchIntent = new Intent(this, SearchActivity.class);
                startActivity(searchIntent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onResume() {
        super.onResume();

        if (!MainActivity.purchased) {
            adView.resume();
        }
    }

    public void onPause() {
        if (!MainActivity.purchased) {
            adView.pause();
        }

        super.onPause();
    }

    protected void onDestroy() {
        if (!MainActivity.purchased) {
            adView.destroy();
        }

        // Ends the handle from dbHelper; after this the static getDatabase accessor returns a
        // closed handle.
        database.close();

        super.onDestroy();
    }
}
