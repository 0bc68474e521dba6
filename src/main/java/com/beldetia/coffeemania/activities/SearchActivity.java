/*
 * Searches the Content table for text in its localized name and description columns. onCreate puts
 * a custom search view in the action bar, picks the locale's columns and attaches the result list.
 * onCreateOptionsMenu wires that view's field and button to listeners. runSearch restarts loader 7
 * with the query in a bundle, onCreateLoader turns it into a LIKE query, and the result cursor
 * goes to the adapter. A banner ad runs unless purchased, and the database handle opened here is
 * closed in onDestroy.
 */
package com.beldetia.coffeemania.activities;

import android.app.ActionBar;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beldetia.coffeemania.AbstractionActivity;
import com.beldetia.coffeemania.R;
import com.beldetia.homerepair.AssetDatabaseHelper;
import com.beldetia.homerepair.LocaleUtils;
import com.beldetia.homerepair.RawQueryCursorLoader;
import com.beldetia.homerepair.SearchButtonClickListener;
import com.beldetia.homerepair.SearchEditorActionListener;
import com.beldetia.homerepair.SearchResultClickListener;
import com.beldetia.homerepair.TextCursorAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SearchActivity extends AbstractionActivity implements
        LoaderManager.LoaderCallbacks<Cursor> {

    private AssetDatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private TextCursorAdapter adapter;
    private ListView resultList;
    private AdView adView;
    /**
     * Both are set together in onCreate: name_ru and desc_ru for Russian or Ukrainian locales,
     * name and desc otherwise.
     */
    String nameColumn;
    String descColumn;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the action bar attaches it through setCustomView.
        final View customNav = inflater.inflate(R.layout.search, null);

        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(customNav);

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

        if (LocaleUtils.isRussianOrUkrainian()) {
            nameColumn = "name_ru";
            descColumn = "desc_ru";
        } else {
            nameColumn = "name";
            descColumn = "desc";
        }

        adapter = new TextCursorAdapter(this, nameColumn);
        resultList = (ListView) findViewById(R.id.list);
        resultList.setAdapter(adapter);

        resultList.setOnItemClickListener(new SearchResultClickListener(this));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // The bundle is never null here, because this loader is only started by runSearch, which
        // always supplies one.
        String searchQuery = bundle.getString("query");
        // Escape quotes so the search text stays inside the SQL literal
        if (searchQuery != null) {
            // Example: baker's becomes baker''s. A null query skips this step and is concatenated
            // as the text null.
            searchQuery = searchQuery.replace("'", "''");
        }
        // Example with query mocha in the default locale: SELECT _id, name FROM Content WHERE name
        // LIKE '%mocha%' OR desc LIKE '%mocha%'. Any % or _ the user types still acts as a LIKE
        // wildcard.
        String selectQuery = "SELECT _id, " + nameColumn + " FROM Content WHERE " + nameColumn + " LIKE '%" + searchQuery
                + "%' OR " + descColumn + " LIKE '%" + searchQuery + "%'";

        return new RawQueryCursorLoader(this, dbHelper, selectQuery);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.changeCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.changeCursor(null);
    }

    public static void runSearch(SearchActivity activity,
                                 String searchQuery) {
        // The no-result view is attached only once a search runs, so it does not show before the
        // first query.
        activity.resultList.setEmptyView(activity.findViewById(R.id.no_result));
        Bundle bundle = new Bundle();
        bundle.putString("query", searchQuery);
        // restartLoader drops any earlier loader with id 7 and builds a new one from this bundle.
        activity.getLoaderManager().restartLoader(7, bundle, activity);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // These views belong to the custom action-bar view from onCreate; they are wired here,
        // while the menu is being created.
        final EditText searchQuery = (EditText) findViewById(R.id.search_query);
        final ImageView searchBtn = (ImageView) findViewById(R.id.search_btn);

        searchQuery.setOnEditorActionListener(new SearchEditorActionListener(this, searchQuery));

        searchBtn.setOnClickListener(new SearchButtonClickListener(this, searchQuery, searchBtn));

        return super.onCreateOptionsMenu(menu);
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

        // Closes the handle from dbHelper; the banner is destroyed first.
        database.close();

        super.onDestroy();
    }
}
