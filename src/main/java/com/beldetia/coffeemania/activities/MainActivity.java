/*
 * Runs the home dashboard: six labelled tiles share one bundled font, and onClick routes each tile
 * to a list or detail activity. On create it prepares DialogActions, may show the rating and promo
 * dialogs based on the launch count, and builds a BillingProcessor. The static purchased flag is
 * read by the other activities shown, and here it gates the latte tile. Back must be pressed twice
 * in a row to leave.
 */
package com.beldetia.coffeemania.activities;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.beldetia.coffeemania.AbstractionActivity;
import com.beldetia.coffeemania.R;
import com.beldetia.homerepair.ActivityLauncher;
import com.beldetia.homerepair.DialogActions;
import com.beldetia.homerepair.MainBillingHandler;
import com.beldetia.homerepair.MainDialogCancelListener;
import com.beldetia.homerepair.MainDialogCloseListener;
import com.beldetia.homerepair.MainPromoMarketListener;
import com.beldetia.homerepair.MainPurchaseDialogListener;
import com.anjlab.android.iab.v3.BillingProcessor;

public class MainActivity extends AbstractionActivity {
    /**
     * The first back press arms this flag and onResume clears it, so returning from another screen
     * always needs two presses again. There is no time limit between the two presses.
     */
    private boolean exitArmed = false;
    /**
     * Starts false; nothing here sets it, yet the latte tile and the ad code in the other
     * activities branch on it.
     */
    public static boolean purchased = false;
    /**
     * Static, so it is shared across activities; each onCreate replaces it and onDestroy releases
     * it.
     */
    public static BillingProcessor billingProcessor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ActionBar ab = getActionBar();
        ab.setHomeButtonEnabled(false);

        View dashboard = findViewById(R.id.dashboard_layout);
        dashboard.getBackground().setDither(true);

        final DialogActions appHelper = DialogActions.getInstance(this);
        // getInstance receives this activity before the static DialogActions calls that follow.
        DialogActions.initialize();

        // A launch count that is a multiple of five, such as 10, shows the rating dialog.
        if (DialogActions.getLaunchCount() % 5 == 0) {
            DialogActions.showRateDialog();
        }

        // On every third count, shouldShowPromo is checked first. At a count of 15 both this check
        // and the rating check pass, so both dialogs can appear in one start.
        if (DialogActions.getLaunchCount() % 3 == 0) {
            if (DialogActions.shouldShowPromo()) {
                ContextThemeWrapper themeWrapper = new ContextThemeWrapper(this, android.R.style.Theme_Holo);

                new AlertDialog.Builder(themeWrapper)
                        .setIcon(R.drawable.promo_homerepair)
                        .setTitle(getString(R.string.promo_title))
                        .setMessage(getString(R.string.promo_message))
                        .setNegativeButton(getString(R.string.promo_later), new MainDialogCancelListener(this))
                        .setPositiveButton(getString(R.string.promo_market), new MainPromoMarketListener(this, appHelper))
                        .show();
            }
        }

        TextView recipes = (TextView) findViewById(R.id.recipes);
        TextView meals = (TextView) findViewById(R.id.meals);
        TextView latte = (TextView) findViewById(R.id.latte);
        TextView interest = (TextView) findViewById(R.id.interest);
        TextView favs = (TextView) findViewById(R.id.favs);
        TextView dish = (TextView) findViewById(R.id.dish);
        // The font is loaded once from assets and shared by all six tiles.
        Typeface typeFace = Typeface.createFromAsset(getBaseContext()
                .getAssets(), "fonts/Avdira_J.otf");
        recipes.setTypeface(typeFace);
        meals.setTypeface(typeFace);
        latte.setTypeface(typeFace);
        interest.setTypeface(typeFace);
        favs.setTypeface(typeFace);
        dish.setTypeface(typeFace);

        billingProcessor = new BillingProcessor(this, "YOUR_LICENSE_KEY"
                , new MainBillingHandler(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Switches the window to a 32-bit RGBA pixel format once it is attached.
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_feature, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_search:
                Intent searchIntent = new Intent(this, SearchActivity.class);
                startActivity(searchIntent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tile click handler; it dispatches on the view id, and ids not listed do nothing.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.recipes:
                // Recipes and meals both open ListActivity on the Categories table; only the
                // numbers 1 and 2 and their titles tell them apart.
                ActivityLauncher.startActivityWithExtras(this, ListActivity.class, getString(R.string.coffee_recipes),
                        "Categories", 1);
                break;
            case R.id.meals:
                ActivityLauncher.startActivityWithExtras(this, ListActivity.class, getString(R.string.meals),
                        "Categories", 2);
                break;
            case R.id.latte:
                // Without a purchase, the tile offers a buy dialog instead of opening the latte
                // list.
                if (!purchased) {
                    ContextThemeWrapper themeWrapper = new ContextThemeWrapper(this, android.R.style.Theme_Holo);

                    new AlertDialog.Builder(themeWrapper)
                            .setIcon(R.drawable.latte_default)
                            .setTitle(getString(R.string.latte_art))
                            .setMessage(getString(R.string.buy_latte))
                            .setNegativeButton(getString(R.string.cancel), new MainDialogCloseListener(this))
                            .setPositiveButton(getString(R.string.buy), new MainPurchaseDialogListener(this))
                            .show();
                } else {
                    Intent latte = new Intent(this, LatteListActivity.class);
                    startActivity(latte);
                }
                break;
            case R.id.interest:
                Intent intent = new Intent(this, InterestListActivity.class);
                startActivity(intent);
                break;
            case R.id.dish:
                Intent dish = new Intent(this, DishesListActivity.class);
                startActivity(dish);
                break;
            case R.id.favs:
                // Favourites pass a null table name and 0.
                ActivityLauncher.startActivityWithExtras(this, FavsListActivity.class, getString(R.string.favourites),
                        null, 0);
                break;
        }
    }

    protected void onResume() {
        super.onResume();
        exitArmed = false;
    }

    protected void onDestroy() {
        // The null check covers the case where no processor was created.
        if (billingProcessor != null)
            billingProcessor.release();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A second press while armed exits normally; the first press only arms the flag and shows
        // the exit_double toast.
        if (exitArmed) {
            super.onBackPressed();
        } else {
            exitArmed = true;
            Toast.makeText(this, getString(R.string.exit_double), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
