package com.beldetia.homerepair;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Помощник для БД, которая копируется из assets.
 */
public final class AssetDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * databasePath is built from this value once at class load, so reassigning it later moves the
	 * copy target and the existence check but not databasePath.
	 */
	public static String databaseName = "database";
	/** Путь, где лежит БД */
	public static final String databasePath = Environment.getDataDirectory()
			+ "/data/com.beldetia.coffeemania/databases/" + databaseName;
	private static String databaseFileName = "db.sqlite3";
	private static String journalFileName = "db.sqlite3-journal";
	/** Папка, где лежит БД */
	public static final String databaseDirectory = Environment.getDataDirectory()
			+ "/data/com.beldetia.coffeemania/databases/";
	/** Контекст приложения */
	public final Context context;
	/** База данных */
	public SQLiteDatabase database;
	/** Set by onUpgrade when the stored file is older than this version */
	private boolean outdated;

	/**
	 * Конструктор класса <code>AssetDatabaseHelper</code>.
	 * @param context App context
	 */
	public AssetDatabaseHelper(Context context) {
		// SQLiteOpenHelper compares version 3 with the version stored in the file. A lower stored
		// version calls onUpgrade, which copies the asset again.
		super(context, databaseName, null, 3);
		this.context = context;
	}

	/**
	 * Открывает БД, при необходимости сначала копируя её из assets.
	 * @return Открытая база данных
	 */
	public SQLiteDatabase getDatabase() {
		// Opens once and caches the handle, so later calls return the same connection until
		// close().
		if (database == null) {
			// A file that fails to open counts as missing and is replaced by the asset copy. So is an
			// older file, once the helper's version check has found it and closed its connection, so
			// the copy never overwrites an open file.
			if (!databaseExists() || isOutdated())
				try {
					copyDatabaseFromAssets();
				} catch (IOException e) {
					Log.e(this.getClass().toString(), "Copying error");
					Log.w(this.getClass().toString(), e);
					// Thrown as Error, so callers that catch only Exception won't stop it.
					throw new Error("Error copying database!");
				}
			// databasePath equals databaseDirectory + databaseName, so this opens the file just
			// checked or copied.
			database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
			// Opens the helper's own connection too, which the loaders read.
			getWritableDatabase();
		}
		return database;
	}

	/**
	 * Runs the helper's version check, which calls onUpgrade for an older file, and for such a file
	 * closes the helper's connection before the file is replaced.
	 */
	private boolean isOutdated() {
		outdated = false;
		getWritableDatabase();
		if (outdated)
			super.close();
		return outdated;
	}

	/**
	 * Проверяет, открывается ли файл БД.
	 */
	private boolean databaseExists() {
		// Any SQLException while opening, such as for a missing file, leaves checkDb null, and the
		// method returns false.
		SQLiteDatabase checkDb = null;
		try {
			String myPath = databaseDirectory + databaseName;
			checkDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLException e) {
			Log.e(this.getClass().toString(), "Error while checking db");
		}
		if (checkDb != null)
			checkDb.close();
		return (checkDb != null);
	}

	/**
	 * Копирует БД из assets в папку БД.
	 */
	private void copyDatabaseFromAssets() throws IOException {
		// mkdir creates only the last directory level.
		File root = new File(Environment.getDataDirectory()
				+ "/data/com.beldetia.coffeemania/databases/");
		if (!root.exists()) {
			root.mkdir();
		}

		Log.e(this.getClass().toString(), "Copying db");
		InputStream myInput = context.getAssets().open("databases/" + databaseName);
		String outFileName = databaseDirectory + databaseName;
		// FileOutputStream truncates an existing file, so an old database is overwritten whole.
		OutputStream myOutput = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1 KiB chunks until read returns 0 or -1.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myOutput.close();
		myInput.close();
	}

	/**
	 * Closes the directly opened handle first, then the helper's own connection.
	 */
	@Override
	public synchronized void close() {
		if (database != null)
			database.close();
		// getDatabase opens a new handle after this instead of returning the closed one.
		database = null;
		super.close();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// getDatabase replaces the file with the asset copy once no connection holds it, so rows
		// written since the last copy are lost.
		outdated = true;
	}

	/**
	 * Читает столбец из строки таблицы Content с заданным id.
	 * @param fields Имя столбца
	 * @param id Идентификатор строки
	 * @return Курсор на первой строке
	 */
	public Cursor queryContent(String fields, final long id) {
		// The caller owns the cursor and must close it. If no row has this id, moveToFirst returns
		// false and the cursor is empty.
		Cursor result = database.query("Content", new String[] {fields}, "_id = "
				+ id, null, null, null, null);
		result.moveToFirst();
		return result;
	}

	/**
	 * Читает столбец из строки таблицы Dishes с заданным id.
	 * @param fields Имя столбца
	 * @param id Идентификатор строки
	 * @return Курсор на первой строке
	 */
	public Cursor queryDishes(String fields, final long id) {
		Cursor result = database.query("Dishes", new String[] {fields}, "_id = "
				+ id, null, null, null, null);
		result.moveToFirst();
		return result;
	}

	/**
	 * Читает столбец из строки таблицы InterestContent с заданным id.
	 * @param fields Имя столбца
	 * @param id Идентификатор строки
	 * @return Курсор на первой строке
	 */
	public Cursor queryInterestContent(String fields, final long id) {
		Cursor result = database.query("InterestContent", new String[] {fields}, "_id = "
				+ id, null, null, null, null);
		result.moveToFirst();
		return result;
	}

	/**
	 * Считает значения столбца в строке таблицы Content с заданным id.
	 * @param field Имя столбца
	 * @param id Идентификатор строки
	 * @return Курсор на первой строке
	 */
	public Cursor countContent(String field, long id) {
		// An aggregate without GROUP BY always returns exactly one row, so this cursor is never
		// empty. count() skips NULLs and gives 0 when no row matches.
		Cursor result = database.query("Content", new String[] {
				"count(" + field + ")"}, "_id = '" + id + "'", null, null, null, null);
		result.moveToFirst();
		return result;
	}
}
