package com.beldetia.homerepair;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Arrays;

/**
 * A loader that runs a raw SQL query through the given {@link SQLiteOpenHelper} and returns
 * the result as a {@link Cursor}.
 */
public final class RawQueryCursorLoader extends CursorLoaderBase {

    SQLiteOpenHelper helper  = null;
    String           query   = null;
    String[]         args    = null;

    public RawQueryCursorLoader(Context context, SQLiteOpenHelper helper, String query) {
        super(context);
        this.helper = helper;
        this.query = query;
        // No constructor sets bind arguments, so the query must hold literal values and no '?'
        // placeholders.
        this.args = null;
    }

    /**
     * This method does the heavy work of performing the SQL query.
     */
    @Override
    protected Cursor loadCursor() {
        // getReadableDatabase may create or upgrade the database on first use, so this call can be
        // slow.
        final SQLiteDatabase db = helper.getReadableDatabase();
        // A malformed query throws an SQLiteException here instead of returning null.
        return db.rawQuery(query, args);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        writer.print(prefix);
        writer.print("rawQuery=");
        writer.println(query);
        writer.print(prefix);
        writer.print("args=");
        writer.println(Arrays.toString(this.args));
    }
}
