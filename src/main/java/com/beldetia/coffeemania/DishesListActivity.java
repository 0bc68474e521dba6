/*
 * Lists every row of the Dishes table by localized name, sorted by that name, with an ad banner
 * above the list; item clicks go to DishesItemClickListener. The cursor and database opened in
 * onCreate are closed in onDestroy.
 */
package com.beldetia.coffeemania;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Locale;

public class DishesListActivity extends AbstractionActivity {

	ListView listView;
	String nameColumn;
	ContentCursorAdapter adapter;
	Cursor cursor;
	private SQLiteDatabase database;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(getString(R.string.dishes));

		String lang = Locale.getDefault().getISO3Language();
		// ISO 639-2 codes: Russian and Ukrainian locales both read the name_ru column, every other
		// locale the name column.
		if (lang.equalsIgnoreCase("rus") || lang.equalsIgnoreCase("ukr")) {
			nameColumn = "name_ru";
		} else {
			nameColumn = "name";
		}

		database = new ContentDatabaseHelper(this).open();

		LinearLayout layout = (LinearLayout) findViewById(R.id.ads);
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		layout.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		// _id is requested because a cursor adapter needs that column; ordering by the chosen
		// column sorts rows alphabetically in the display language.
		cursor = database.query("Dishes", new String[] { "_id", nameColumn }, null, null, null, null, nameColumn);

		String[] from = { nameColumn };
		int[] to = { R.id.tvText };

		adapter = new ContentCursorAdapter(this, cursor, from, to);

		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DishesItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// The cursor is closed before the database it reads from.
		cursor.close();
		database.close();
		super.onDestroy();
	}

}
