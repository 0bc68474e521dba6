/*
 * Runs RawQueryCursorLoader, a CursorLoaderBase, by hand against the bundled database. The test
 * checks three things: the first cursor is delivered, a restart redelivers the same cursor, and
 * reset closes it. A result delivered after reset is also closed and never reaches the listener.
 */
package com.beldetia.coffeemania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.beldetia.homerepair.AssetDatabaseHelper;
import com.beldetia.homerepair.RawQueryCursorLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The loader every list screen reads through: keeps, redelivers and closes its cursors. */
@RunWith(RobolectricTestRunner.class)
public class CursorLoaderBaseTest {

    @Test
    public void keepsItsCursorForTheNextStartAndClosesCursorsNobodyReads() {
        Context context = RuntimeEnvironment.getApplication();
        AssetDatabaseHelper helper = new AssetDatabaseHelper(context);
        helper.getDatabase();
        RawQueryCursorLoader loader = new RawQueryCursorLoader(context, helper, "SELECT _id, name FROM Dishes");
        List<Cursor> delivered = new ArrayList<>();
        loader.registerListener(0, (l, data) -> delivered.add(data));

        loader.startLoading();
        // The query runs on the loader's background thread, so the test waits for the delivery
        // instead of checking right away.
        Screens.idleUntil(() -> delivered.size() == 1);
        Cursor first = delivered.get(0);
        assertEquals(2, first.getCount());

        // After stop and start, onStartLoading redelivers the kept cursor. No content change was
        // reported, so no new query runs, and the second delivery is the very same object.
        loader.stopLoading();
        loader.startLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, delivered.size());
        assertSame(first, delivered.get(1));

        // reset closes the kept cursor. A late result is then closed on arrival and not passed on,
        // so the count of deliveries stays 2.
        loader.reset();
        assertTrue(first.isClosed());
        Cursor late = helper.getReadableDatabase().rawQuery("SELECT _id FROM Dishes", null);
        loader.deliverResult(late);
        assertTrue(late.isClosed());
        assertEquals(2, delivered.size());
    }
}
