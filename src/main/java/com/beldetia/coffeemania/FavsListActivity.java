/*
 * Lists the rows of the Favourites table, kept in its own database, by localized name, with the
 * action bar title taken from the "name" extra. The cursor is handed to the activity's
 * managed-cursor mechanism, and the menu's search item opens SearchActivity.
 */
package com.beldetia.coffeemania;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.Locale;

public class FavsListActivity extends AbstractionActivity {

	ListView listView;
	Cursor cursor;
	SQLiteDatabase database;
	FavsCursorAdapter adapter;
	String nameColumn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(getIntent().getStringExtra("name"));

		String lang = Locale.getDefault().getISO3Language();
		// Russian and Ukrainian locales (ISO 639-2 "rus" and "ukr") read name_ru; all others read
		// name.
		if (lang.equalsIgnoreCase("rus") || lang.equalsIgnoreCase("ukr")) {
			nameColumn = "name_ru";
		} else {
			nameColumn = "name";
		}

		database = new FavouritesDatabaseHelper(this).open();

		stopManagingCursor(cursor);
		// No sort order is given, so favourites appear in the order SQLite returns them.
		cursor = database.query("Favourites",
				new String[] { "_id", nameColumn }, null, null, null, null, null);
		// A managed cursor is deactivated and closed by the activity along with its own lifecycle,
		// which is why onDestroy only closes the database.
		startManagingCursor(cursor);

		String[] from = { nameColumn };
		int[] to = { R.id.tvText };

		adapter = new FavsCursorAdapter(this, cursor, from, to);

		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FavsItemClickListener(this));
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
		// Only the search item is handled here; every item, that one included, is still passed to
		// the superclass.
		switch (item.getItemId()) {
		case R.id.menu_search:
			startActivity(new Intent(this, SearchActivity.class));
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
