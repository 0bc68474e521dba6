/*
 * Adds one row to the Favourites table on a background thread, storing the three string parameters
 * as artId, name and name_ru. The work opens its own connection through FavouritesDatabase and
 * closes both it and the helper before returning.
 */
package com.beldetia.homerepair;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

public final class FavouriteInsertTask extends AsyncTask<String, Void, Void> {
    Context context;
    SQLiteDatabase database;

    /**
     * The db argument is only held until doInBackground replaces it with a fresh connection, so
     * any database passed here is never written to.
     */
    public FavouriteInsertTask(SQLiteDatabase db, Context cxt) {
        context = cxt;
        database = db;
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final Void doInBackground(String... params) {
        // A fresh database replaces the one passed in; it and the helper's own connection are
        // closed after the insert.
        FavouritesDatabase helper = new FavouritesDatabase(context);
        database = helper.getDatabase();
        ContentValues cv = new ContentValues();
        // Callers must pass at least three strings in the order artId, name, name_ru; fewer make
        // params[2] throw.
        cv.put("artId", params[0]);
        cv.put("name", params[1]);
        cv.put("name_ru", params[2]);
        database.insert("Favourites", null, cv);
        database.close();
        helper.close();
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
    }
}
