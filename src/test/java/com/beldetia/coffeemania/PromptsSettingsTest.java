/*
 * Tests first-start language handling, the rate and promo prompts tied to the launch count, the
 * settings screen and its window flags, and the About dialog. The launch count and settings live
 * in default shared preferences, which the tests preset before starting screens. Dialogs are read
 * back through ShadowDialog, reset before each step so that only that step's dialogs count. The
 * device locale and LocaleUtils' cached language are shared by the whole process, so restoreDevice
 * puts both back after every test.
 */
package com.beldetia.coffeemania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.beldetia.coffeemania.activities.MainActivity;
import com.beldetia.coffeemania.activities.PreferencesActivity;
import com.beldetia.homerepair.DialogActions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Jobs 1 (language), 2, 3, 14 and 15: rate and promo prompts, settings, About. */
@RunWith(RobolectricTestRunner.class)
public class PromptsSettingsTest {
    /**
     * Store URI prefix; tests append a package id to get the page they expect opened.
     */
    private static final String STORE = "market://details?id=";
    /**
     * Captured when the test instance is built, before any test changes it, so restoreDevice can
     * put it back.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreDevice() {
        Locale.setDefault(deviceLocale);
        // Sets the cached device language to English again for the next test.
        Screens.deviceLanguage("eng");
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts the dashboard as launch number {@code launch}; returns the titles of the prompts it shows. */
    private static List<String> launchNumber(int launch) {
        // The launch itself adds one, so storing launch minus one makes this the requested launch:
        // launchNumber(5) stores 4 and the dashboard counts 5.
        prefs().edit().putInt("launch_count", launch - 1).commit();
        ShadowDialog.reset();
        Screens.launch();
        return shownTitles();
    }

    private static List<String> shownTitles() {
        List<String> titles = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs that were shown and already dismissed are skipped, leaving only the prompts
            // still on screen.
            if (dialog.isShowing()) {
                titles.add(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()));
            }
        }
        return titles;
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nextUri(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started; otherwise the started intent's data URI as a string.
        return next == null ? null : String.valueOf(next.getData());
    }

    @Test
    public void firstStartSavesTheDeviceLanguageAndASavedOneAppliesAtTheNextStart() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // With the default English device, the saved language is "en".
        assertEquals("en", DialogActions.getLanguage());

        Screens.deviceLanguage("rus");
        prefs().edit().remove("pref_language").commit();
        // No saved language and a Russian device: onCreate saves "ru", but resources stay English
        // on this first start.
        app.onCreate();
        assertEquals("ru", DialogActions.getLanguage());
        assertEquals("en", app.getString(R.string.lang_prefix));

        // The second start applies the saved "ru" to the default locale and the resources.
        app.onCreate();
        assertEquals("ru", Locale.getDefault().getLanguage());
        assertEquals("ru", app.getString(R.string.lang_prefix));
    }

    @Test
    public void promptsFollowTheLaunchCount() {
        // Launch 1 shows no prompt, 3 the promo, 5 the rate prompt, and 15 both.
        assertEquals(List.of(), launchNumber(1));
        assertEquals(List.of("Home Repair"), launchNumber(3));
        assertEquals(List.of("Rate Coffeemania"), launchNumber(5));
        assertEquals(2, launchNumber(15).size());
    }

    @Test
    public void rateLaterAsksAgainNeverStopsIt() {
        launchNumber(5);
        // Negative is Later: the dialog closes and the rate prompt comes back at launch 10.
        press(latest(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(latest().isShowing());
        assertEquals(List.of("Rate Coffeemania"), launchNumber(10));

        // Neutral is Never: launch 20 shows no prompt.
        press(latest(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(List.of(), launchNumber(20));
    }

    @Test
    public void rateOpensTheStorePageAndStopsThePrompt() {
        // Stored 4, so this launch is the fifth and shows the rate prompt.
        prefs().edit().putInt("launch_count", 4).commit();
        MainActivity main = Screens.launch();
        press(latest(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(STORE + "com.beldetia.coffeemania", nextUri(main));
        // After rating, launch 10 shows no prompt.
        assertEquals(List.of(), launchNumber(10));
    }

    @Test
    public void promoLaterClosesMarketOpensThePromotedAppOnce() {
        launchNumber(3);
        press(latest(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(latest().isShowing());

        // Stored 5, so this is launch 6; after Later the promo shows again here.
        prefs().edit().putInt("launch_count", 5).commit();
        ShadowDialog.reset();
        MainActivity main = Screens.launch();
        press(latest(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(STORE + "com.beldetia.homerepair", nextUri(main));
        // Once the promoted app's store page has been opened, launch 9 shows no prompt.
        assertEquals(List.of(), launchNumber(9));
    }

    @Test
    public void recipeScreenAsksToRateOnAFifthLaunch() {
        prefs().edit().putInt("launch_count", 4).commit();
        Activity recipes = Screens.tapRow(Screens.tap(Screens.launch(), R.id.recipes), 0);
        // Cleared after the dashboard's own fifth-launch prompt, so the next dialog must come from
        // the recipe screen.
        ShadowDialog.reset();
        Activity recipe = Screens.tapRow(recipes, 0);
        assertEquals("Rate Coffeemania", shadowOf(latest()).getTitle().toString());
        press(latest(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(STORE + "com.beldetia.coffeemania", nextUri(recipe));

        ShadowDialog.reset();
        Screens.tapRow(recipes, 1);
        // After rating on the recipe screen, opening another recipe shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void articleScreenRatePromptHonoursNever() {
        prefs().edit().putInt("launch_count", 4).commit();
        Activity articles = Screens.tapRow(Screens.tap(Screens.launch(), R.id.interest), 0);
        ShadowDialog.reset();
        Screens.tapRow(articles, 0);
        // Never on the article screen's rate prompt stops it for the next article too.
        press(latest(), AlertDialog.BUTTON_NEUTRAL);

        ShadowDialog.reset();
        Screens.tapRow(articles, 1);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsOpenFromRecipeAndDishMenusAndLanguageChangeRestarts() {
        Activity recipe = Screens.openRecipe(R.id.recipes, 0, 0);
        Screens.select(recipe, R.id.menu_preferences);
        // Only the started intent's class is checked; the settings screen is not started from the
        // recipe.
        assertEquals(PreferencesActivity.class.getName(),
                shadowOf(recipe).getNextStartedActivity().getComponent().getClassName());

        Activity dish = Screens.tapRow(Screens.tap(Screens.launch(), R.id.dish), 0);
        Screens.select(dish, R.id.menu_preferences);
        PreferencesActivity settings = (PreferencesActivity) Screens.follow(dish);
        Preference language = settings.findPreference("pref_language");
        // The listener accepts the new language and starts Restart.
        assertTrue(language.getOnPreferenceChangeListener().onPreferenceChange(language, "ru"));
        assertEquals(Restart.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keepScreenOnAndFullScreenSetAndClearTheWindowFlags() {
        // Both preferences are saved before the activity is created, so onCreate sees them.
        prefs().edit().putBoolean("pref_keepScreen", true).putBoolean("pref_fullScreen", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Masking the window flags with both bits tests just these two and ignores any others.
        int both = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        assertEquals(both, controller.get().getWindow().getAttributes().flags & both);

        prefs().edit().putBoolean("pref_keepScreen", false).putBoolean("pref_fullScreen", false).commit();
        // A pause and resume, without recreating the activity, re-reads the preferences and clears
        // both flags.
        controller.pause().resume();
        assertEquals(0, controller.get().getWindow().getAttributes().flags & both);
    }

    @Test
    public void aboutRateOpensTheStorePageAndCloseDismisses() {
        Activity recipe = Screens.openRecipe(R.id.recipes, 0, 0);
        Screens.select(recipe, R.id.menu_about);
        assertEquals("About", shadowOf(latest()).getTitle().toString());
        press(latest(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(STORE + "com.beldetia.coffeemania", nextUri(recipe));

        Screens.select(recipe, R.id.menu_about);
        // Negative on About just dismisses it, starting nothing.
        press(latest(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(latest().isShowing());
    }
}
