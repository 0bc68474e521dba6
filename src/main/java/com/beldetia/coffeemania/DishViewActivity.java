/*
 * Shows one dish: its localized title, description and volume, read from the content database by
 * the intent's entry id, plus an image looked up among raw resources by the English name. onCreate
 * opens the database and the cursors, and they stay open until onDestroy closes the cursors and
 * then the database. Tapping an available image can lead to showImageDialog, which passes the
 * resolved resource id to a dialog fragment.
 */
package com.beldetia.coffeemania;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Locale;

public class DishViewActivity extends AbstractionFragmentActivity {

	ImageView imageView;
	TextView titleView, descView, volumeView;
	String nameColumn, descColumn, volumeColumn;
	String rawName;
	int imageResId;
	Cursor nameCursor, titleCursor, descCursor, volumeCursor;
	private ContentDatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private AdView adView;

	/**
	 * The launching intent must carry extras; a missing "entryId" key yields 0.
	 */
	private long getEntryId() {
		Bundle extras = getIntent().getExtras();
		return extras.getLong("entryId");
	}

	/**
	 * Passes the resource id resolved in onCreate as the "imgId" argument, so it only has a useful
	 * id after that lookup has run.
	 */
	final void showImageDialog() {
		DialogFragment d = ImageDialogFragment.newInstance();
		Bundle args = new Bundle();
		args.putInt("imgId", imageResId);
		d.setArguments(args);
		d.show(getSupportFragmentManager(), "dialog");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dish_view);

		dbHelper = new ContentDatabaseHelper(this);
		database = dbHelper.open();

		// The three column names picked here are reused by every getEntry call and getColumnIndex
		// lookup below, so each pair must match.
		if (LanguageUtil.isRussian()) {
			nameColumn = "name_ru";
			descColumn = "desc_ru";
			volumeColumn = "volume_ru";
		} else {
			nameColumn = "name";
			descColumn = "desc";
			volumeColumn = "volume";
		}
		titleCursor = dbHelper.getEntry(nameColumn, getEntryId());
		// Positions the cursor on its row so the action bar title can be read before the views are
		// set up.
		titleCursor.moveToFirst();

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(titleCursor.getString(titleCursor.getColumnIndex(nameColumn)));

		imageView = (ImageView) findViewById(R.id.imgView);
		titleView = (TextView) findViewById(R.id.titleText);
		descView = (TextView) findViewById(R.id.descText);
		volumeView = (TextView) findViewById(R.id.volText);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.ads);
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		layout.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		nameCursor = dbHelper.getEntry("name", getEntryId());
		// The first title cursor is closed and a fresh one opened, so the field holds the cursor
		// that onDestroy closes.
		titleCursor.close();
		titleCursor = dbHelper.getEntry(nameColumn, getEntryId());
		descCursor = dbHelper.getEntry(descColumn, getEntryId());
		volumeCursor = dbHelper.getEntry(volumeColumn, getEntryId());

		Typeface face = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/Days.otf");
		titleView.setTypeface(face);

		titleView.setText(titleCursor.getString(titleCursor.getColumnIndex(nameColumn)));
		descView.setText(descCursor.getString(descCursor.getColumnIndex(descColumn)));
		volumeView.setText(getString(R.string.volume) + ": " + volumeCursor.getString(volumeCursor.getColumnIndex(volumeColumn)));

		// The image resource name is derived from the English dish name
		rawName = nameCursor.getString(nameCursor.getColumnIndex("name"))
				.replaceAll(" ", "_").replace("'", "_").replace("-", "_").toLowerCase(Locale.US);
		// Example: an English name "Mocha Chip-Cookie" becomes "mocha_chip_cookie"; getIdentifier
		// returns 0 when no raw resource has that name.
		imageResId = getResources().getIdentifier(rawName, "raw", getPackageName());

		Resources res = getResources();
		// Only an image that ImageUtil reports as available gets the click listener; otherwise the
		// placeholder drawable is shown and taps do nothing.
		if (ImageUtil.isResourceAvailable(imageResId)) {
			imageView.setImageBitmap(ImageUtil.loadBitmap(res, imageResId));
			imageView.setOnClickListener(new ImageClickListener(this));
		} else if (!ImageUtil.isResourceAvailable(imageResId)) {
			imageView.setImageResource(R.drawable.no_image);
		}

	}

	@Override
	public void onDestroy() {
		// The cursors and then the database are closed only when the activity ends.
		nameCursor.close();
		titleCursor.close();
		descCursor.close();
		volumeCursor.close();
		database.close();
		super.onDestroy();
	}

}
