/*
 * Lists the interest categories from the InterestCats table in the locale's name column, using
 * loader 5 and a TextCursorAdapter whose cursor is swapped by onLoadFinished and onLoaderReset. A
 * banner is shown only when MainActivity.purchased is false, and the same flag guards the AdView's
 * resume, pause and destroy calls. Item clicks go to InterestListClickListener. The static
 * getDatabase and getNameColumn give helper code the open database and the current column name,
 * and onDestroy closes the database.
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
import com.beldetia.homerepair.InterestListClickListener;
import com.beldetia.homerepair.LocaleUtils;
import com.beldetia.homerepair.RawQueryCursorLoader;
import com.beldetia.homerepair.TextCursorAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class InterestListActivity extends AbstractionActivity implements
        LoaderManager.LoaderCallbacks<Cursor> {

    public Cursor cursor;
    private AdView adView;

    private AssetDatabaseHelper dbHelper;
    private TextCursorAdapter adapter;
    private SQLiteDatabase database;

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.changeCursor(cursor);
    }

    /**
     * Static accessor for the asset database opened in onCreate.
     */
    public static SQLiteDatabase getDatabase(InterestListActivity interestListActivity) {
        return interestListActivity.database;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);

        final ActionBar actionBar = getActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle(getString(R.string.interest));

        dbHelper = new AssetDatabaseHelper(this);
        // Opened before initLoader, since onCreateLoader needs dbHelper.
        database = dbHelper.getDatabase();

        LinearLayout ads = (LinearLayout) findViewById(R.id.ads);
        // Created even for purchased users, so the guarded lifecycle calls never see a null field.
        adView = new AdView(this);

        // For purchased users the ads container is removed from the layout entirely.
        if(MainActivity.purchased) {
            ((ViewGroup) ads.getParent()).removeView(ads);
        } else {
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.setAdSize(AdSize.SMART_BANNER);
            ads.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // The adapter and the query both use resolveNameColumn, so the displayed column is always
        // the selected one.
        adapter = new TextCursorAdapter(this, resolveNameColumn());
        ListView listView = (ListView) findViewById(R.id.list);

        listView.setAdapter(adapter);
        getLoaderManager().initLoader(5, null, this);
        listView.setOnItemClickListener(new InterestListClickListener(this));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // On an English device this is "SELECT _id,name FROM InterestCats"; SQL accepts the
        // missing space after the comma.
        String query = "SELECT _id," + resolveNameColumn() + " FROM InterestCats";
        return new RawQueryCursorLoader(this, dbHelper, query);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.changeCursor(null);
    }

    /**
     * Public wrapper exposing the private column choice to helper classes.
     */
    public static String getNameColumn() {
        return resolveNameColumn();
    }

    private static String resolveNameColumn() {
        return LocaleUtils.isRussianOrUkrainian() ? "name_ru" : "name";
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!MainActivity.purchased) adView.resume();
    }

    @Override
    public void onPause() {
        if(!MainActivity.purchased) adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed only if it was loaded, then the database is closed before the
        // superclass teardown.
        if(!MainActivity.purchased) adView.destroy();
        database.close();
        super.onDestroy();
    }
}
