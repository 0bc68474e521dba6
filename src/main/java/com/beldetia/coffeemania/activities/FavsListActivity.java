/*
 * Lists the rows of the Favourites table from FavouritesDatabase in the locale's name column, with
 * the action bar title taken from the "name" extra of the launching intent. Loader 4 runs the
 * query, and onLoadFinished and onLoaderReset swap the adapter's cursor. Item clicks go to
 * FavouriteItemClickListener, and the static getDatabase exposes this activity's open database to
 * such helpers. The only menu action opens the search screen, and this screen shows no ads.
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
import android.widget.ListView;

import com.beldetia.coffeemania.AbstractionActivity;
import com.beldetia.coffeemania.R;
import com.beldetia.homerepair.FavouriteItemClickListener;
import com.beldetia.homerepair.FavouritesDatabase;
import com.beldetia.homerepair.LocaleUtils;
import com.beldetia.homerepair.RawQueryCursorLoader;
import com.beldetia.homerepair.TextCursorAdapter;

public class FavsListActivity extends AbstractionActivity implements
        LoaderManager.LoaderCallbacks<Cursor> {

    private TextCursorAdapter adapter;
    private FavouritesDatabase dbHelper;
    private SQLiteDatabase database;

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.changeCursor(cursor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);

        final ActionBar actionBar = getActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle(getIntent().getStringExtra("name"));

        dbHelper = new FavouritesDatabase(this);
        // Opened before initLoader, since onCreateLoader hands dbHelper to the loader.
        database = dbHelper.getDatabase();

        // The adapter's column and the query's column both come from getNameColumn, so the
        // displayed column is always the selected one.
        adapter = new TextCursorAdapter(this, getNameColumn());
        ListView listView = (ListView) findViewById(R.id.list);

        listView.setAdapter(adapter);

        getLoaderManager().initLoader(4, null, this);

        listView.setOnItemClickListener(new FavouriteItemClickListener(this));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The query has no ORDER BY, so rows appear in whatever order SQLite returns them.
        String query = "SELECT _id, " + getNameColumn() + " FROM Favourites";
        return new RawQueryCursorLoader(this, dbHelper, query);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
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

        // Only the search item is handled here; every item, including home, also goes to the
        // superclass handler.
        switch (item.getItemId()) {
            case R.id.menu_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database is closed after the superclass teardown.
        database.close();
    }

    /**
     * Static accessor giving helper classes this activity's open favourites database.
     */
    public static SQLiteDatabase getDatabase(FavsListActivity favsListActivity) {
        return favsListActivity.database;
    }

}
