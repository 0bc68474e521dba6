/*
 * Shows one Content entry, chosen by the "elementId" extra, in the language picked by LocaleUtils:
 * title, image, bulleted ingredients, preparation steps, servings, dish name and extra notes.
 * onCreate does all of this in one pass. It chooses the column names, opens the asset and
 * favourites databases, sets up the ads and an occasional rate dialog, then queries each field
 * through AssetDatabaseHelper and hides views whose field is empty. The menu toggles the favourite
 * state by counting Favourites rows for the id and builds a share text from the loaded strings.
 * Static helpers let listeners reach the interstitial and open the image dialog. onDestroy closes
 * the cursors and both databases.
 */
package com.beldetia.coffeemania.activities;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldetia.coffeemania.AbstractionActivity;
import com.beldetia.coffeemania.R;
import com.beldetia.homerepair.ActivityLauncher;
import com.beldetia.homerepair.AssetDatabaseHelper;
import com.beldetia.homerepair.DialogActions;
import com.beldetia.homerepair.DialogHelper;
import com.beldetia.homerepair.FavouriteDeleteTask;
import com.beldetia.homerepair.FavouriteInsertTask;
import com.beldetia.homerepair.FavouritesDatabase;
import com.beldetia.homerepair.ImageCropper;
import com.beldetia.homerepair.ImageDialogFragment;
import com.beldetia.homerepair.LocaleUtils;
import com.beldetia.homerepair.PrepStepsBuilder;
import com.beldetia.homerepair.ViewAdListener;
import com.beldetia.homerepair.ViewImageClickListener;
import com.beldetia.homerepair.ViewRateLaterListener;
import com.beldetia.homerepair.ViewRateListener;
import com.beldetia.homerepair.ViewRateNeverListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

public class ViewActivity extends AbstractionActivity {

    /**
     * Cursors are fields so onDestroy can close the ones onCreate opened; favCursor, nameRuCursor
     * and nameLookupCursor are closed where they are used.
     */
    Cursor ingrCursor, titleCursor, descCursor, servCursor, presCursor, nameCursor, presCountCursor, servCountCursor, favCursor, nameRuCursor, nameLookupCursor, extraCursor, extraCountCursor;
    /**
     * Set once at the start of onCreate from the locale; every localized query and the favourite
     * check in onCreateOptionsMenu rely on them.
     */
    String descColumn,ingrColumn, nameColumn, extraColumn;
    /**
     * Raw resource id for the entry's image, or 0 when none matches; showImageDialog passes it to
     * the dialog.
     */
    int imageResId;
    ImageView imageView, zoomImageView;
    TextView titleView, cupsView, ingredientsView,servingsView, additTextView, additTitleView;
    String titleText, ingredientsText, description;
    Bundle extras;
    LinearLayout additBox, dividerView;
    String playStoreText;
    private SQLiteDatabase database, favouritesDatabase;
    private MenuItem favMenuItem;
    private AssetDatabaseHelper dbHelper;
    public DialogActions ratingHelper;
    private AdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Gives listeners access to the interstitial; it stays null when MainActivity.purchased was
     * true in onCreate.
     */
    public static InterstitialAd getInterstitialAd(ViewActivity activity) {
        return activity.interstitialAd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        dbHelper = new AssetDatabaseHelper(this);
        database = dbHelper.getDatabase();
        // For a Russian or Ukrainian locale every text column switches to its "_ru" variant, for
        // example desc becomes desc_ru.
        if (LocaleUtils.isRussianOrUkrainian()) {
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

        FavouritesDatabase favouritesDatabaseHelper = new FavouritesDatabase(this);
        favouritesDatabase = favouritesDatabaseHelper.getDatabase();

        //setting ActionBar
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getIntent().getStringExtra("title"));
        actionBar.setSubtitle(getIntent().getStringExtra("subtitle"));

        //Banner Ad & Interstitial Ad
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.ads);
        adView = new AdView(this);
        // On purchase the ads container is removed and the interstitial is never created, so
        // getInterstitialAd returns null.
        if (MainActivity.purchased == true) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        } else {
            //InterstitialAd
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            //BannerAd
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setAdSize(AdSize.SMART_BANNER);
            layout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The same request object loads both the banner and the interstitial.
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new ViewAdListener(this));
        }

        //Rate Dialog init
        ratingHelper = DialogActions.getInstance(this);
        // The dialog appears only on launch counts divisible by 5, such as 5 or 10 (0 also
        // passes), and only when the helper says to show it and no rating was given yet.
        if (DialogActions.getLaunchCount() % 5 == 0 && ratingHelper.shouldShowRate() && !ratingHelper.hasRated()) {
            // Wraps the activity in the Holo theme so the dialog uses that style.
            ContextThemeWrapper ctw = new ContextThemeWrapper(this, android.R.style.Theme_Holo);
            new AlertDialog.Builder(ctw)
                    .setIcon(R.drawable.star)
                    .setTitle(getString(R.string.rate_title))
                    .setMessage(getString(R.string.rate_message))
                    .setNegativeButton(getString(R.string.rate_later), new ViewRateLaterListener(this))
                    .setNeutralButton(getString(R.string.rate_never), new ViewRateNeverListener(this))
                    .setPositiveButton(getString(R.string.rate), new ViewRateListener(this))
                    .show();
        }

        //Getting views
        imageView = (ImageView) findViewById(R.id.imgView);
        zoomImageView = (ImageView) findViewById(R.id.img_zoom);
        titleView = (TextView) findViewById(R.id.titleText);
        servingsView = (TextView) findViewById(R.id.servText);
        cupsView = (TextView) findViewById(R.id.cupText);
        ingredientsView = (TextView) findViewById(R.id.ingrText);
        additTitleView =(TextView) findViewById(R.id.additTitle);
        additTextView =(TextView) findViewById(R.id.additText);
        additBox = (LinearLayout) findViewById(R.id.additBox);
        dividerView = (LinearLayout) findViewById(R.id.divider3);

        // Each field comes from its own query on the same element id; the values are read without
        // moving the cursors first.
        titleCursor = dbHelper.queryContent(nameColumn, getElementId());
        descCursor = dbHelper.queryContent(descColumn, getElementId());
        ingrCursor = dbHelper.queryContent(ingrColumn, getElementId());
        // Always uses the non-localized "name" column, so the image lookup gives the same resource
        // in every language.
        nameCursor = dbHelper.queryContent("name", getElementId());
        titleText = titleCursor.getString(titleCursor.getColumnIndex(nameColumn));
        ingredientsText = ingrCursor.getString(ingrCursor.getColumnIndex(ingrColumn));
        description = descCursor.getString(descCursor.getColumnIndex(descColumn));
        playStoreText = "Availible in Google Play";


        //Title textView Font
        Typeface font = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/Days.otf");
        titleView.setTypeface(font);

        //Set title text
        titleView.setText(titleText);

        //Get image name
        String nameString = nameCursor.getString(nameCursor.getColumnIndex("name"));
        // Turns the English name into a resource name: "Irish Coffee" becomes "irish_coffee" and
        // "Cafe-Latte" becomes "cafe_latte". getIdentifier returns 0 when no raw resource of that
        // name exists.
        nameString = nameString.replaceAll(" ","_");
        nameString = nameString.replace("'", "_");
        nameString = nameString.replace("-", "_");
        nameString = nameString.toLowerCase(Locale.US);
        Resources appResources = getResources();
        imageResId = appResources.getIdentifier(nameString, "raw", getPackageName());

        //Cropping ingredients multiline string
        Scanner scannerIngr = new Scanner(ingredientsText);
        // Each line of the ingredients text is one ingredient.
        scannerIngr.useDelimiter("\n");

        List<String> cropedIngredients = new ArrayList<String>();
        int i = 0;
        String ingredient;
        while(scannerIngr.hasNext()) {
            ingredient = scannerIngr.next();
            i++;
            // Writes each ingredient with its 1-based index to standard output.
            System.out.printf("%n%d:%n%s%n", i, ingredient);
            cropedIngredients.add(ingredient);
        }
        scannerIngr.close();

        //showing ingredients list
        // "\u25CF" This makes every row start with Unicode black dot
        ingredientsView.setText("");
        for (int ingredientRow = 0; ingredientRow < cropedIngredients.size(); ingredientRow++) {
            ingredientsView.append("\u25CF " + cropedIngredients.get(ingredientRow) + "\n");
        }

        // A found image is cropped to a square and made clickable to open the zoom dialog;
        // otherwise the zoom icon is hidden and a placeholder image is shown.
        if (ImageCropper.isNonZero(imageResId)) {
            imageView.setImageBitmap(ImageCropper.cropToSquare(appResources, imageResId));
            imageView.setOnClickListener(new ViewImageClickListener(this));
        } else {
            zoomImageView.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.no_image);
        }

        //creating preparation steps
        LinearLayout linView = (LinearLayout)findViewById(R.id.linLayout);
            Scanner scannerSteps = new Scanner(description);
            // Steps are separated by blank lines, which may hold spaces or tabs: "Grind\n \nBrew"
            // gives two steps, "Grind" and "Brew", while a single newline stays inside one step.
            scannerSteps.useDelimiter("\n[ \t]*\n");

            List<String> cropSteps = new ArrayList<String>();

            while(scannerSteps.hasNext()) {
                cropSteps.add(scannerSteps.next());
            }

            String[] process = cropSteps.toArray(new String[cropSteps.size()]);
            scannerSteps.close();
            // PrepStepsBuilder adds the step views into linLayout in array order.
            new PrepStepsBuilder(this, linView, process).addSteps();

        //adding number of servings
        servCountCursor = dbHelper.countContent("serv", getElementId());
        // The count query's first column decides whether the field exists; zero hides the servings
        // view, and only otherwise is the value queried.
        if (servCountCursor.getInt(0)==0) {
            servingsView.setVisibility(View.GONE);
        } else {
            servCursor = dbHelper.queryContent("serv", getElementId());
            String servValue = servCursor.getString((servCursor.getColumnIndex("serv")));
            int servPlural = Integer.parseInt(servValue);
            // The number is passed twice: once to choose the plural form and once as the format
            // argument, so "2" gives the form for two servings.
            String sign = getResources().getQuantityString(R.plurals.serving_num, servPlural, servPlural);
            servingsView.setText(sign);
        }

        //adding what preparation dish it belongs to
        presCountCursor = dbHelper.countContent("pres", getElementId());
        if (presCountCursor.getInt(0)==0) {
            cupsView.setVisibility(View.GONE);
        } else {
            presCursor = dbHelper.queryContent("pres", getElementId());
            String presNum = presCursor.getString((presCursor.getColumnIndex("pres")));
            // pres holds an _id in the Dishes table; that row's name in the current language is
            // shown.
            Cursor dishCursor = database.query("Dishes", new String[]{
                    nameColumn}, "_id=" + presNum, null, null, null, null);
            dishCursor.moveToFirst();
            String dishString = dishCursor.getString(dishCursor.getColumnIndex(nameColumn));
            dishCursor.close();
            if (LocaleUtils.isRussianOrUkrainian()) {
                // For Russian or Ukrainian only the first letter is lowercased, for example a
                // capitalized dish name becomes lowercase at its start; the second branch handles
                // a one-character name.
                dishString = dishString.length() > 1
                        ? Character.toLowerCase(dishString.charAt(0)) + dishString.substring(1) :
                        Character.toLowerCase(dishString.charAt(0)) + "";
            }
            cupsView.setText(dishString);
        }

        //creating additional notes
        extraCountCursor = dbHelper.countContent(extraColumn, getElementId());
        // No extra notes hides both the notes box and the divider above it.
        if (extraCountCursor.getInt(0)==0) {
            additBox.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            extraCursor = dbHelper.queryContent(extraColumn, getElementId());
            String extraString = extraCursor.getString(extraCursor.getColumnIndex(extraColumn));
            additTextView.setText(extraString);
        }
    }

    /**
     * Static so click listeners can open the zoom dialog; the image id travels in the arguments
     * under "imgId".
     */
    public static void showImageDialog(ViewActivity activity) {
        // Create and show the dialog.
        DialogFragment newFragment = ImageDialogFragment.newInstance();
        Bundle dialogBundle = new Bundle();
        dialogBundle.putInt("imgId", activity.imageResId);
        newFragment.setArguments(dialogBundle);
        newFragment.show(activity.getFragmentManager(), "dialog");
    }

    private long getElementId() {
        // Re-reads the intent extras on each call and keeps them in the extras field.
        extras = getIntent().getExtras();
        return extras.getLong("elementId");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_view, menu);
        favMenuItem = menu.findItem(R.id.add_fav);
        favCursor = favouritesDatabase.rawQuery("SELECT count(*) FROM Favourites WHERE artId = '" +
                getElementId() + "'", null);
        favCursor.moveToFirst();
        // A favourites row for this id switches the menu icon to the filled variant when the menu
        // is first built.
        if(favCursor.getInt(0)!=0) {
            favMenuItem.setIcon(R.drawable.ic_favourite);
        }
        favCursor.close();
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_preferences:
                Intent preferencesIntent = new Intent(this, PreferencesActivity.class);
                startActivity(preferencesIntent);
                break;
            case R.id.menu_about:
                DialogHelper.showAlert(this, getString(R.string.about),
                        getString(R.string.greetings),
                        getString(R.string.rate),
                        getString(R.string.close));
                break;
            case R.id.add_fav:
                // The favourite toggle counts rows for the id. If any exist it starts a delete
                // task, otherwise an insert task with the id and both the English and Russian
                // names, whatever the locale. The toast and icon change as soon as the task is
                // started.
                String _id = Long.toString(getElementId());
                nameLookupCursor= dbHelper.queryContent("name", getElementId());
                String name = nameLookupCursor.getString(nameLookupCursor.getColumnIndex("name"));
                nameLookupCursor.close();

                favCursor = favouritesDatabase.rawQuery("SELECT count(*) FROM Favourites WHERE artId = '" +
                        getElementId() + "'", null);
                favCursor.moveToFirst();
                if(favCursor.getInt(0)!=0) {
                    FavouriteDeleteTask deleteTask =
                            new FavouriteDeleteTask(database, getBaseContext());
                    deleteTask.execute(_id);
                    Toast.makeText(getApplicationContext(), getString(R.string.favs_removed),
                            Toast.LENGTH_SHORT).show();
                    item.setIcon(R.drawable.ic_not_favourite);
                } else {
                    nameRuCursor= dbHelper.queryContent("name_ru", getElementId());
                    String nameRu = nameRuCursor.getString(nameRuCursor.getColumnIndex("name_ru"));
                    nameRuCursor.close();
                    FavouriteInsertTask insertTask =
                            new FavouriteInsertTask(database, getBaseContext());
                    insertTask.execute(_id,name,nameRu);

                    Toast.makeText(getApplicationContext(), getString(R.string.favs_added),
                            Toast.LENGTH_SHORT).show();
                    item.setIcon(R.drawable.ic_favourite);
                }
                favCursor.close();
                break;
            case R.id.share:
                String chooserTitle = getString(R.string.share);
                // The send intent is kept in ActivityLauncher.lastIntent before the chooser wraps
                // it.
                ActivityLauncher.lastIntent = new Intent(Intent.ACTION_SEND);
                ActivityLauncher.lastIntent.setType("text/plain");
                // The share text joins the title, ingredients, description, a hashtag, the store
                // line and a store link, separated by blank lines.
                ActivityLauncher.lastIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s \n\n%s \n\n%s \n\n%s \n%s \n >>http://play.google.com/store/apps/details?id=com.beldetia.coffeemania", titleText, ingredientsText, description, "#Coffeemania", playStoreText));
                Intent share = Intent.createChooser(ActivityLauncher.lastIntent, chooserTitle);
                startActivity(share);
                break;
            case R.id.menu_feedback:
                Intent intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
        }
        // Every branch still returns through the superclass handler.
        return super.onOptionsItemSelected(item);
    }

      @Override
      protected void onResume() {
        super.onResume();
        // Only touches the banner when ads were set up, as in onCreate.
        if (MainActivity.purchased == false) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // Pauses the banner only when onCreate loaded it, under the same purchase check.
        if (MainActivity.purchased == false) {
            adView.pause();
        }
        super.onPause();
    }

    /*
     * Called before the activity is destroyed
     */
    @Override
    protected void onDestroy() {
        // Only touches the banner when ads were set up, matching the purchase check in onCreate.
        // The cursors read in onCreate and the databases are closed after it.
        if (MainActivity.purchased == false) {
            adView.destroy();
        }
        // Cursors for skipped fields, such as servCursor when the serving count is zero, were
        // never created and stay null, hence the null check.
        for (Cursor cursor : new Cursor[]{titleCursor, descCursor, ingrCursor, nameCursor, servCountCursor,
                servCursor, presCountCursor, presCursor, extraCountCursor, extraCursor}) {
            if (cursor != null) cursor.close();
        }
        database.close();
        // The favourites database was opened separately in onCreate and is closed here as well.
        favouritesDatabase.close();
        super.onDestroy();
    }
}
