/*
 * Lists the entries of one category, taking the category id and action bar titles from the
 * launching intent. onCreate opens the content database and queries the Content table for rows in
 * that category with a description in the current language, sorted by the localized name. The name
 * column is bound to the list through ContentCursorAdapter. The database and cursor stay open
 * while the list is shown and are closed in onDestroy, and the menu's search item opens
 * SearchActivity.
 */
package com.beldetia.coffeemania;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class SubListActivity extends AbstractionActivity {

	/**
	 * Opened in onCreate and closed in onDestroy; the adapter's cursor reads from it in between.
	 */
	private SQLiteDatabase database;
	Cursor cursor;
	String nameColumn;
	private AdView adView;
	ListView listView;
	ContentCursorAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		ActionBar actionBar = getSupportActionBar();

		actionBar.setDisplayHomeAsUpEnabled(true);
		
		Intent intent = getIntent();
		actionBar.setTitle(intent.getStringExtra("title"));
		actionBar.setSubtitle(intent.getStringExtra("subtitle"));
		
		ContentDatabaseHelper dbHelper = new ContentDatabaseHelper(this);
		database = dbHelper.open();

		// The chosen column is used for the projection, the sort order and the adapter's
		// from-mapping, so all three always agree.
		if (LanguageUtil.isRussian())
			nameColumn = "name_ru";
		else
			nameColumn = "name";

		// The intent must carry extras or this throws; a missing "elementId" key reads as 0, which
		// then matches rows with catID 0.
		long elementId = getIntent().getExtras().getLong("elementId");

		// Only entries that have a description in the current language
		if (LanguageUtil.isRussian()) 
			cursor = database.query("Content",
					new String[] { nameColumn, "_id", "catID" },
					"catID = " + elementId + " AND desc_ru IS NOT NULL", null, null, null,
					nameColumn);	
		else
			cursor = database.query("Content",
					new String[] { nameColumn, "_id", "catID" },
					"catID = " + elementId + " AND desc IS NOT NULL", null, null, null,
					nameColumn);	

		LinearLayout layout = (LinearLayout) findViewById(R.id.ads);
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		layout.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);	
		
		String[] from = { nameColumn }; 
		int[] to = { R.id.tvText };
		adapter = new ContentCursorAdapter(this, cursor, from, to);

		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		// Item clicks go to a listener that is given this activity.
		listView.setOnItemClickListener(new ListItemClickListener2(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.search_feature, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursor behind the list reads from this database, so the list cannot be used after
		// they are closed here.
		cursor.close();
		database.close();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_search:
			startActivity(new Intent(this, SearchActivity.class));
			break;
		}
		// Every item, search included, is also passed to the superclass.
		return super.onOptionsItemSelected(item);
	}
}
