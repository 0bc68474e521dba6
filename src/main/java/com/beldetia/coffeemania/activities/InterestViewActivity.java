/*
 * Displays one interest entry, chosen by the long "entryId" intent extra. onCreate titles the
 * action bar with the entry's localized name and may offer a rating dialog. Unless
 * MainActivity.purchased is set, it also sets up a banner and an interstitial ad. It then reads
 * the entry's link from the InterestContent table and loads the matching bundled HTML page into
 * the WebView. The cursors and database handle opened in onCreate stay open until onDestroy closes
 * them.
 */
package com.beldetia.coffeemania.activities;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.beldetia.coffeemania.AbstractionActivity;
import com.beldetia.coffeemania.R;
import com.beldetia.homerepair.AssetDatabaseHelper;
import com.beldetia.homerepair.DialogActions;
import com.beldetia.homerepair.InterestViewAdListener;
import com.beldetia.homerepair.InterestViewChromeClient;
import com.beldetia.homerepair.InterestViewRateLaterListener;
import com.beldetia.homerepair.InterestViewLongClickListener;
import com.beldetia.homerepair.InterestViewRateListener;
import com.beldetia.homerepair.InterestViewRateNeverListener;
import com.beldetia.homerepair.InterestViewWebViewClient;
import com.beldetia.homerepair.LocaleUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class InterestViewActivity extends AbstractionActivity {
    public DialogActions appHelper;
    Cursor entryCursor;
    Cursor linkCursor;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    String nameColumn;
    String linkName;
    private AssetDatabaseHelper dbHelper;
    private SQLiteDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_view);

        dbHelper = new AssetDatabaseHelper(this);
        database = dbHelper.getDatabase();
        // Russian or Ukrainian locales read the name_ru column; every other locale reads name.
        nameColumn = (LocaleUtils.isRussianOrUkrainian() ? "name_ru" : "name");
        entryCursor = dbHelper.queryInterestContent(nameColumn, getEntryId());
        // queryInterestContent has already moved onto the row; this keeps the cursor there.
        entryCursor.moveToFirst();

        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(entryCursor.getString(entryCursor.getColumnIndex(nameColumn)));

        appHelper = DialogActions.getInstance(this);
        // The prompt needs all three conditions: a launch count divisible by five (5, 10, 15, and
        // also 0), rate eligibility, and no earlier rating. A count of 7 skips it whatever the
        // other two say.
        if (DialogActions.getLaunchCount() % 5 == 0 && appHelper.isRateEligible() && !appHelper.hasRated()) {
            ContextThemeWrapper themeWrapper = new ContextThemeWrapper(this, android.R.style.Theme_Holo);

            new AlertDialog.Builder(themeWrapper)
                    .setIcon(R.drawable.star)
                    .setTitle(getString(R.string.rate_title))
                    .setMessage(getString(R.string.rate_message))
                    .setNegativeButton(getString(R.string.rate_later), new InterestViewRateLaterListener(this))
                    .setNeutralButton(getString(R.string.rate_never), new InterestViewRateNeverListener(this))
                    .setPositiveButton(getString(R.string.rate), new InterestViewRateListener(this))
                    .show();
        }

        RelativeLayout ads = (RelativeLayout) findViewById(R.id.ads);

        bannerAd = new AdView(this);

        // When purchased, the whole ads container is detached from its parent and interstitialAd
        // stays null; bannerAd is still built but never given a unit id or loaded.
        if (MainActivity.purchased) {
            ((ViewGroup) ads.getParent()).removeView(ads);
        } else {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

            bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            bannerAd.setAdSize(AdSize.SMART_BANNER);

            ads.addView(bannerAd);

            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new InterestViewAdListener(this));
        }

        // The first cursor is closed and a new one is opened for the same entry; this new one is
        // the entryCursor that onDestroy closes.
        entryCursor.close();
        entryCursor = dbHelper.queryInterestContent(nameColumn, getEntryId());
        entryCursor.moveToFirst();

        Bundle extras = getIntent().getExtras();
        long id_content = extras.getLong("entryId");

        // id_content is a long, so the selection holds digits only, e.g. entryId 12 gives "_id =
        // 12". If no row matches, moveToFirst leaves no current row and the getString below fails.
        linkCursor = database.query("InterestContent", new String[]{"link"}, "_id = " + id_content, null, null, null, null);
        linkCursor.moveToFirst();

        linkName = linkCursor.getString(linkCursor.getColumnIndex("link"));

        WebView wv = (WebView) findViewById(R.id.webview);
        wv.setBackgroundColor(Color.TRANSPARENT);
        wv.setVerticalFadingEdgeEnabled(true);
        // JavaScript and both kinds of zoom are turned off for the bundled page.
        wv.getSettings().setJavaScriptEnabled(false);
        wv.getSettings().setSupportZoom(false);
        wv.getSettings().setBuiltInZoomControls(false);

        // Render in software on API 11+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            wv.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        wv.setOnLongClickListener(new InterestViewLongClickListener(this));
        // setOnLongClickListener makes the view long-clickable, so this call must come after it;
        // swapping the two lines would leave long clicks enabled.
        wv.setLongClickable(false);

        wv.setWebChromeClient(new InterestViewChromeClient(this));

        wv.setWebViewClient(new InterestViewWebViewClient(this));

        wv.loadUrl("file:///android_asset/content/interest/" + getString(R.string.lang_prefix) + "/" + linkName + ".html");
    }

    /**
     * Reads the same "entryId" extra as onCreate; the intent must carry extras, and a missing key
     * yields 0.
     */
    private long getEntryId() {
        Bundle extras = getIntent().getExtras();
        return extras.getLong("entryId");
    }

    /**
     * Hands the interstitial to code outside the class; it is null when the app is purchased.
     */
    public static InterstitialAd getInterstitialAd(InterestViewActivity ctx) {
        return ctx.interstitialAd;
    }

    /**
     * Banner resume, pause and destroy run only while purchased is false, the same case in which
     * onCreate loaded the banner.
     */
    protected void onResume() {
        super.onResume();

        if (!MainActivity.purchased) {
            bannerAd.resume();
        }
    }

    public void onPause() {
        if (!MainActivity.purchased) {
            bannerAd.pause();
        }
        super.onPause();
    }

    protected void onDestroy() {
        if (!MainActivity.purchased) {
            bannerAd.destroy();
        }
        // Closes the cursors and the handle taken from dbHelper in onCreate, after the banner is
        // destroyed.
        entryCursor.close();
        linkCursor.close();
        database.close();
        super.onDestroy();
    }
}
