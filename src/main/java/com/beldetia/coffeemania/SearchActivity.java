package com.beldetia.coffeemania;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;

import java.util.Locale;

public class SearchActivity extends AbstractionActivity {

	TextView noResultView;
	ListView listView;
	Cursor resultCursor, countCursor;
	ContentCursorAdapter adapter;
	SQLiteDatabase database;
	String nameColumn, descColumn;

	// Shows entries whose name has a word starting with the query or whose description contains it
	void showResults(String query) {
		// The patterns are bound arguments, so quotes in the query cannot break the SQL, but % and
		// _ still act as wildcards. The name patterns match the query at the start of the name or
		// after a space. For example, "latte" matches both "Iced latte" and "Latte macchiato".
		// The previous search's cursor is closed before its list is replaced.
		if (resultCursor != null)
			resultCursor.close();
		resultCursor = database.query("Content",
				new String[] { "_id", nameColumn },
				nameColumn + " LIKE ? OR " + nameColumn + " LIKE ? OR " + descColumn + " LIKE ?",
				new String[] { query + "%", "% " + query + "%", "%" + query + "%" },
				null, null, null);

		String[] from = { nameColumn };
		int[] to = { R.id.tvText };

		adapter = new ContentCursorAdapter(this, resultCursor, from, to);

		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchItemClickListener(this));
	}

	/**
	 * Must use the same WHERE clause as showResults, or the no-result label would disagree with
	 * the list.
	 */
	void updateNoResultView(String query) {
		noResultView = (TextView) findViewById(R.id.no_result);
		countCursor = database.query("Content",
				new String[] { "count(*)" },
				nameColumn + " LIKE ? OR " + nameColumn + " LIKE ? OR " + descColumn + " LIKE ?",
				new String[] { query + "%", "% " + query + "%", "%" + query + "%" },
				null, null, null);
		countCursor.moveToFirst();
		// An empty query gives "% %" and "%%", which match every row with a non-null description,
		// so the label stays hidden.
		if (countCursor.getInt(0) != 0) {
			noResultView.setVisibility(View.GONE);
		} else {
			noResultView.setVisibility(View.VISIBLE);
		}
		countCursor.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		database = new ContentDatabaseHelper(this).open();

		String lang = Locale.getDefault().getISO3Language();
		if (lang.equalsIgnoreCase("rus") || lang.equalsIgnoreCase("ukr")) {
			nameColumn = "name_ru";
			descColumn = "desc_ru";
		} else {
			nameColumn = "name";
			descColumn = "desc";
		}

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent. The action bar supplies layout when the view is set as its
		// custom view.
		View customActionBarLayout = inflater.inflate(R.layout.search, null);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(customActionBarLayout);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The search field and button sit in the custom action bar view set up in onCreate, and
		// are wired here.
		final EditText editText = (EditText) findViewById(R.id.search_query);
		final ImageView searchBtn = (ImageView) findViewById(R.id.search_btn);

		searchBtn
				.setOnClickListener(new SearchClickListener(this, editText,
						searchBtn));
		editText.setOnEditorActionListener(new SearchEditorActionListener(this,
				editText));

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.close();
	}

}
