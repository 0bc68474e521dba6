/*
 * Shows one dish, identified by the "entryId" long extra of the launching intent, by reading its
 * localized name, description and volume from the asset database through separate cursors. The
 * Russian or English column set is chosen once in onCreate and reused for every query. Banner and
 * interstitial ads are set up only while MainActivity.purchased is false, and the same flag guards
 * adView's resume, pause and destroy calls. The dish photo is a raw resource found by a name
 * derived from the English dish name, and tapping it opens showImageDialog. The cursors and the
 * database stay open until onDestroy closes them.
 */
package com.beldetia.coffeemania.activities;

import android.app.ActionBar;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetia.coffeemania.AbstractionActivity;
import com.beldetia.coffeemania.R;
import com.beldetia.homerepair.AssetDatabaseHelper;
import com.beldetia.homerepair.DishImageClickListener;
import com.beldetia.homerepair.DialogHelper;
import com.beldetia.homerepair.ImageCropper;
import com.beldetia.homerepair.ImageDialogFragment;
import com.beldetia.homerepair.InterstitialAdListener;
import com.beldetia.homerepair.LocaleUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class DishViewActivity extends AbstractionActivity {

    /**
     * Cursor on the localized name column; replaced once in onCreate and closed in onDestroy.
     */
    Cursor cursor;
    /**
     * nameCursor, descCursor and volumeCursor each query the same dish id, each with its own
     * column argument, and each is read only for that column.
     */
    Cursor nameCursor;
    Cursor descCursor;
    Cursor volumeCursor;
    /**
     * Column names picked by locale in onCreate: the "_ru" variants for Russian or Ukrainian,
     * otherwise the plain names.
     */
    String nameColumn;
    String descColumn;
    String volumeColumn;
    String rawResourceName;
    /**
     * Raw resource id of the dish photo, or 0 when no resource matched; handed to the image dialog
     * under the key "imgId".
     */
    int imageId;

    /**
     * Assigned only in the unpurchased branch of onCreate, so it stays null when
     * MainActivity.purchased is true.
     */
    private InterstitialAd interstitialAd;

    private SQLiteDatabase database;
    private AssetDatabaseHelper dbHelper;
    ImageView dishImage;
    TextView descText;
    TextView titleText;
    TextView volumeText;
    private AdView adView;

    /**
     * Static accessor that lets helper classes holding this activity reach its interstitial; it
     * returns null for purchased users.
     */
    public static InterstitialAd getInterstitialAd(DishViewActivity dishViewActivity) {
        return dishViewActivity.interstitialAd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dish_view);

        dbHelper = new AssetDatabaseHelper(this);
        database = dbHelper.getDatabase();

        if (LocaleUtils.isRussianOrUkrainian()) {
            nameColumn = "name_ru";
            descColumn = "desc_ru";
            volumeColumn = "volume_ru";
        } else {
            nameColumn = "name";
            descColumn = "desc";
            volumeColumn = "volume";
        }
        // This first query is used for the action bar title.
        cursor = dbHelper.queryDishes(nameColumn, getEntryId());

        // queryDishes has already moved onto the dish row; this keeps the cursor there.
        cursor.moveToFirst();

        final ActionBar actionBar = getActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(cursor.getString(cursor.getColumnIndex(nameColumn)));

        dishImage = (ImageView) findViewById(R.id.imgView);
        titleText = (TextView) findViewById(R.id.titleText);

        descText = (TextView) findViewById(R.id.descText);
        volumeText = (TextView) findViewById(R.id.volText);
        RelativeLayout ads = (RelativeLayout) findViewById(R.id.ads);
        // The AdView is created even for purchased users, so the field is never null; only its
        // lifecycle calls are skipped later.
        adView = new AdView(this);
        // For purchased users the whole ads container is removed from its parent, so no ad space
        // is left in the layout.
        if(MainActivity.purchased) {
            ((ViewGroup) ads.getParent()).removeView(ads);
        } else {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.setAdSize(AdSize.SMART_BANNER);
            ads.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The banner and the interstitial share one AdRequest.
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new InterstitialAdListener(this));
        }

        // This cursor always reads the English "name" column, whatever the locale, because the raw
        // image name is derived from it below.
        nameCursor = dbHelper.queryDishes("name", getEntryId());
        // The first cursor is closed and a fresh query on the same column takes its place; the new
        // cursor fills titleText.
        cursor.close();
        cursor = dbHelper.queryDishes(nameColumn, getEntryId());
        descCursor = dbHelper.queryDishes(descColumn, getEntryId());
        volumeCursor = dbHelper.queryDishes(volumeColumn, getEntryId());

        Typeface fontFace = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/Days.otf");
        titleText.setTypeface(fontFace);

        titleText.setText(cursor.getString(cursor.getColumnIndex(nameColumn)));
        descText.setText(descCursor.getString(descCursor.getColumnIndex(descColumn)));
        // With a volume string "Volume" and a stored value "250 ml", the label reads "Volume: 250
        // ml".
        volumeText.setText(getString(R.string.volume) + ": " + volumeCursor.getString(volumeCursor.getColumnIndex(volumeColumn)));

        // Raw image resources are named after the English dish name
        rawResourceName = nameCursor.getString(nameCursor.getColumnIndex("name")).replaceAll(" ", "_").replace("'", "_")
                .replace("-", "_").toLowerCase(Locale.US);

        // For the English name "Espresso Con Panna" the derived name is "espresso_con_panna".
        // getIdentifier returns 0 when no raw resource has that name.
        imageId = getResources().getIdentifier(rawResourceName, "raw", getPackageName());
        Resources res = getResources();

        // Only a found resource gets the cropped bitmap and the click listener; otherwise the
        // no_image drawable is shown and the image cannot be tapped.
        if (ImageCropper.isNonZero(imageId)) {
            dishImage.setImageBitmap(ImageCropper.cropToSquare(res, imageId));
            dishImage.setOnClickListener(new DishImageClickListener(this));
        } else {
            dishImage.setImageResource(R.drawable.no_image);
        }

    }

    /**
     * Passes the current imageId to a new image dialog fragment as the "imgId" argument and shows
     * it under the tag "dialog".
     */
    public static void showImageDialog(DishViewActivity dishViewActivity)
    {
        DialogFragment fragment = ImageDialogFragment.newInstance();
        Bundle b = new Bundle();
        b.putInt("imgId", dishViewActivity.imageId);
        fragment.setArguments(b);
        fragment.show(dishViewActivity.getFragmentManager(), "dialog");
    }

    /**
     * Every query calls this, so each one reads the same "entryId" extra from the launching intent
     * again.
     */
    private long getEntryId() {
        return getIntent().getExtras().getLong("entryId");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes this screen. The other items open preferences, the about alert or feedback.
        // Every item still reaches the superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_preferences:
                startActivity(new Intent(this, PreferencesActivity.class));
                break;
            case R.id.menu_about:
                DialogHelper.showAlert(this, getString(R.string.about), getString(R.string.greetings), getString(R.string.rate), getString(R.string.close));
                break;
            case R.id.menu_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!MainActivity.purchased) adView.resume();
    }

    @Override
    public void onPause() {
        if(!MainActivity.purchased) adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if(!MainActivity.purchased) adView.destroy();
        // All four cursors and the database opened in onCreate are closed here.
        cursor.close();
        nameCursor.close();
        descCursor.close();
        volumeCursor.close();
        database.close();
        super.onDestroy();
    }
}
