/*
 * Robolectric tests for the favourite toggle, the favourites list, sharing and search. Each test
 * goes through the real screens with the Screens helpers. Favourites are written and lists are
 * filled asynchronously, so the tests wait with Screens.idleUntil before reading the Favourites
 * table or an adapter.
 */
package com.beldetia.coffeemania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetia.coffeemania.activities.FavsListActivity;
import com.beldetia.coffeemania.activities.MainActivity;
import com.beldetia.coffeemania.activities.SearchActivity;
import com.beldetia.coffeemania.activities.ViewActivity;
import com.beldetia.homerepair.FavouritesDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7, 8, 9 and 10: favourite toggle, favourites list, share and search. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesSearchShareTest {

    /**
     * Counts the rows in the Favourites table, read through a new FavouritesDatabase helper for
     * the application.
     */
    private static long favouriteCount() {
        return android.database.DatabaseUtils.queryNumEntries(
                new FavouritesDatabase(RuntimeEnvironment.getApplication()).getDatabase(), "Favourites");
    }

    /**
     * Returns the drawable resource that the menu icon was created from, so filled and empty heart
     * icons can be told apart.
     */
    private static int iconOf(MenuItem item) {
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    /**
     * The same recipe is toggled twice: once from the recipe screen and once after reopening it
     * from the favourites list.
     */
    @Test
    public void favouriteToggleAddsToAndRemovesFromTheFavouritesList() {
        Activity recipe = Screens.openRecipe(R.id.recipes, 0, 0);
        MenuItem item = Screens.select(recipe, R.id.add_fav);
        assertEquals(recipe.getString(R.string.favs_added), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favourite, iconOf(item));
        // The toast and icon change at once, but the row is written later, so the test polls the
        // table.
        Screens.idleUntil(() -> favouriteCount() == 1);

        MainActivity main = Screens.launch();
        Activity favourites = Screens.tap(main, R.id.favs);
        assertTrue(favourites instanceof FavsListActivity);
        assertEquals("Baker's Con-Panna|", Screens.rows(Screens.list(favourites)));
        Activity opened = Screens.tapRow(favourites, 0);
        assertTrue(opened instanceof ViewActivity);
        assertEquals("Baker's Con-Panna", ((TextView) opened.findViewById(R.id.titleText)).getText().toString());
        // When a favourite is opened from the list, its menu already shows the filled icon.
        assertEquals(R.drawable.ic_favourite, iconOf(shadowOf(opened).getOptionsMenu().findItem(R.id.add_fav)));

        item = Screens.select(opened, R.id.add_fav);
        assertEquals(opened.getString(R.string.favs_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_not_favourite, iconOf(item));
        Screens.idleUntil(() -> favouriteCount() == 0);
        Activity emptied = Screens.tap(main, R.id.favs);
        CursorAdapter adapter = (CursorAdapter) ((AbsListView) emptied.findViewById(R.id.list)).getAdapter();
        // Waits for the loader to deliver a cursor first. Before that, the count is 0 anyway, so
        // checking it alone would prove nothing.
        Screens.idleUntil(() -> adapter.getCursor() != null);
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void shareSendsTitleIngredientsAndSteps() {
        // Category 0, recipe 1 is Mocha. The share action starts a chooser that wraps a plain-text
        // ACTION_SEND.
        Activity recipe = Screens.openRecipe(R.id.recipes, 0, 1);
        Screens.select(recipe, R.id.share);

        Intent chooser = shadowOf(recipe).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The title is followed by a space and a blank line, then one ingredient per line with a
        // space after the last, then the steps, each followed by a blank line. startsWith leaves
        // room for any text after the steps.
        assertTrue(text, text.startsWith("Mocha \n\nCoffee 150 ml\nDark chocolate 20 g \n\n"
                + "Melt the chocolate in the cup.\n\nPour in hot coffee and stir. \n\n"));
    }

    /**
     * Opens search from the main screen's menu and returns the activity that this starts.
     */
    private static SearchActivity openSearch() {
        MainActivity main = Screens.launch();
        Screens.select(main, R.id.menu_search);
        return (SearchActivity) Screens.follow(main);
    }

    @Test
    public void searchButtonListsMatchesAndOpensTheRecipe() {
        SearchActivity search = openSearch();
        EditText query = search.findViewById(R.id.search_query);
        // The trailing space still finds Mocha. The query field is emptied once the search runs.
        query.setText("Mocha ");
        search.findViewById(R.id.search_btn).performClick();

        assertEquals("Mocha|", Screens.rows(Screens.list(search)));
        assertEquals("", query.getText().toString());
        Activity recipe = Screens.tapRow(search, 0);
        assertEquals("Mocha", ((TextView) recipe.findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void keyboardSearchActionSearchesToo() {
        SearchActivity search = openSearch();
        EditText query = search.findViewById(R.id.search_query);
        query.setText("espresso");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The rows are sorted before comparing, so the order the search returns does not matter.
        assertEquals("Affogato|Baker's Con-Panna|Iced Latte|", sorted(Screens.rows(Screens.list(search))));
        assertEquals("", query.getText().toString());
    }

    /**
     * split drops the trailing empty string after the last "|", so the "|" is added back to match
     * the Screens.rows format.
     */
    private static String sorted(String rows) {
        String[] parts = rows.split("\\|");
        java.util.Arrays.sort(parts);
        return String.join("|", parts) + "|";
    }

    /**
     * "O'Brien" must yield the no-result view instead of a failure, and "Baker's" must match its
     * recipe, so an apostrophe is treated as plain text.
     */
    @Test
    public void noMatchShowsNoResultAndAQuoteBreaksNothing() {
        SearchActivity search = openSearch();
        View noResult = search.findViewById(R.id.no_result);
        assertEquals(View.GONE, noResult.getVisibility());
        EditText query = search.findViewById(R.id.search_query);
        query.setText("zzz");
        search.findViewById(R.id.search_btn).performClick();
        // The no-result view is updated after the search finishes, so the test waits for it.
        Screens.idleUntil(() -> noResult.getVisibility() == View.VISIBLE);

        query.setText("O'Brien");
        search.findViewById(R.id.search_btn).performClick();
        Screens.idleUntil(() -> noResult.getVisibility() == View.VISIBLE);
        query.setText("Baker's");
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("Baker's Con-Panna|", Screens.rows(Screens.list(search)));
        // After a match, the no-result view is hidden again.
        assertEquals(View.GONE, noResult.getVisibility());
    }
}
