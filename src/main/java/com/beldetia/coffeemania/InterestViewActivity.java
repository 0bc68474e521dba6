/*
 * Displays one interest article. The title comes from getInterestEntry for the "entryId" extra,
 * and the body is a bundled HTML asset whose file name is read from the link column of
 * InterestContent. The page path joins baseUrl, the lang_prefix string resource, the link and
 * extension. The WebView gets a transparent background, JavaScript, no zoom, and custom chrome,
 * client and long-click handlers.
 */
package com.beldetia.coffeemania;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.ActionBar;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class InterestViewActivity extends AbstractionActivity {
	WebView webView;
	String nameColumn;
	Cursor linkCursor, titleCursor;
	String link;
	private ContentDatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private AdView adView;

	private long getEntryId() {
		Bundle extras = getIntent().getExtras();
		return extras.getLong("entryId");
	}

	final String baseUrl = "file:///android_asset/content/interest/";
	final String extension = ".html";

	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest_view);

		
		dbHelper = new ContentDatabaseHelper(this);
		database = dbHelper.open();
		
		if (LanguageUtil.isRussian()) {
			nameColumn = "name_ru";
		} else {
			nameColumn = "name";
		}
		titleCursor = dbHelper.getInterestEntry(nameColumn, getEntryId());
		titleCursor.moveToFirst();
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(titleCursor.getString(titleCursor.getColumnIndex(nameColumn)));
		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.ads);
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		layout.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);
		
		// The title cursor is reopened and positioned on its row; this second cursor is the one
		// onDestroy closes.
		titleCursor.close();
		titleCursor = dbHelper.getInterestEntry(nameColumn, getEntryId());
		titleCursor.moveToFirst();
		
		long entryId = getIntent().getExtras().getLong("entryId");

		linkCursor = database.query("InterestContent",
				new String[] { "link" },
				"_id = " + entryId, null, null, null,
				null);
		// A query cursor starts before the first row, so moveToFirst is needed before getString.
		linkCursor.moveToFirst();
		link = linkCursor.getString(linkCursor.getColumnIndex("link"));

		webView = (WebView) findViewById(R.id.webview);

		// Colour 0 is fully transparent in ARGB, so the layout behind the page shows through.
		webView.setBackgroundColor(0);
		webView.setVerticalFadingEdgeEnabled(true);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		// setLayerType exists only from Honeycomb on, so older devices skip the call.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(1, null);
		}
		
		webView.setOnLongClickListener(new WebLongClickListener(this));
		// setOnLongClickListener makes the view long-clickable, so long-clicking is switched off
		// afterwards; swapping these two lines would leave it on.
		webView.setLongClickable(false);

		webView.setWebChromeClient(new WebChromeClientImpl(this));
		webView.setWebViewClient(new WebViewClientImpl(this));

		webView.loadUrl(baseUrl + getString(R.string.lang_prefix) + "/"
				+ link + extension);
	}

	@Override
	public void onDestroy() {
		titleCursor.close();
		linkCursor.close();
		database.close();
		super.onDestroy();
	}

}
