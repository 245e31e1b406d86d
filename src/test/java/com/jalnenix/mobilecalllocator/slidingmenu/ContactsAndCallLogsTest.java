/*
 * Robolectric tests of the contacts and call-log screens, run against PhoneProvider so the app's
 * queries reach in-memory tables. Setup inserts four contacts and three calls and makes the
 * screens' AsyncTask run at once. Each test builds a screen and idles the main looper so the
 * loaded list is shown. It then reads rows straight from the list's adapter and taps one to check
 * what the next screen's button starts.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.appmania.mobilenumbertracker.R;
import com.jalnenix.stubs.PhoneProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ContactsAndCallLogsTest {
	ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Before
	public void fillThePhone() {
		Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY);
		// Each registration makes its own provider instance, so contacts and calls live in
		// separate in-memory databases.
		Robolectric.setupContentProvider(PhoneProvider.class, CallLog.AUTHORITY);
		contact("Asha", "+919822012345");
		// Nobody has no phone row, so the contacts list shows three rows, not four; the others use
		// the +91, plain and 91 forms of a number.
		contact("Nobody", null);
		contact("Ravi", "9841012345");
		contact("Meena", "919810012345");
		// Sorted newest first, these dates give 9213099999 (1.4e12), then 121 (1.2e12), then
		// +919822012345 (1.0e12), which is the row order the call-log test asserts.
		call("+919822012345", CallLog.Calls.INCOMING_TYPE, 1000000000000L);
		call("9213099999", CallLog.Calls.MISSED_TYPE, 1400000000000L);
		call("121", CallLog.Calls.VOICEMAIL_TYPE, 1200000000000L);
		// The screens load in an AsyncTask: run it on the test's thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private void contact(String name, String number) {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Contacts.DISPLAY_NAME, name);
		long id = ContentUris.parseId(resolver.insert(ContactsContract.Contacts.CONTENT_URI, values));
		if (number != null) {
			values = new ContentValues();
			// Data.CONTENT_URI's first path segment is data, the provider's phone table, and
			// CONTACT_ID ties the number to the new contact's id.
			values.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id);
			values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
			resolver.insert(ContactsContract.Data.CONTENT_URI, values);
		}
	}

	private void call(String number, int type, long date) {
		ContentValues values = new ContentValues();
		values.put(CallLog.Calls.NUMBER, number);
		values.put(CallLog.Calls.TYPE, type);
		values.put(CallLog.Calls.DATE, date);
		values.put(CallLog.Calls.DURATION, 60);
		resolver.insert(CallLog.Calls.CONTENT_URI, values);
	}

	private View row(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.log_list);
		// A null convertView makes the adapter inflate a fresh row, so rows are read without
		// laying out the list.
		return list.getAdapter().getView(position, null, list);
	}

	private String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private int image(View view, int id) {
		// getCreatedFromResId gives the resource id the drawable came from; with no drawable this
		// fails, so the voicemail row uses assertNull instead.
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Taps the row and opens the screen that the tap starts.
	 */
	private Activity tap(Activity screen, int position, Class<? extends Activity> next) {
		ListView list = (ListView) screen.findViewById(R.id.log_list);
		list.performItemClick(row(screen, position), position, 0);
		return Robolectric.buildActivity(next, shadowOf(screen).getNextStartedActivity()).setup().get();
	}

	@Test
	public void contactsListOperatorAndCircleAndCallTheNumber() {
		ContactsFragment screen = Robolectric.buildActivity(ContactsFragment.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, ((ListView) screen.findViewById(R.id.log_list)).getAdapter().getCount());
		View row = row(screen, 1);
		// Row 1 is Ravi because Nobody is left out and the others keep the provider's order: Asha,
		// Ravi, Meena.
		assertEquals("Ravi\n9841012345", text(row, R.id.textView1));
		assertEquals("AIRCEL", text(row, R.id.tv4));
		assertEquals("Chennai Telecom Region", text(row, R.id.tv5));
		assertEquals(R.drawable.aircel, image(row, R.id.icon));
		assertEquals("IDEA", text(row(screen, 0), R.id.tv4));
		assertEquals("Bharti Airtel", text(row(screen, 2), R.id.tv4));

		Activity info = tap(screen, 0, ContactInfo.class);
		info.findViewById(R.id.call).performClick();
		Intent dial = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		// The dial URI keeps the number as stored, plus sign included.
		assertEquals(Uri.parse("tel:+919822012345"), dial.getData());
	}

	@Test
	public void callLogListsNewestFirstWithNameOrNumberAndMessagesTheNumber() {
		CallLogsFragment screen = Robolectric.buildActivity(CallLogsFragment.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View row = row(screen, 0);
		assertEquals("9213099999\nTata Indicom\nDelhi Telecom Region", text(row, R.id.tv1));
		assertEquals(R.drawable.tataindicom, image(row, R.id.icon));
		assertEquals(R.drawable.miscall, image(row, R.id.calltype));
		row = row(screen, 1);
		// 121 matches no contact and no series, so both fallback texts show, with the differing
		// capitals kept exactly; the voicemail type sets no call-type image.
		assertEquals("121\nNot found\nNot Found", text(row, R.id.tv1));
		assertNull(((ImageView) row.findViewById(R.id.calltype)).getDrawable());
		row = row(screen, 2);
		// +919822012345 is matched to Asha through the phone lookup, so her name replaces the
		// number.
		assertEquals("Asha\nIDEA\nMaharashtra Telecom Region", text(row, R.id.tv1));
		assertEquals(R.drawable.in, image(row, R.id.calltype));

		Activity info = tap(screen, 0, Callloginfo.class);
		info.findViewById(R.id.msg).performClick();
		Intent sms = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms:9213099999", sms.getDataString());
	}
}
