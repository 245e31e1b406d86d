/*
 * Stores block-list entries in one SQLite table through the inner DbHelper. The constructor only
 * builds the helper; open() must come before getData or addData, which both use the handle it
 * sets, and close() shuts the helper's database. onCreate, addData and columnName() all read the
 * one columns array, so its order fixes which value lands in which column.
 */
package com.jalnenix.callblocker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The block list: a row per ListModel with its number, message flag and call flag, where "1"
 * blocks.
 */
public class DatabaseClass {
	static final String DB_NAME = "callblocker.db";
	static final String TABLE = "block_list";
	private final String[] columns = { "number", "msg_block", "call_block" };
	private DbHelper helper;
	private SQLiteDatabase db;

	public DatabaseClass(Context context) {
		helper = new DbHelper(context);
	}

	public DatabaseClass open() {
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	/**
	 * 0 the number, 1 the message flag, 2 the call flag.
	 */
	public String[] columnName() {
		return columns;
	}

	public Cursor getData() {
		return db.query(TABLE, columns, null, null, null, null, null);
	}

	public long addData(ListModel model) {
		ContentValues row = new ContentValues();
		row.put(columns[0], model.getNumber());
		row.put(columns[1], model.getMsg() ? "1" : "0");
		row.put(columns[2], model.getCall() ? "1" : "0");
		// Returns the new row id, or -1 if the insert fails; nothing makes numbers unique, so
		// adding the same number twice stores two rows.
		return db.insert(TABLE, null, row);
	}

	class DbHelper extends SQLiteOpenHelper {

		DbHelper(Context context) {
			super(context, DB_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, " + columns[0] + " TEXT, "
					+ columns[1] + " TEXT, " + columns[2] + " TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
