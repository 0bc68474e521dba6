/*
 * Lists the interest categories from the InterestCats table by localized name under an ad banner;
 * a click goes to InterestItemClickListener. The cursor and database are opened in onCreate and
 * closed in onDestroy after the superclass teardown.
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

public class InterestListActivity extends AbstractionActivity {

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
		actionBar.setTitle(getString(R.string.interest));
		
		String lang = Locale.getDefault().getISO3Language();
		// Russian and Ukrainian locales (ISO 639-2 codes) read name_ru; every other locale reads
		// name.
		if (lang.equalsIgnoreCase("rus") || lang.equalsIgnoreCase("ukr")) {
			nameColumn = "name_ru";
		} else {
			nameColumn = "name";
		}

		LinearLayout layout = (LinearLayout) findViewById(R.id.ads);
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		layout.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		database = new ContentDatabaseHelper(this).open();

		// A null projection returns all columns, so the chosen name column is in the cursor
		// without being listed.
		cursor = database.query("InterestCats", null, null, null, null, null,
				null);

		// from and to pair up by position: the chosen name column fills the tvText view of each
		// row.
		String[] from = { nameColumn };
		int[] to = { R.id.tvText };

		adapter = new ContentCursorAdapter(this, cursor, from, to);

		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new InterestItemClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursor.close();
		database.close();
	}

}
