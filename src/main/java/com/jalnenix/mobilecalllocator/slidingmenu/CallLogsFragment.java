/*
 * Reads every row of the device call log, works out a display name, mobile operator and state for
 * each number, and shows the rows newest first with call-type and operator icons. onCreate opens
 * the DBAdapters database and starts CallData, whose background step runs getCallDetails. For each
 * row that method resets the shared static fields, calls CheckState for the series lookup and
 * getContactName for a contact name, then appends a User1 to presentlog. Only after that loop does
 * onPostExecute close the database and attach DisplayAda, which sorts presentlog in place while
 * drawing, and a tap sends the chosen entry's fields to Callloginfo.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.appmania.mobilenumbertracker.R;
import com.jalnenix.mobilelocator.DBAdapters;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

// Lists the device call log with contact name, operator and state for each number.
public class CallLogsFragment extends AppCompatActivity {

	ListView callLogs;
	/**
	 * Holds the latest contact-lookup cursor; getContactName replaces it for each number it looks
	 * up.
	 */
	Cursor cursor;

	/**
	 * These statics are written row by row, and reset at the start of each row so that a row that
	 * skips the lookup does not keep the previous row's Name, operator, state or direction.
	 */
	public static String Name = null;
	public static String phNumber = null;

	public static String prefixnum = null;
	public static String phNum = null;
	public static String prefixstate = null;
	public static String statename = null;
	public static String operatorname = null;

	/**
	 * Set to "india" only for numbers over ten characters with an Indian prefix, and not reset
	 * between rows.
	 */
	public static String countryname;
	public static String dir;

	/**
	 * Call time of the row being read, built from the log's DATE column.
	 */
	Date callDayTime;
	ProgressDialog pd;
	DBAdapters ad;
	/**
	 * Filled on the background thread by getCallDetails; DisplayAda and the click listener read it
	 * only after onPostExecute sets the adapter.
	 */
	ArrayList<User1> presentlog = new ArrayList<User1>();
	/**
	 * Raw number of each log row, in the provider's order.
	 */
	ArrayList numbers = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_calllogs);

		ImageView back = (ImageView)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				finish();
			}
		});

		callLogs = (ListView) findViewById(R.id.log_list);
		ad = new DBAdapters(this);
		// The database must be open before CallData runs, because CheckState queries it from the
		// background loop; onPostExecute closes it.
		ad.createDatabase();
		ad.open();

		new CallData().execute();

		callLogs.setOnItemClickListener(new CallLogItemClickListener());

	}

	class CallLogItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			Intent ii = new Intent(CallLogsFragment.this, Callloginfo.class);
			// pos indexes presentlog as getView last reordered it, newest first, matching the
			// order of the rows drawn.
			User1 u = presentlog.get(pos);
			// Concatenating with "" turns a null field into the text "null"; for example a call of
			// another type, whose direction stays null, sends Calltype "null".
			ii.putExtra("CallerInfo", "" + u.getNumber());
			ii.putExtra("CallDate", "" + u.getCallDayTime());
			ii.putExtra("Calltype", "" + u.getCalltype());
			ii.putExtra("CallNumber", "" + u.getCallNumber());

			startActivity(ii);
		}
	}


	public void getCallDetails() {
		StringBuffer sb = new StringBuffer();
		// No projection, selection or sort order is given, so all columns come back in the
		// provider's default order; getView does the sorting.
		Cursor managedCursor = managedQuery(CallLog.Calls.CONTENT_URI, null,
				null, null, null);
		int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
		int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
		int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
		int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);

		sb.append("Call Details :");

		while (managedCursor.moveToNext()) {
			phNumber = managedCursor.getString(number);
			Name = phNumber;
			operatorname = "Not found";
			statename = "Not Found";
			dir = null;
			String callType = managedCursor.getString(type);
			String callDate = managedCursor.getString(date);
			// DATE holds milliseconds since the epoch as text, parsed here to a long.
			callDayTime = new Date(Long.valueOf(callDate));

			numbers.add(phNumber);
			// Numbers over ten characters are treated as carrying a prefix, and the series is the
			// first four of the last ten digits. For example, "+919876543210" gives prefixnum "+91"
			// and prefixstate "9876", as do "919876543210" and "09876543210".
			if (phNumber.length() > 10) {
				prefixnum = phNumber.substring(0, 3).trim();
				Log.v("preficx:", "" + prefixnum);


				// phNum catches numbers written with the 91 country code but no plus sign. A
				// number like "+14155550123" has prefixnum "+14" and phNum "+1", so it gets
				// neither lookup and keeps the default name, operator and state.
				phNum = phNumber.substring(0, 2);

				// Indian number: the four digits after the country/trunk prefix identify the circle
				if (prefixnum.equals("+91") || prefixnum.contains("0") || phNum.equals("91")) {
					prefixstate = phNumber.substring(phNumber.length() - 10, phNumber.length() - 6).trim();
					Log.v("stateprefix:", "" + prefixstate);
					countryname = "india";
					Log.v("countrynmae:", "" + countryname);
					CheckState(prefixstate);

					// The return value is not used; the contact name reaches the row through the
					// static Name.
					getContactName(this, "" + phNumber);
				}

			} else {
				// Any exception from the lookups is printed and the row is still added with the
				// values set so far.
				try {
					// Exactly ten characters are taken as a bare mobile number, e.g. "9876543210"
					// gives series "9876". Shorter numbers skip both lookups and keep the number
					// as Name with the Not found defaults.
					if (phNumber.length() == 10) {

						prefixstate = phNumber.substring(0, 4).trim();

						CheckState(prefixstate);
						Log.v("outgoing" + phNumber, phNumber + "\n"
								+ operatorname + "\n" + statename);

						getContactName(this, "" + phNumber);
					}

				} catch (Exception o) {
					o.printStackTrace();
				}

			}
			// dir is assigned only for outgoing, incoming and missed calls. Any other type stays
			// null.
			int dircode = Integer.parseInt(callType);
			String dur = managedCursor.getString(duration);
			switch (dircode) {
				case CallLog.Calls.OUTGOING_TYPE:
					dir = "OUTGOING";
					break;

				case CallLog.Calls.INCOMING_TYPE:
					dir = "INCOMING";
					break;

				case CallLog.Calls.MISSED_TYPE:
					dir = "MISSED";
					break;

			}
			// The display text joins name, operator and state with newlines. getView matches
			// operator names against this text.
			presentlog.add(new User1(Name + "\n" + operatorname + "\n"
					+ statename, dir, callDayTime, phNumber));

		}

	}

	/**
	 * Looks the 4-digit Indian series up and, when it is found, sets operatorname to its operator
	 * and statename to its location.
	 */
	void CheckState(String series) {
		// Columns 3 and 4 are read by position. When no row matches, operatorname and statename
		// keep the Not found defaults the caller set, and the cursor is closed either way.
		Cursor details = ad.get_details(series, "91");
		if (details.moveToFirst()) {
			operatorname = details.getString(3);
			statename = details.getString(4);
		}
		details.close();
	}

	/**
	 * Queries the contacts PhoneLookup filter URI with the encoded number and reads only the first
	 * match. It writes the static Name and also returns it.
	 */
	private String getContactName(Context context, String number) {
		ContentResolver cr = context.getContentResolver();
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number));
		// The lookup cursor is kept in a field, replaced on every call and closed after use.
		cursor = cr.query(uri, new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME,
				ContactsContract.PhoneLookup._ID }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				String name = cursor.getString(cursor
						.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
				String id = cursor.getString(cursor
						.getColumnIndex(ContactsContract.PhoneLookup._ID));
				Log.v("outgoing number", "Started uploadcontactphoto: Contact Found @ "
						+ number);
				Log.v("name", "Started uploadcontactphoto: Contact name  = " + name);
				// Name is the contact's display name, or the number itself when no contact
				// matches. If the query returns null, Name stays the number.
				Name = name + "";
			} else {
				Log.v("outgoing number",
						"Contact Not Found @ " + number);
				Name = number;

			}
			cursor.close();
		}
		return Name;

	}

	/**
	 * Adapter over presentlog; getItem and getItemId return fixed placeholders, so rows are
	 * reached only through presentlog.
	 */
	class DisplayAda extends BaseAdapter {

		@Override
		public int getCount() {
			return presentlog.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@SuppressLint("WrongViewCast")
		@Override
		public View getView(int i, View arg1, ViewGroup arg2) {

			LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row view is inflated on every call; the recycled view passed in arg1 is not
			// used.
			View newView = li.inflate(R.layout.calllog_list_item, null);
			ImageView im = (ImageView) newView
					.findViewById(android.support.v4.R.id.icon);
			ImageView ct = (ImageView) newView.findViewById(R.id.calltype);
			TextView name = (TextView) newView.findViewById(R.id.tv1);
			TextView state = (TextView) newView.findViewById(R.id.tv3);

			// newest calls first
			Collections.sort(presentlog, new CallDayTimeComparator());
			// Sorting ascending by call time and then reversing gives newest first. This reorders
			// the shared presentlog each time a row is drawn, and the click listener's positions
			// refer to that order.
			Collections.reverse(presentlog);
			User1 u = presentlog.get(i);
			name.setText(u.getNumber());
			Log.v("numbere", "" + u.getNumber());
			state.setText("" + u.callDayTime);

			try {
				// dir is null for call types other than these three, so equals throws and the
				// catch leaves the call-type image as inflated.
				if (u.getCalltype().equals("OUTGOING")) {
					ct.setImageResource(R.drawable.out);
				}

				if (u.getCalltype().equals("INCOMING")) {
					ct.setImageResource(R.drawable.in);
				}

				if (u.getCalltype().equals("MISSED")) {
					ct.setImageResource(R.drawable.miscall);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// These checks are not exclusive, so the last matching one sets the icon. The general
			// BSNL checks pass over GSM, so "BSNL - CellOne GSM" keeps the GSM icon.
			if (u.getNumber().contains("AIRCEL")) {
				im.setImageResource(R.drawable.aircel);
			}

			if (u.getNumber().contains("Bharti Airtel")) {
				im.setImageResource(R.drawable.airtel);
			}

			// The display text carries the operator name from the database, so these substring
			// tests choose the icon; e.g. "BSNL - CellOne CDMA" matches here and again in both
			// later BSNL checks, each setting bsnlcdma.
			if (u.getNumber().contains("BSNL - CellOne CDMA")) {
				im.setImageResource(R.drawable.bsnlcdma);
			}

			if (u.getNumber().contains("BSNL - CellOne GSM")) {
				im.setImageResource(R.drawable.bsnlgsm);
			}

			if (u.getNumber().contains("Videocon")) {
				im.setImageResource(R.drawable.videoconmobile);
			}

			if (u.getNumber().contains("MTNL  DOLPHIN")) {
				im.setImageResource(R.drawable.mtnldolphin);
			}

			if (u.getNumber().contains("Etisalat India")) {
				im.setImageResource(R.drawable.etisalatindia);
			}

			if (u.getNumber().contains("IDEA")) {
				im.setImageResource(R.drawable.idea);
			}

			if (u.getNumber().contains("Loop Mobile")) {
				im.setImageResource(R.drawable.loopmobile);
			}

			if (u.getNumber().contains("PING CDMA (HFCL Infotel Ltd.)")) {
				im.setImageResource(R.drawable.pingcdma);
			}

			if (u.getNumber().contains("Reliance Mobile CDMA")) {
				im.setImageResource(R.drawable.reliancemobilecdma);
			}

			if (u.getNumber().contains("Reliance Mobile GSM")) {
				im.setImageResource(R.drawable.reliancemobilegsm);
			}

			if (u.getNumber().contains("Spice Communications Limited.")) {
				im.setImageResource(R.drawable.spicecommunications);
			}

			if (u.getNumber().contains("S Tel")) {
				im.setImageResource(R.drawable.telenor);
			}

			if (u.getNumber().contains("BSNL - CellOne") && !u.getNumber().contains("GSM")) {
				im.setImageResource(R.drawable.bsnlcdma);
			}
			if (u.getNumber().contains("BSNL") && !u.getNumber().contains("GSM")) {
				im.setImageResource(R.drawable.bsnlcdma);
			}

			if (u.getNumber().contains("T24 (BIG BAZAAR)")) {
				im.setImageResource(R.drawable.ttewntyfour);
			}

			if (u.getNumber().contains("TATA DOCOMO")) {
				im.setImageResource(R.drawable.tatadocomo);
			}

			if (u.getNumber().contains("Tata Indicom")) {
				im.setImageResource(R.drawable.tataindicom);
			}

			if (u.getNumber().contains("Uninor")) {
				im.setImageResource(R.drawable.uninor);
			}

			if (u.getNumber().contains("Virgin Mobile India CDMA")) {
				im.setImageResource(R.drawable.virginmobilecdma);
			}
			if (u.getNumber().contains("Virgin Mobile India GSM")) {
				im.setImageResource(R.drawable.virginmobilegsm);
			}

			if (u.getNumber().contains("Vodafone India")) {
				im.setImageResource(R.drawable.vodafone);
			}

			Log.v("state", "" + u.getNumber());
			return newView;
		}

		/**
		 * Orders entries by call time ascending; compareTo throws if any entry's call time is
		 * null.
		 */
		class CallDayTimeComparator implements Comparator<User1> {
			@Override
			public int compare(User1 lhs, User1 rhs) {
				return lhs.getCallDayTime().compareTo(rhs.getCallDayTime());
			}
		}

		class CallTimeOrderComparator implements Comparator<User1> {
			@Override
			public int compare(User1 lhs, User1 rhs) {
				return lhs.getCallDayTime().compareTo(rhs.getCallDayTime());
			}
		}

	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread,
	 * so the list adapter is attached only once presentlog is complete.
	 */
	class CallData extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pd = new ProgressDialog(CallLogsFragment.this);
			// Cancelling only dismisses the dialog; the task keeps running and still attaches the
			// adapter.
			pd.setCancelable(true);
			pd.setMessage("Loading.. Please wait...");
			pd.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			getCallDetails();
			return null;
		}

		@Override
		protected void onPostExecute(Void param) {
			super.onPostExecute(param);
			pd.dismiss();
			// Closed only here, after getCallDetails has made its last CheckState query.
			ad.close();

			callLogs.setAdapter(new DisplayAda());

		}
	}


}
