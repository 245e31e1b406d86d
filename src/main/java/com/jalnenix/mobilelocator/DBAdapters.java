/*
 * Keeps a lookup table of number series in SQLite, filled once from the series.csv asset. The
 * helper's onCreate runs only when the database is new; it makes the table and inserts one row per
 * CSV line. createDatabase forces that step, open takes a readable handle, and get_details must be
 * called between open and close.
 */
package com.jalnenix.mobilelocator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The number series database: one row per series with its country code, the 4-digit series, the
 * operator (column 3) and the location (column 4). It is built from assets/series.csv.
 */
public class DBAdapters {
	static final String DB_NAME = "mobilelocator.db";
	static final String TABLE = "series";
	private DataBaseHelper helper;
	private SQLiteDatabase db;

	public DBAdapters(Context context) {
		helper = new DataBaseHelper(context);
	}

	/**
	 * Builds the database from the shipped data when the app has none yet.
	 */
	public void createDatabase() {
		helper.getWritableDatabase();
	}

	public DBAdapters open() {
		db = helper.getReadableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	/**
	 * The rows of that series in that country; none for a null country code.
	 */
	public Cursor get_details(String number, String country_code) {
		// Both values are compared as exact text, so a leading zero or plus sign on either side
		// stops a match; a null code is bound as the empty string because a null bind argument
		// throws.
		return db.query(TABLE, null, "country_code=? AND series=?",
				new String[] { country_code == null ? "" : country_code, number }, null, null, null);
	}

	class DataBaseHelper extends SQLiteOpenHelper {
		private Context context;

		DataBaseHelper(Context context) {
			super(context, DB_NAME, null, 1);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, country_code TEXT, series TEXT, operator TEXT, location TEXT)");
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("series.csv"), "UTF-8"));
				for (String line; (line = in.readLine()) != null;) {
					// The split has no quoting and drops trailing empty fields: a line such as
					// 91,9822,IDEA, gives three fields, so f[3] throws and the whole build fails.
					String[] f = line.split(",");
					ContentValues row = new ContentValues();
					row.put("country_code", f[0]);
					row.put("series", f[1]);
					row.put("operator", f[2]);
					row.put("location", f[3]);
					db.insert(TABLE, null, row);
				}
				in.close();
			} catch (IOException e) {
				// SQLiteOpenHelper runs onCreate in a transaction, so any exception here rolls
				// back the partly filled table and the next open tries the build again.
				throw new RuntimeException(e);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
