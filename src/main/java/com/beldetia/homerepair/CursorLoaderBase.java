package com.beldetia.homerepair;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;

/**
 * Runs {@link #loadCursor()} off the main thread and keeps its result as a cursor loader does: the
 * delivered cursor is kept for redelivery on the next start, a replaced or unwanted cursor is
 * closed, and a change reported on the cursor loads it again.
 */
public abstract class CursorLoaderBase extends AsyncTaskLoader<Cursor> {
    private final ForceLoadContentObserver observer = new ForceLoadContentObserver();
    private Cursor cursor;

    public CursorLoaderBase(Context context) {
        super(context);
    }

    /**
     * Runs on the loader's background thread.
     */
    protected abstract Cursor loadCursor();

    @Override
    public final Cursor loadInBackground() {
        Cursor result = loadCursor();
        if (result != null) {
            // Fills the cursor window here rather than on the main thread.
            result.getCount();
            result.registerContentObserver(observer);
        }
        return result;
    }

    @Override
    public void deliverResult(Cursor data) {
        if (isReset()) {
            // Nobody will read it any more.
            if (data != null) {
                data.close();
            }
            return;
        }
        Cursor old = cursor;
        cursor = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (old != null && old != data && !old.isClosed()) {
            old.close();
        }
    }

    @Override
    protected void onStartLoading() {
        if (cursor != null) {
            deliverResult(cursor);
        }
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Cursor data) {
        if (data != null && !data.isClosed()) {
            data.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }
}
