package com.jalnenix.mobilecalllocator.slidingmenu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.appmania.mobilenumbertracker.R;
import com.jalnenix.mobilelocator.DBAdapters;

import java.util.ArrayList;

public class ContactsFragment extends AppCompatActivity {
	ArrayList<User> data = new ArrayList<User>();

	LinearLayout layout;
	public ListView outputText;
	public static String number, name, statename, operatorname, countryname,
			phNum, nm, phonenumbers, prefixnum,prefixstate,id;

	ProgressDialog pd;
	DBAdapters ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_contacts);
		final ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		outputText = (ListView) findViewById(R.id.log_list);
		ad = new DBAdapters(this);
		ad.createDatabase();
		ad.open();
		new CallData().execute();
		outputText.setOnItemClickListener(new ContactItemClickListener());
	}

	// Reads all contacts with a phone number and looks up the operator and state of each number
	private void fetchContacts() {
		Log.e("Fetch Contacts", " : ");
		ContentResolver con = getContentResolver();

		Cursor c = getContentResolver().query(
				ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		Log.e("Fetch Contacts", " : " + c.getCount());
		// The do-while reads the current row before advancing, so the cursor must sit on the first
		// row and the loop is skipped when the query returns nothing.
		c.moveToFirst();
		if (c.getCount() > 0) {
			do {
				id = c.getString(c
						.getColumnIndex(ContactsContract.Contacts._ID));
				name = c
						.getString(c
								.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				nm = name;
				phonenumbers = null;
				if (c.getInt(c
						.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) == 1) {

					Cursor phc = con
							.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
									null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID
											+ "=" + id, null, null);
					while (phc.moveToNext()) {
						phonenumbers = phc
								.getString(phc
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						number = phonenumbers;
						// Defaults are reset for every number, so a number with no lookup does not
						// inherit the previous number's operator and state.
						operatorname = "Not found";
						statename = "Not Found";

						// Longer numbers carry an Indian country or trunk prefix before the four-digit series
						if (number.length() > 10) {
							prefixnum = (number.substring(0, 3)).trim();
							phNum = number.substring(0, 2);
							if ((prefixnum.equals("+91")) || (prefixnum.contains("0")) || (phNum.equals("91"))) {
								// Skips the prefix and takes the first four of the last ten digits;
								// "+919812345678" gives prefix "+91" and series "9812", as do
								// "919812345678" and "09812345678". Longer numbers that pass none of
								// the prefix tests keep the "Not found" defaults.
								prefixstate = (number.substring(number.length() - 10, number.length() - 6)).trim();
								countryname = "india";
								CheckState(prefixstate);
							}

						} else if (number.length() == 10){
							 // A bare ten-digit number starts with its series directly;
							 // "9812345678" gives "9812". Numbers shorter than ten digits get no
							 // lookup.
							 prefixstate = (number.substring(0, 4)).trim();
							 CheckState(prefixstate);
						 }

					}
					phc.close();
					// One row is added per contact that has a phone number, after the inner loop
					// ends, so the row shows only the last number read and the operator and state
					// found for that number.
					data.add(new User(name + "\n" + number, operatorname,
							statename));
				}

			} while (c.moveToNext());
		}
		c.close();
	}

	/**
	 * Looks the 4-digit Indian series up and, when it is found, sets operatorname to its operator
	 * and statename to its location.
	 */
	void CheckState(String series) {
		Cursor details = ad.get_details(series, "91");
		if (details.moveToFirst()) {
			operatorname = details.getString(3);
			statename = details.getString(4);
		}
		details.close();
	}


	/**
	 * Rows are read straight from data by position; getItem and getItemId carry no item
	 * information.
	 */
	class DisplayAda extends BaseAdapter {

		@Override
		public int getCount() {
			return data.size();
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
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View convertView = inflater.inflate(R.layout.contacts_list_item,
					null);

			ImageView im = (ImageView) convertView
					.findViewById(android.support.v4.R.id.icon);
			TextView tv = (TextView) convertView.findViewById(R.id.textView1);
			TextView tv1 = (TextView) convertView.findViewById(R.id.tv5);
			User u = data.get(arg0);

			TextView tv2 = (TextView) convertView.findViewById(R.id.tv4);
			tv2.setText(u.getOperator());

			tv.setText(u.getNumber());
			tv1.setText(u.getState());

			if (u.getOperator().contains("AIRCEL")) {
				im.setImageResource(R.drawable.aircel);
			}

			if (u.getOperator().contains("Bharti Airtel")) {
				im.setImageResource(R.drawable.airtel);
			}

			if (u.getOperator().contains("BSNL - CellOne CDMA")) {
				im.setImageResource(R.drawable.bsnlcdma);
			}

			if (u.getOperator().contains("BSNL - CellOne GSM")) {
				im.setImageResource(R.drawable.bsnlgsm);
			}

			if (u.getOperator().contains("Videocon")) {
				im.setImageResource(R.drawable.videoconmobile);
			}

			if (u.getOperator().contains("MTNL DOLPHIN")) {
				im.setImageResource(R.drawable.mtnldolphin);
			}

			if (u.getOperator().contains("Etisalat India")) {
				im.setImageResource(R.drawable.etisalatindia);
			}

			if (u.getOperator().contains("IDEA")) {
				im.setImageResource(R.drawable.idea);
			}

			if (u.getOperator().contains("Loop Mobile")) {
				im.setImageResource(R.drawable.loopmobile);
			}

			if (u.getOperator().contains("PING CDMA (HFCL Infotel Ltd.)")) {
				im.setImageResource(R.drawable.pingcdma);
			}

			if (u.getOperator().contains("Reliance Mobile CDMA")) {
				im.setImageResource(R.drawable.reliancemobilecdma);
			}

			if (u.getOperator().contains("Reliance Mobile GSM")) {
				im.setImageResource(R.drawable.reliancemobilegsm);
			}

			if (u.getOperator().contains("Spice Communications Limited.")) {
				im.setImageResource(R.drawable.spicecommunications);
			}

			if (u.getOperator().contains("S Tel")) {
				im.setImageResource(R.drawable.telenor);
			}

			// Icon checks are not exclusive and a later match replaces an earlier one; these general
			// BSNL checks pass over GSM, so the GSM entry above keeps the bsnlgsm icon.
			if (u.getOperator().contains("BSNL - CellOne") && !u.getOperator().contains("GSM")) {
				im.setImageResource(R.drawable.bsnlcdma);
			}

			if (u.getOperator().contains("BSNL") && !u.getOperator().contains("GSM")) {
				im.setImageResource(R.drawable.bsnlcdma);
			}

			if (u.getOperator().contains("T24 (BIG BAZAAR)")) {
				im.setImageResource(R.drawable.ttewntyfour);
			}

			if (u.getOperator().contains("TATA DOCOMO")) {
				im.setImageResource(R.drawable.tatadocomo);
			}

			if (u.getOperator().contains("Tata Indicom")) {
				im.setImageResource(R.drawable.tataindicom);
			}

			if (u.getOperator().contains("Uninor")) {
				im.setImageResource(R.drawable.uninor);
			}

			if (u.getOperator().contains("Virgin Mobile India CDMA")) {
				im.setImageResource(R.drawable.virginmobilecdma);
			}

			if (u.getOperator().contains("Virgin Mobile India GSM")) {
				im.setImageResource(R.drawable.virginmobilegsm);
			}

			if (u.getOperator().contains("Vodafone India")) {
				im.setImageResource(R.drawable.vodafone);
			}

			return convertView;
		}

	}

	class CallData extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pd = new ProgressDialog(ContactsFragment.this);
			pd.setCancelable(true);
			pd.setMessage("Loading.. Please wait...");
			// The later call wins, so the dialog cannot be dismissed while contacts load.
			pd.setCancelable(false);
			pd.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			fetchContacts();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			pd.setCancelable(true);
			pd.dismiss();
			ad.close();
			// The adapter is attached only after the background fill finishes, so the list never
			// reads data while fetchContacts is still adding to it.
			outputText.setAdapter(new DisplayAda());
		}
	}

	class ContactItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			Intent ii = new Intent(ContactsFragment.this, ContactInfo.class);

			User u = data.get(position);

			// String concatenation turns a null value into the text "null", so every extra passed
			// on is a non-null string.
			ii.putExtra("operator", "" + u.getOperator());
			ii.putExtra("data", "" + u.getNumber());
			ii.putExtra("state", "" + u.getState());
			startActivity(ii);
		}
	}

}
