package com.beldetia.coffeemania;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.beldetia.coffeemania.activities.MainActivity;
import com.beldetia.homerepair.LocaleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Test helpers: start the app and follow it from screen to screen as a user would. */
final class Screens {
    private Screens() {}

    /** Starts the manifest's launcher screen. */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return (MainActivity) start(intent);
    }

    static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that {@code from} started last, started in turn. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return start(next);
    }

    /** Taps a label of the dashboard and starts the screen it opens. */
    static Activity tap(MainActivity main, int labelId) {
        main.onClick(main.findViewById(labelId));
        return follow(main);
    }

    /** Dashboard label -> a category -> a recipe, as a user taps through. */
    static Activity openRecipe(int label, int category, int recipe) {
        Activity list = tap(launch(), label);
        Activity subList = tapRow(list, category);
        return tapRow(subList, recipe);
    }

    /** Selects an item of the screen's options menu, as a tap on it does. */
    static MenuItem select(Activity activity, int itemId) {
        MenuItem item = shadowOf(activity).getOptionsMenu().findItem(itemId);
        assertNotNull("no menu item", item);
        activity.onOptionsItemSelected(item);
        return item;
    }

    /** Waits for the screen's list (loaded on a background thread) to show at least one row. */
    static AbsListView list(Activity activity) {
        AbsListView list = activity.findViewById(R.id.list);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /** Texts of the list's rows, as the adapter binds them. */
    static String rows(AbsListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            rows.append(((android.widget.TextView) row.findViewById(R.id.tvText)).getText()).append('|');
        }
        return rows.toString();
    }

    /** Taps row {@code position} of the screen's list and starts the screen it opens. */
    static Activity tapRow(Activity activity, int position) {
        AbsListView list = list(activity);
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        return follow(activity);
    }

    static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * LocaleUtils reads the device language once per process; test classes share one, so a test sets
     * what a fresh process under that device language would have read.
     */
    static void deviceLanguage(String iso3) {
        ReflectionHelpers.setStaticField(LocaleUtils.class, "isoLanguage", iso3);
    }
}
