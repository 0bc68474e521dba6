/*
 * Opens the favourites database, creating the Favourites table on first use, and keeps a second
 * read-write handle in db alongside the helper's own connection.
 */
package com.beldetia.homerepair;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FavouritesDatabase extends SQLiteOpenHelper {
	
	public static String databaseName = "favourites";
	public static String databasePath;
	public SQLiteDatabase db;
	public final Context myContext;
	
	public FavouritesDatabase(Context context) {
		super(context, databaseName, null, 1);
		myContext = context;
		  // открываем или создаем базу данных	    
		    databasePath = myContext.getDatabasePath(databaseName).toString();
		    // Creates the file and table through onCreate first, since openDatabase with
		    // OPEN_READWRITE alone fails on a missing file.
		    getWritableDatabase();
		    getDatabase();
	}	
		
	/**
	 * Открывает базу данных на чтение/записть
	 */
	public SQLiteDatabase getDatabase(){
	    if (db == null){
	      db = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
	      getWritableDatabase();
	    }
	    return db;
	  }

	  @Override
	public void onCreate(SQLiteDatabase db) {
		  db.execSQL("CREATE TABLE IF NOT EXISTS Favourites(_id INTEGER PRIMARY KEY autoincrement, artId NUMERIC, name TEXT, name_ru TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	} 
	
	
}
