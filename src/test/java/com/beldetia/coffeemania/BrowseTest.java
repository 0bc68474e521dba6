/*
 * Robolectric tests that drive the real screens through the Screens helpers: launch the main
 * screen, tap its buttons and list rows, then read the text, visibility and images of the screen
 * that opens. The expected values come from the bundled database and assets. Screens.rows renders
 * a list as its row labels, each followed by "|". The Russian test changes the device language,
 * and englishDevice puts it back after each test.
 */
package com.beldetia.coffeemania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetia.coffeemania.activities.DishViewActivity;
import com.beldetia.coffeemania.activities.InterestViewActivity;
import com.beldetia.coffeemania.activities.MainActivity;
import com.beldetia.coffeemania.activities.ViewActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 4, 5, 6, 11 and 12: recipes, meals, image zoom, dishes and articles. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Runs after every test, so a test that switches the language to "rus" does not change what
     * the following tests read.
     */
    @After
    public void englishDevice() {
        Screens.deviceLanguage("eng");
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void recipesShowCategoriesRecipesAndEveryPartOfARecipe() {
        // Path: main screen, recipes button, category row 0 (Hot Coffee), recipe row 0 (Baker's
        // Con-Panna).
        MainActivity main = Screens.launch();
        Activity list = Screens.tap(main, R.id.recipes);
        assertEquals("Hot Coffee|Iced Coffee|", Screens.rows(Screens.list(list)));
        Activity subList = Screens.tapRow(list, 0);
        assertEquals("Baker's Con-Panna|Mocha|", Screens.rows(Screens.list(subList)));
        Activity recipe = Screens.tapRow(subList, 0);

        assertTrue(recipe instanceof ViewActivity);
        assertEquals("Baker's Con-Panna", text(recipe, R.id.titleText));
        // Every ingredient line starts with the U+25CF bullet and ends with a newline, the last
        // one included.
        assertEquals("\u25CF Espresso 60 ml\n\u25CF Whipped cream 30 g\n\u25CF Cocoa 1 pinch\n", text(recipe, R.id.ingrText));
        // Each preparation step is a child row of linLayout holding its number and its text, so
        // three steps give three children and the third reads "3".
        ViewGroup steps = recipe.findViewById(R.id.linLayout);
        assertEquals(3, steps.getChildCount());
        assertEquals("3", ((TextView) steps.getChildAt(2).findViewById(R.id.step)).getText().toString());
        assertEquals("Dust with cocoa.", ((TextView) steps.getChildAt(2).findViewById(R.id.prepText)).getText().toString());
        assertEquals("2 servings", text(recipe, R.id.servText));
        assertEquals("Irish Glass", text(recipe, R.id.cupText));
        assertEquals("Serve at once.", text(recipe, R.id.additText));
        // The zoom icon shows because this recipe has an image; the Mocha test checks that it is
        // hidden when there is none.
        assertEquals(View.VISIBLE, visibility(recipe, R.id.img_zoom));
    }

    /** A copy left by an older version (stored version below 3) is replaced by the bundled database. */
    @Test
    public void olderStoredDatabaseIsReplacedByTheBundledOne() {
        // A file of this name and version 2 is left where the app keeps its database before
        // anything is launched.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("database");
        // In a fresh test environment the databases directory may not exist yet, and
        // openOrCreateDatabase would fail without it.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE Categories(_id INTEGER PRIMARY KEY, chapId, name, name_ru)");
        old.execSQL("INSERT INTO Categories VALUES (1, 1, 'Old', 'Old')");
        old.setVersion(2);
        old.close();

        // Had the old file been kept, the list would show its single "Old" category rather than
        // the two bundled ones.
        Activity list = Screens.tap(Screens.launch(), R.id.recipes);
        assertEquals("Hot Coffee|Iced Coffee|", Screens.rows(Screens.list(list)));
        SQLiteDatabase stored = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Checks that the replaced file is a complete database at the bundled version 3, not just
        // that the list reads correctly.
        assertTrue(stored.isDatabaseIntegrityOk());
        assertEquals(3, stored.getVersion());
        stored.close();
    }

    @Test
    public void mealsShowTheirOwnCategoriesAndRecipes() {
        // openRecipe(button, categoryRow, recipeRow) takes the same path as the first test: meals,
        // category 0, recipe 0.
        Activity recipe = Screens.openRecipe(R.id.meals, 0, 0);
        assertEquals("Affogato", text(recipe, R.id.titleText));
        assertEquals("5 servings", text(recipe, R.id.servText));
        assertEquals("Cup", text(recipe, R.id.cupText));
    }

    /** The image resource is found by the English name: "Baker's Con-Panna" is raw/baker_s_con_panna, cropped square. */
    @Test
    public void recipeImageIsFoundByItsEnglishNameAndZooms() {
        Activity recipe = Screens.openRecipe(R.id.recipes, 0, 0);
        // The width equals the height only if the shown bitmap was cropped to a square.
        ImageView image = recipe.findViewById(R.id.imgView);
        BitmapDrawable shown = (BitmapDrawable) image.getDrawable();
        assertEquals(shown.getBitmap().getWidth(), shown.getBitmap().getHeight());

        image.performClick();
        assertZoomOpensAndCloses(recipe, R.raw.baker_s_con_panna);
    }

    /**
     * Idles the main looper because the dialog fragment is added asynchronously. The dialog is
     * tagged "dialog", and its imgId argument must be the raw image resource. Tapping its imageF
     * view closes it, and a second idle lets the removal happen before the final check.
     */
    private static void assertZoomOpensAndCloses(Activity activity, int imageId) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(imageId, dialog.getArguments().getInt("imgId"));

        dialog.getDialog().findViewById(R.id.imageF).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void recipeWithoutImageServingsDishOrNotesHidesThoseParts() {
        // Category 0, recipe 1 is Mocha, which has no image, servings, dish or notes.
        Activity recipe = Screens.openRecipe(R.id.recipes, 0, 1);
        assertEquals("Mocha", text(recipe, R.id.titleText));
        // With no image, the view shows the no_image drawable in its place.
        assertEquals(R.drawable.no_image, shadowOf(((ImageView) recipe.findViewById(R.id.imgView)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, visibility(recipe, R.id.img_zoom));
        assertEquals(View.GONE, visibility(recipe, R.id.servText));
        assertEquals(View.GONE, visibility(recipe, R.id.cupText));
        // Both the notes box and the divider above it are hidden, so no empty section is left.
        assertEquals(View.GONE, visibility(recipe, R.id.additBox));
        assertEquals(View.GONE, visibility(recipe, R.id.divider3));
    }

    @Test
    public void oneServingTakesTheSingularForm() {
        // Iced Latte, in category 1, has a count of 1, which gives "1 serving"; counts of 2 and 5
        // give the plural.
        Activity recipe = Screens.openRecipe(R.id.recipes, 1, 0);
        assertEquals("Iced Latte", text(recipe, R.id.titleText));
        assertEquals("1 serving", text(recipe, R.id.servText));
    }

    @Test
    public void dishesShowNameDescriptionVolumeAndImageThatZooms() {
        MainActivity main = Screens.launch();
        Activity dishes = Screens.tap(main, R.id.dish);
        // The order depends on the language: here Irish Glass is row 1, while on a Russian device
        // it is row 0.
        assertEquals("Cup|Irish Glass|", Screens.rows(Screens.list(dishes)));
        Activity dish = Screens.tapRow(dishes, 1);

        assertTrue(dish instanceof DishViewActivity);
        assertEquals("Irish Glass", text(dish, R.id.titleText));
        assertEquals("A tall heat-proof glass with a handle.", text(dish, R.id.descText));
        // The volume is shown after the "Volume: " label.
        assertEquals("Volume: 240 ml", text(dish, R.id.volText));
        dish.findViewById(R.id.imgView).performClick();
        assertZoomOpensAndCloses(dish, R.raw.irish_glass);
    }

    @Test
    public void interestOpensACategoryThenAnArticlePage() throws Exception {
        // Main screen, interest button, category 0, article row 1; the article is a web page
        // loaded from the app's assets.
        MainActivity main = Screens.launch();
        Activity categories = Screens.tap(main, R.id.interest);
        assertEquals("Coffee world|", Screens.rows(Screens.list(categories)));
        Activity articles = Screens.tapRow(categories, 0);
        assertEquals("History of coffee|Coffee beans|", Screens.rows(Screens.list(articles)));
        Activity article = Screens.tapRow(articles, 1);

        assertTrue(article instanceof InterestViewActivity);
        // The article name is shown as the action bar title.
        assertEquals("Coffee beans", article.getActionBar().getTitle());
        WebView page = article.findViewById(R.id.webview);
        assertEquals("file:///android_asset/content/interest/en/beans.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset throws IOException if the page is not bundled, which is why the method
        // declares throws Exception.
        article.getAssets().open("content/interest/en/beans.html").close();
    }

    /**
     * The resource qualifier gives Russian strings and plural rules, and Screens.deviceLanguage
     * sets the language the app reads, so names, pages and forms are all expected in Russian.
     */
    @Test
    @Config(qualifiers = "ru")
    public void russianDeviceReadsTheRuColumnsAndPages() throws Exception {
        Screens.deviceLanguage("rus");
        Activity recipe = Screens.openRecipe(R.id.recipes, 0, 0);
        assertEquals("Кон-панна пекаря", text(recipe, R.id.titleText));
        // Russian plurals depend on the number: 2 gives "порции" and 5 gives "порций", as the meal
        // below checks.
        assertEquals("2 порции", text(recipe, R.id.servText));
        assertEquals("ирландский бокал", text(recipe, R.id.cupText));
        assertEquals("Подавайте сразу.", text(recipe, R.id.additText));

        Activity meal = Screens.openRecipe(R.id.meals, 0, 0);
        assertEquals("5 порций", text(meal, R.id.servText));

        Activity dishes = Screens.tap(Screens.launch(), R.id.dish);
        assertEquals("Ирландский бокал|Чашка|", Screens.rows(Screens.list(dishes)));
        // replaceFirst strips everything up to ": ", so only the value and its unit are compared
        // and the translated label is not.
        assertEquals("240 мл", text(Screens.tapRow(dishes, 0), R.id.volText).replaceFirst(".*: ", ""));

        Activity articles = Screens.tapRow(Screens.tap(Screens.launch(), R.id.interest), 0);
        assertEquals("История кофе|Кофейные зёрна|", Screens.rows(Screens.list(articles)));
        WebView page = Screens.tapRow(articles, 0).findViewById(R.id.webview);
        // Row 0 is the history article, loaded from the ru folder rather than the en one.
        assertEquals("file:///android_asset/content/interest/ru/history.html", shadowOf(page).getLastLoadedUrl());
    }
}
