/*
 * Stand-in for the phone's contacts provider (authority com.android.contacts) and call-log provider
 * (authority call_log), which Robolectric lacks. It keeps in memory the rows inserted into it and
 * answers the queries that the app makes: Contacts.CONTENT_URI (_id, display_name,
 * has_phone_number), Phone.CONTENT_URI with a selection on contact_id (data1 is the number),
 * PhoneLookup.CONTENT_FILTER_URI with a number appended (display_name, _id of the contact whose
 * number matches it) and CallLog.Calls.CONTENT_URI (number, type, date, duration).
 * Register it with Robolectric.setupContentProvider(PhoneProvider.class, authority).
 */
package com.jalnenix.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

public class PhoneProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT)");
		db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT)");
		db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, type INTEGER, date INTEGER, duration INTEGER)");
		return true;
	}

	/**
	 * The table is the first segment of the path: contacts, data (phones) or calls.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String table = uri.getPathSegments().get(0);
		if (table.equals("contacts")) {
			// Projection, selection and sort order are ignored here, unlike the real contacts
			// provider: every contact comes back with has_phone_number as 0 or 1.
			return db.rawQuery("SELECT _id, display_name, EXISTS (SELECT 1 FROM data WHERE contact_id = contacts._id)"
					+ " AS has_phone_number FROM contacts", null);
		}
		if (table.equals("phone_lookup")) {
			MatrixCursor found = new MatrixCursor(new String[] { "_id", "display_name" });
			Cursor phones = db.rawQuery("SELECT contacts._id, display_name, data1 FROM contacts JOIN data ON contact_id = contacts._id", null);
			while (phones.moveToNext()) {
				if (PhoneNumberUtils.compare(uri.getLastPathSegment(), phones.getString(2))) {
					found.addRow(new Object[] { phones.getLong(0), phones.getString(1) });
				}
			}
			phones.close();
			return found;
		}
		return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is given, unlike the real providers.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Nothing is deleted, and update below changes nothing; the real providers change rows.
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
