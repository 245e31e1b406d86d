/*
 * Shows one call-log entry passed in by intent extras: the number, caller name and time as text, a
 * direction icon from the Calltype extra and an operator icon chosen by substrings of the
 * CallerInfo extra. The call and message buttons read the number back from its text view when
 * clicked, and the back image finishes the activity. All four extras are read once, in onCreate.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.appmania.mobilenumbertracker.R;

public class Callloginfo extends Activity {

	TextView numberText, timeText, nameText, extraText;

	/**
	 * Static, so each onCreate overwrites them and every instance of this activity sees the extras
	 * of the one created last.
	 */
	static String name = null;
	static String calltype = null;
	static String calltime = null;
	static String callnumber = null;

	ImageView operatorIcon, callTypeIcon;
	Intent intent;
	Button call, mesage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calllogs_click);
		
		
		ImageView backimg=(ImageView)findViewById(R.id.back);
		backimg.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
				
			}
			
			
		});

		numberText = (TextView) findViewById(R.id.tv1);
		nameText = (TextView) findViewById(R.id.tv2);
		timeText = (TextView) findViewById(R.id.tv3);
		extraText = (TextView) findViewById(R.id.tv4);
		// Looked up by the icon id from the support library's R class, not from the app's own R.
		operatorIcon = (ImageView) findViewById(android.support.v4.R.id.icon);
		callTypeIcon = (ImageView) findViewById(R.id.calltype);

		call = (Button) findViewById(R.id.call);
		mesage = (Button) findViewById(R.id.msg);

		intent = getIntent();
		name = intent.getStringExtra("CallerInfo");
		calltype = intent.getStringExtra("Calltype");
		calltime = intent.getStringExtra("CallDate");
		callnumber = intent.getStringExtra("CallNumber");

		// The three checks are exact, case-sensitive matches, and any other value leaves the
		// layout's icon. A null Calltype throws, which the catch prints before moving on.
		try {
			if (calltype.equals("OUTGOING")) {

				callTypeIcon.setImageResource(R.drawable.out);
			}
			if (calltype.equals("INCOMING")) {

				callTypeIcon.setImageResource(R.drawable.in);
			}
			if (calltype.equals("MISSED")) {

				callTypeIcon.setImageResource(R.drawable.miscall);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		numberText.setText(callnumber);

		nameText.setText(name);

		timeText.setText(calltime);

		// "name" must be non-null here. The checks are independent, so when several substrings
		// match, the last matching check sets the icon. The general BSNL checks after the GSM
		// check pass over GSM, so a GSM name keeps bsnlgsm.
		if (name.contains("AIRCEL")) {
			operatorIcon.setImageResource(R.drawable.aircel);
		}
		if (name.contains("Bharti Airtel")) {
			operatorIcon.setImageResource(R.drawable.airtel);
		}
		if (name.contains("BSNL - CellOne CDMA")) {
			operatorIcon.setImageResource(R.drawable.bsnlcdma);
		}
		if (name.contains("BSNL - CellOne GSM")) {
			operatorIcon.setImageResource(R.drawable.bsnlgsm);
		}
		if (name.contains("Videocon")) {
			operatorIcon.setImageResource(R.drawable.videoconmobile);
		}
		// The literal has two spaces between the words, so a name written with a single space does
		// not match.
		if (name.contains("MTNL  DOLPHIN")) {
			operatorIcon.setImageResource(R.drawable.mtnldolphin);
		}
		if (name.contains("Etisalat India")) {
			operatorIcon.setImageResource(R.drawable.etisalatindia);
		}
		// contains is case-sensitive, so a name containing "IDEA" matches but one spelled "Idea"
		// does not.
		if (name.contains("IDEA")) {
			operatorIcon.setImageResource(R.drawable.idea);
		}
		if (name.contains("Loop Mobile")) {
			operatorIcon.setImageResource(R.drawable.loopmobile);
		}
		if (name.contains("PING CDMA (HFCL Infotel Ltd.)")) {
			operatorIcon.setImageResource(R.drawable.pingcdma);
		}
		if (name.contains("Reliance Mobile CDMA")) {
			operatorIcon.setImageResource(R.drawable.reliancemobilecdma);
		}
		if (name.contains("Reliance Mobile GSM")) {
			operatorIcon.setImageResource(R.drawable.reliancemobilegsm);
		}
		if (name.contains("Spice Communications Limited.")) {
			operatorIcon.setImageResource(R.drawable.spicecommunications);
		}
		if (name.contains("S Tel")) {
			operatorIcon.setImageResource(R.drawable.telenor);
		}
		if (name.contains("BSNL - CellOne") && !name.contains("GSM")) {
			operatorIcon.setImageResource(R.drawable.bsnlcdma);
		}
		// Example: a name of just "BSNL" matches only this check and gets bsnlcdma. A name
		// containing none of the listed substrings keeps the layout's icon.
		if (name.contains("BSNL") && !name.contains("GSM")) {
			operatorIcon.setImageResource(R.drawable.bsnlcdma);
		}
		if (name.contains("T24 (BIG BAZAAR)")) {
			operatorIcon.setImageResource(R.drawable.ttewntyfour);
		}
		
		if (name.contains("TATA DOCOMO")) {
			operatorIcon.setImageResource(R.drawable.tatadocomo);
		}
		if (name.contains("Tata Indicom")) {
			operatorIcon.setImageResource(R.drawable.tataindicom);
		}
		if (name.contains("Uninor")) {
			operatorIcon.setImageResource(R.drawable.uninor);
		}
		if (name.contains("Virgin Mobile India CDMA")) {
			operatorIcon.setImageResource(R.drawable.virginmobilecdma);
		}
		if (name.contains("Virgin Mobile India GSM")) {
			operatorIcon.setImageResource(R.drawable.virginmobilegsm);
		}
		if (name.contains("Vodafone India")) {
			operatorIcon.setImageResource(R.drawable.vodafone);
		}
		// Both listeners read numberText at click time, so they use the displayed CallNumber
		// extra, not the static field.
		call.setOnClickListener(new CallLogCallListener());
		mesage.setOnClickListener(new CallLogSmsListener());

	}

	/**
	 * Dials the text shown in numberText.
	 */
	class CallLogCallListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// ACTION_CALL places the call without showing a dialer screen, which Android allows
			// only when the app holds the CALL_PHONE permission.
			Intent calintent = new Intent(Intent.ACTION_CALL);
			calintent.setData(Uri.parse("tel:"
					+ numberText.getText().toString()));
			Callloginfo.this.startActivity(calintent);

		}

	}

	/**
	 * Opens the messaging view addressed to the text in numberText.
	 */
	class CallLogSmsListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// fromParts takes the number as the scheme-specific part and encodes it, so spaces or
			// reserved characters stay part of the address.
			Uri smsURI = Uri.fromParts("sms", numberText.getText()
					.toString(), null);
			Intent smsintent = new Intent(Intent.ACTION_VIEW, smsURI);
			Callloginfo.this.startActivity(smsintent);

		}

	}

}
