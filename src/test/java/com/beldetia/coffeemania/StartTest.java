/*
 * Tests the start: the dashboard's six labels, the launch counter and saved language after the
 * first launch, and the double Back needed to exit.
 */
package com.beldetia.coffeemania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.beldetia.coffeemania.activities.MainActivity;
import com.beldetia.homerepair.DialogActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the start, the dashboard and the double Back to exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheSixLabelsAndCountsTheLaunch() {
        MainActivity main = Screens.launch();

        String labels = "";
        for (int id : new int[]{R.id.recipes, R.id.meals, R.id.latte, R.id.interest, R.id.favs, R.id.dish}) {
            labels += ((TextView) main.findViewById(id)).getText() + "|";
        }
        assertEquals("Coffee recipes|Meals|Latte art|Interesting|Favourites|Cups and glasses|", labels);
        // Fresh preferences, so this first launch leaves the count at 1.
        assertEquals(1, DialogActions.getLaunchCount());
        assertEquals("en", DialogActions.getLanguage());
    }

    @Test
    public void firstBackOnlyWarnsSecondExitsAndLeavingResetsIt() {
        // Built directly from the class rather than the launcher intent, keeping the controller
        // for lifecycle steps.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.exit_double), ShadowToast.getTextOfLatestToast());

        // Leaving and returning resets the pending first Back, so the next press only warns again.
        controller.pause().stop().restart().start().resume();
        main.onBackPressed();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // A second press in a row, with no leaving in between, finishes the dashboard.
        assertTrue(main.isFinishing());
    }
}
