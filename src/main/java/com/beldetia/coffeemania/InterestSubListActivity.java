/*
 * Lists the InterestContent rows that belong to one category, whose id and title arrive as the
 * "catId" and "title" intent extras. Rows are shown by localized name under an ad banner, and
 * clicks go to InterestSubItemClickListener. onDestroy closes the cursor and then the database.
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

public class InterestSubListActivity extends AbstractionActivity {

	String nameColumn;
	ListView listView;
	Cursor cursor;
	ContentCursorAdapter adapter;
	private SQLiteDatabase database;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(getIntent().getStringExtra("title"));
		
		if (LanguageUtil.isRussian()) {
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

		Bundle extras = getIntent().getExtras();
		// getLong yields 0 when "catId" is absent, which selects only rows whose catId is 0.
		long catId = extras.getLong("catId");

		// The id is a long, so concatenation gives a numeric filter such as "catId = 3"; a null
		// projection returns every column.
		cursor = database.query("InterestContent", null, "catId = " + catId, null, null, null,
				null);

		String[] from = { nameColumn };
		int[] to = { R.id.tvText };

		adapter = new ContentCursorAdapter(this, cursor, from, to);

		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new InterestSubItemClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursor.close();
		database.close();
	}

}
