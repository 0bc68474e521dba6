/*
 * Lists every row of the Dishes table, sorted by the name column for the current locale, through a
 * loader that feeds a TextCursorAdapter. onCreateLoader builds the query with the same column the
 * adapter displays, onLoadFinished swaps the new cursor in, and onLoaderReset detaches it. A
 * banner is shown only when MainActivity.purchased is false, and item clicks go to
 * DishItemClickListener. The database opened in onCreate is closed in onDestroy.
 */
package com.beldetia.coffeemania.activities;

import android.app.ActionBar;
import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beldetia.coffeemania.AbstractionActivity;
import com.beldetia.coffeemania.R;
import com.beldetia.homerepair.AssetDatabaseHelper;
import com.beldetia.homerepair.DishItemClickListener;
import com.beldetia.homerepair.LocaleUtils;
import com.beldetia.homerepair.RawQueryCursorLoader;
import com.beldetia.homerepair.TextCursorAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class DishesListActivity extends AbstractionActivity implements
        LoaderManager.LoaderCallbacks<Cursor> {

    TextCursorAdapter adapter;
    private AdView adView;

    private SQLiteDatabase database;
    private AssetDatabaseHelper dbHelper;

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
        actionBar.setTitle(getString(R.string.dishes));

        dbHelper = new AssetDatabaseHelper(this);
        // dbHelper must be set before initLoader below, because onCreateLoader passes it to the
        // loader.
        database = dbHelper.getDatabase();

        LinearLayout ads = (LinearLayout) findViewById(R.id.ads);
        adView = new AdView(this);

        if (MainActivity.purchased) {
            ((ViewGroup) ads.getParent()).removeView(ads);
        } else {
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.setAdSize(AdSize.SMART_BANNER);
            ads.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // The adapter's display column has to match the column selected in onCreateLoader, so both
        // come from getNameColumn.
        adapter = new TextCursorAdapter(this, getNameColumn());

        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);

        // Id 3 names this loader in the activity's LoaderManager; initLoader reuses an existing
        // loader with that id instead of creating a new one.
        getLoaderManager().initLoader(3, null, this);

        listView.setOnItemClickListener(new DishItemClickListener(this));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle params) {
        String orderColumn = getNameColumn();
        // On a Russian device this becomes "SELECT _id, name_ru FROM Dishes ORDER BY name_ru"; _id
        // is selected because cursor adapters need that column.
        String query = "SELECT _id, " + orderColumn + " FROM Dishes ORDER BY " + orderColumn;
        return new RawQueryCursorLoader(this, dbHelper, query);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor when the loader's data is no longer valid.
        adapter.changeCursor(null);
    }

    private static String getNameColumn() {
        return LocaleUtils.isRussianOrUkrainian() ? "name_ru"
                : "name";
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate.
        database.close();
        super.onDestroy();
    }
}
