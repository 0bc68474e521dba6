/*
 * Lists the InterestContent rows of one category, chosen by the "catId" long extra, with the
 * action bar title from the "title" extra. It uses the same loader and adapter pattern as the
 * other lists, with loader 6, and the name column follows the locale. A banner appears only when
 * MainActivity.purchased is false, and that flag also guards the AdView lifecycle calls. Item
 * clicks go to InterestSubListClickListener, and onDestroy closes the database.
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
import com.beldetia.homerepair.InterestSubListClickListener;
import com.beldetia.homerepair.LocaleUtils;
import com.beldetia.homerepair.RawQueryCursorLoader;
import com.beldetia.homerepair.TextCursorAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class InterestSubListActivity extends AbstractionActivity implements
        LoaderManager.LoaderCallbacks<Cursor> {

    private TextCursorAdapter adapter;

    private AdView adView;
    private AssetDatabaseHelper dbHelper;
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
        actionBar.setTitle(getIntent().getStringExtra("title"));

        LinearLayout ads = (LinearLayout) findViewById(R.id.ads);
        // Created for every user so that adView is never null in the guarded lifecycle methods.
        adView = new AdView(this);

        if(MainActivity.purchased) {
            ((ViewGroup) ads.getParent()).removeView(ads);
        } else {
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.setAdSize(AdSize.SMART_BANNER);
            ads.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // The database has to be opened before initLoader below, which calls onCreateLoader and
        // uses dbHelper there.
        dbHelper = new AssetDatabaseHelper(this);
        database = dbHelper.getDatabase();

        // The adapter's display column matches the column selected in onCreateLoader.
        adapter = new TextCursorAdapter(this, getNameColumn());
        ListView listView = (ListView) findViewById(R.id.list);

        listView.setAdapter(adapter);
        getLoaderManager().initLoader(6, null, this);
        listView.setOnItemClickListener(new InterestSubListClickListener(this));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle params) {
        // With catId 7 on an English device the query is "SELECT _id, name FROM InterestContent
        // WHERE catId = 7"; the id is a long, so only digits are inserted.
        String query = "SELECT _id, " + getNameColumn() + " FROM InterestContent" +
                " WHERE catId = " + getIntent().getExtras().getLong("catId");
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
        // The banner is destroyed only for unpurchased users, then the database is closed.
        if(!MainActivity.purchased) adView.destroy();
        database.close();
        super.onDestroy();
    }
}
