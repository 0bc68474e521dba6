/*
 * Shows one recipe whose id comes from the launching intent's "elementId" extra. onCreate picks
 * the Russian or default column names, reads the name, ingredients and description through
 * ContentDatabaseHelper cursors, and fills the views. Ingredients are shown as bullets and the
 * description as paragraphs, and the image is a raw resource named after the English name. The
 * servings, presentation and extra sections appear only when their flag cursor is nonzero. A
 * second, favourites database drives the menu's favourite icon and its add/remove toggle. Share
 * reuses the title, ingredients and description fields, and onDestroy closes the cursors and both
 * databases.
 */
package com.beldetia.coffeemania;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

public class ViewActivity extends AbstractionFragmentActivity {
	
	/*-------------- Fields --------------*/

	private SQLiteDatabase database;
	/**
	 * Opened in onCreate and queried by the menu code for how many Favourites rows have this
	 * recipe's artId.
	 */
	private SQLiteDatabase favouritesDatabase;
	Cursor titleCursor;
	Cursor extraCursor;
	Cursor extraFlagCursor;
	Cursor descCursor;
	Cursor nameCursor;
	Cursor servCursor;
	Cursor ingrCursor;
	Cursor presCursor;
	Cursor presFlagCursor;
	Cursor servFlagCursor;
	Cursor favCursor;
	Cursor favNameCursor;
	Cursor favNameRuCursor;
	TextView titleView;
	TextView servingsView;
	TextView cupView;
	TextView ingredientsView;
	TextView additTitleView;
	TextView additTextView;
	LinearLayout additBox;
	LinearLayout dividerView;
	RelativeLayout relBox;
	ImageView imageView;
	ImageView zoomImageView;
	/**
	 * Raw resource id found from the English name; getIdentifier gives 0 when no such resource
	 * exists, and the image dialog is passed this value.
	 */
	int imageResId;	
	private MenuItem favMenuItem;
	String descColumn;
	String ingrColumn;
	String extraColumn;
	String nameColumn;
	Bundle extras;
	private ContentDatabaseHelper dbHelper;
	private AdView adView;
	
	/**
	 * Kept as fields because the share option sends them again after onCreate has finished.
	 */
	String title, ingredients, description, availability;

	/*-------------- Getting coffee id --------------*/

	private long getElementId() {
		// Reads the intent extras again on every call and keeps the Bundle in extras; it is called
		// many times, and the intent must carry extras or this throws.
		extras = getIntent().getExtras();
		return extras.getLong("elementId");
	}

	/*-------------- Image dialog --------------*/

	static void showImageDialog(ViewActivity activity) {
		// The resource id is handed to the dialog under the "imgId" key; the fragment is shown
		// with the tag "dialog".
		DialogFragment fragment = ImageDialogFragment.newInstance();
		Bundle args = new Bundle();
		args.putInt("imgId", activity.imageResId);
		fragment.setArguments(args);
		fragment.show(activity.getSupportFragmentManager(), "dialog");
	}

	/*-------------- onCreate method --------------*/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view);

		// Database initialization
		dbHelper = new ContentDatabaseHelper(this);
		database = dbHelper.open();

		// The four localized column names are used for display, but "name" is still read on its
		// own for the image name and for favourites.
		if (LanguageUtil.isRussian()) {
			descColumn = "desc_ru";
			ingrColumn = "ingr_ru";
			nameColumn = "name_ru";
			extraColumn = "extra_ru";
		} else {
			descColumn = "desc";
			ingrColumn = "ingr";
			nameColumn = "name";
			extraColumn = "extra";
		}
		
		FavouritesDatabaseHelper favDbHelper = new FavouritesDatabaseHelper(this);
		favouritesDatabase = favDbHelper.open();

		// Action Bar Customization 
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(R.string.coffee_recipes);
		actionBar.setSubtitle(getIntent().getStringExtra("subtitle"));
		
		// Ads
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.ads);
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		layout.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);	
		
		// View initialization
		imageView = (ImageView) findViewById(R.id.imgView);
		zoomImageView = (ImageView) findViewById(R.id.img_zoom);
		titleView = (TextView) findViewById(R.id.titleText);
		servingsView = (TextView) findViewById(R.id.servText);
		cupView = (TextView) findViewById(R.id.cupText);
		ingredientsView = (TextView) findViewById(R.id.ingrText);
		additTitleView = (TextView) findViewById(R.id.additTitle);
		additTextView = (TextView) findViewById(R.id.additText);
		relBox = (RelativeLayout) findViewById(R.id.relBox);
		additBox = (LinearLayout) findViewById(R.id.additBox);
		dividerView = (LinearLayout) findViewById(R.id.divider3);

		// Each cursor is read at once with getString, with no moveToFirst here, and each call
		// reads the id from the intent again.
		titleCursor = dbHelper.getCursor(nameColumn, getElementId());
		descCursor = dbHelper.getCursor(descColumn, getElementId());
		ingrCursor = dbHelper.getCursor(ingrColumn, getElementId());
		nameCursor = dbHelper.getCursor("name", getElementId());
		
		title = titleCursor.getString(titleCursor.getColumnIndex(nameColumn));
		ingredients = ingrCursor.getString(ingrCursor.getColumnIndex(ingrColumn));
		description = descCursor.getString(descCursor.getColumnIndex(descColumn));

		availability = "Availible in Google Play";
		
		// Title customization and image retrieval
		Typeface titleFont = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/Days.otf");
		titleView.setTypeface(titleFont);
		titleView.setText(title);

		// Image resource name is derived from the English name
		String name = nameCursor.getString(nameCursor.getColumnIndex("name"))
				.replaceAll(" ", "_").replace("'", "_").replace("-", "_").toLowerCase(Locale.US);

		imageResId = getResources().getIdentifier(name, "raw",
				getPackageName());

		// Splitting with "\n"
		Scanner scanIngr = new Scanner(ingredients);
		// Each newline ends a token, so "milk\nsugar" gives two bullets, "● milk\n● sugar\n"; two
		// newlines in a row give an empty token and so an empty bullet.
		scanIngr.useDelimiter("\n");

		List<String> ingrList = new ArrayList<String>();

		// Collect the ingredients line by line
		int i = 0;
		while (scanIngr.hasNext()) {
			String ingrs = scanIngr.next();
			// Prints each ingredient, numbered, to standard output; i ends equal to
			// ingrList.size().
			System.out.printf("%n%d:%n%s%n", ++i, ingrs);
			ingrList.add(ingrs);
		}
		// Cleared first so the view holds only the bullets appended below.
		ingredientsView.setText("");
		for (int j = 0; j < ingrList.size(); j++) {
			ingredientsView.append("\u25cf " + ingrList.get(j) + "\n");
		}

		System.out.print(ingrList.size());
		System.out.printf("%n%d paragraphs found.%n", i);

		Resources res = getResources();
		// If image exist
		if (ImageUtil.hasImage(imageResId)) {
			imageView.setImageBitmap(ImageUtil.loadImage(res, imageResId));
			// ImageListener clicking
			imageView.setOnClickListener(new ImageClickListener2(this));
			// If image doesn't exist
		} else if (!ImageUtil.hasImage(imageResId)) {
			zoomImageView.setVisibility(View.GONE);
			imageView.setImageResource(R.drawable.no_image);
		}

		// Parent layout for the description paragraphs
		LinearLayout parentLayout = (LinearLayout) findViewById(R.id.linLayout);

		// Splitting into paragraphs on blank lines
		Scanner scanPar = new Scanner(description);
		// A paragraph ends at a newline, optional spaces or tabs, and another newline. "A\nB\n
		// \nC" gives "A\nB" and "C"; a single newline stays inside its paragraph.
		scanPar.useDelimiter("\n[ \t]*\n");

		List<String> paragraphs = new ArrayList<String>();
		
		while (scanPar.hasNext()) {
			String line = scanPar.next();
			paragraphs.add(line);
		}

		String[] rowsArray = paragraphs.toArray(new String[paragraphs.size()]);
		new ParagraphListBuilder(this, parentLayout, rowsArray).build();

		// getInt(0) equal to 0 hides the servings line; otherwise "serv" is parsed as an int, and
		// text that is not a number throws NumberFormatException.
		servFlagCursor = dbHelper.getFlagCursor("serv",
				getElementId());
		if (servFlagCursor.getInt(0) == 0) {
			servingsView.setVisibility(View.GONE);
		} else {
			servCursor = dbHelper
					.getCursor("serv", getElementId());
			int servingsNum = Integer.parseInt(servCursor.getString(servCursor
					.getColumnIndex("serv")));
			// The plural form is chosen by servingsNum, and the same number fills the format, e.g.
			// 2 gives the plural text for 2.
			servingsView.setText(getResources().getQuantityString(
					R.plurals.serving_num, servingsNum, servingsNum));
		}

		presFlagCursor = dbHelper.getFlagCursor("pres",
				getElementId());
		if (presFlagCursor.getInt(0) == 0) {
			cupView.setVisibility(View.GONE);
		} else {
			presCursor = dbHelper.getCursor("pres",
					getElementId());
			// "pres" holds an _id in the Dishes table; the localized dish name is looked up there
			// and its cursor is closed at once.
			String cupNum = presCursor.getString(presCursor
					.getColumnIndex("pres"));
			Cursor cursor = database.query("Dishes",
					new String[] { nameColumn }, "_id="
							+ cupNum, null, null, null, null);
			cursor.moveToFirst();
			String pres = cursor.getString(cursor.getColumnIndex(nameColumn));
			cursor.close();

			if (LanguageUtil.isRussian()) {
				// Russian text lowercases only the first character, e.g. "Чашка" becomes "чашка";
				// a one-character name has no remaining substring to add.
				String lowercasePres = Character.toLowerCase(pres.charAt(0))
						+ (pres.length() > 1 ? pres.substring(1) : "");
				cupView.setText(lowercasePres);
			} else {
				cupView.setText(pres);
			}
		}

		// The extra section and its divider are hidden or shown together.
		extraFlagCursor = dbHelper.getFlagCursor(extraColumn, getElementId());
		if (extraFlagCursor.getInt(0) == 0) {
			additBox.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
		} else {
			extraCursor = dbHelper.getCursor(extraColumn, getElementId());
			String extra = extraCursor.getString(extraCursor
					.getColumnIndex(extraColumn));
			 additTextView.setText(extra);
		}
	}

	/*-------------- Options Menu --------------*/

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_view, menu);

		favMenuItem = menu.findItem(R.id.add_fav);

		// A nonzero count sets the filled icon; otherwise the menu resource's own icon stays.
		favCursor = favouritesDatabase
				.rawQuery(
						"SELECT count(*) FROM Favourites WHERE artId = '"
								+ getElementId() + "'", null);
		favCursor.moveToFirst();
		if (favCursor.getInt(0) != 0) {
			favMenuItem.setIcon(R.drawable.ic_favourite);
		}
		favCursor.close();

		return super.onCreateOptionsMenu(menu);
	}

	/*-------------- onDestroy method --------------*/

	@Override
	protected void onDestroy() {
		// The cursors read in onCreate and both databases opened there are closed before the
		// superclass teardown.
		for (Cursor cursor : new Cursor[] { titleCursor, descCursor, ingrCursor, nameCursor,
				servFlagCursor, servCursor, presFlagCursor, presCursor, extraFlagCursor, extraCursor })
			if (cursor != null)
				cursor.close();
		database.close();
		favouritesDatabase.close();
		super.onDestroy();
	}

	/*-------------- finish and open activities from menu --------------*/

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The id is passed to the favourite tasks as a string.
		String elementId;
		switch (item.getItemId()) {
		// Home ends this activity and does not start a new one.
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_preferences:
			startActivity(new Intent(this, PreferencesActivity.class));
			break;
		case R.id.menu_about:
			AboutDialogHelper.show(this, 
					getString(R.string.about), 
					getString(R.string.greetings), 
					getString(R.string.rate), 
					getString(R.string.close));
			break;
		case R.id.add_fav:
			// The Favourites count decides the action. Zero adds the id with both the English and
			// Russian names, whatever the current language; otherwise the entry is removed.
			elementId = Long.toString(getElementId());
			favNameCursor = dbHelper.getCursor("name",
					getElementId());
			String favName = favNameCursor.getString(favNameCursor
					.getColumnIndex("name"));
			favNameCursor.close();

			favCursor = favouritesDatabase
					.rawQuery(
							"SELECT count(*) FROM Favourites WHERE artId = '"
									+ getElementId() + "'", null);
			favCursor.moveToFirst();
			if (favCursor.getInt(0) == 0) {
				favNameRuCursor = dbHelper.getCursor(
						"name_ru", getElementId());
				String favNameRU = favNameRuCursor.getString(favNameRuCursor
						.getColumnIndex("name_ru"));
				favNameRuCursor.close();
				// Both tasks get the content database and the base context. The toast and icon
				// change right away, without waiting for the task to finish.
				new AddFavouriteTask(database, getBaseContext()).execute(elementId,
						favName, favNameRU);
				Toast.makeText(getApplicationContext(),
						getString(R.string.favs_added), Toast.LENGTH_SHORT)
						.show();
				item.setIcon(R.drawable.ic_favourite);
			} else {
				new RemoveFavouriteTask(database, getBaseContext()).execute(elementId);
				Toast.makeText(getApplicationContext(),
						getString(R.string.favs_removed), Toast.LENGTH_SHORT)
						.show();
				item.setIcon(R.drawable.ic_not_favourite);
			}
			favCursor.close();
			break;
		case R.id.share:
			// The shared text is the title, ingredients and description separated by blank lines,
			// then a hashtag line, the availability text and a store link.
			String title1 = title;
			String ingredients1 = ingredients;
			String desc1 = description;
			String androidPackageName = availability;
			String shareVia = getString(R.string.share);
			
			// The intent is stored in the static ActivityLauncher.intent field, so other code that
			// reads that field sees it.
			ActivityLauncher.intent = new Intent(Intent.ACTION_SEND);
			ActivityLauncher.intent.setType("text/plain");
			ActivityLauncher.intent.putExtra(Intent.EXTRA_TEXT,
					String.format(
							"%s \n\n%s \n\n%s \n\n#Coffeemania \n%s \n >>http://play.google.com/store/apps/details?id=com.example.coffeemania",
							title1,
							ingredients1,
							desc1,
							androidPackageName));
			startActivity(Intent.createChooser(ActivityLauncher.intent, shareVia));
			break;
		}
		// Every item, including those handled above, is also passed to the superclass.
		return super.onOptionsItemSelected(item);
	}
}
