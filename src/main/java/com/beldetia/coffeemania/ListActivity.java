/*
 * Lists the rows of a table named by the "tableName" extra that belong to the chapter in the
 * "chapId" extra, titled by the "name" extra. The same table name is handed to
 * ListItemClickListener, so clicks are handled against the table the list came from. A search item
 * in the menu opens SearchActivity, and onDestroy closes the database.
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
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ListActivity extends AbstractionActivity {

	ListView listView;
	String nameColumn;
	Cursor cursor, spareCursor;
	ContentCursorAdapter adapter;
	SQLiteDatabase database;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getIntent().getStringExtra("name"));
        
		if (LanguageUtil.isRussian()) {
			nameColumn = "name_ru";
		} else {
			nameColumn = "name";
		}
		// tableName is read again below as tableForLookup; both come from the same extra, so the
		// query and the click listener agree on the table.
		String tableName = getIntent().getStringExtra("tableName");
		database = new ContentDatabaseHelper(this).open();

		LinearLayout layout = (LinearLayout) findViewById(R.id.ads);
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		layout.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		Intent intent = getIntent();
		Bundle extras = getIntent().getExtras();
		String tableForLookup = intent.getStringExtra("tableName");
		long chapId = extras.getLong("chapId");
		// Example: with chapId 2 the filter is "chapId = 2"; the projection names _id because a
		// cursor adapter requires that column.
		cursor = database.query(tableForLookup,
				new String[] { "_id", nameColumn },
				"chapId = " + chapId, null,
				null, null, null);

		String[] from = { nameColumn };
		int[] to = { R.id.tvText };

		adapter = new ContentCursorAdapter(this, cursor, from, to);

		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListItemClickListener(this, tableName));
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.search_feature, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.close();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The search item starts SearchActivity; the call still falls through to the superclass,
		// as it does for every other item.
		switch (item.getItemId()) {
		case R.id.menu_search:
			startActivity(new Intent(this, SearchActivity.class));
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
