package com.beldetia.homerepair;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

/**
 * Deletes, off the main thread, the favourite whose artId equals params[0].
 */
public final class FavouriteDeleteTask extends AsyncTask<String, Void, Void> {
    Context context;
    SQLiteDatabase database;

    public FavouriteDeleteTask(SQLiteDatabase db, Context cxt) {
        context = cxt;
        database = db;
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final Void doInBackground(String... params) {
        // A fresh database replaces the one passed in; it and the helper's own connection are
        // closed after the delete.
        FavouritesDatabase helper = new FavouritesDatabase(context);
        database = helper.getDatabase();
        database.delete("Favourites", "artId=?", new String[]{ params[0] });
        database.close();
        helper.close();
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
    }
}
