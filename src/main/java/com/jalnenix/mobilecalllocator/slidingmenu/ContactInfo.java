/*
 * Shows one contact passed in by intent extras: the operator, the full data string and the state
 * as text, plus an operator icon picked by substrings of the operator extra. The call and message
 * buttons take the text after the first newline of the data extra as the number and pass it to the
 * dialer or to messaging. The three extras are read once in onCreate into static fields, and the
 * click listeners read those fields later.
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

public class ContactInfo extends Activity {

	TextView operatorText, stateText, numberText;
	/**
	 * Static: each onCreate overwrites them, and the listeners read whatever the latest one
	 * stored.
	 */
	static String operator = null;
	static String number = null;
	static String state = null;
	ImageView operatorIcon;
	Intent intent;
	Button call, mesage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_click);
		
		ImageView backimg=(ImageView)findViewById(R.id.back);
		backimg.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
				
			}
			
			
		});

		operatorText = (TextView) findViewById(R.id.tv1);
		numberText = (TextView) findViewById(R.id.tv2);
		stateText = (TextView) findViewById(R.id.tv3);
		
		operatorIcon = (ImageView) findViewById(android.support.v4.R.id.icon);

		call = (Button) findViewById(R.id.call);
		mesage = (Button) findViewById(R.id.msg);

		intent = getIntent();
		// The "operator" extra is shown and used to choose the operator icon.
		operator = intent.getStringExtra("operator");
		number = intent.getStringExtra("data");
		state = intent.getStringExtra("state");
		
		
		operatorText.setText(operator);
		// The text view shows the whole data string, name line included, while the buttons strip
		// everything up to the first newline.
		numberText.setText(number);
		stateText.setText(state);
				
		// "operator" must be non-null. When several checks match, the last one sets the icon; the
		// general BSNL checks pass over GSM, so a GSM operator keeps bsnlgsm.
		if (operator.contains("AIRCEL")) {
			operatorIcon.setImageResource(R.drawable.aircel);
		}
		if (operator.contains("Bharti Airtel")) {
			operatorIcon.setImageResource(R.drawable.airtel);
		}
		if (operator.contains("BSNL - CellOne CDMA")) {
			operatorIcon.setImageResource(R.drawable.bsnlcdma);
		}
		if (operator.contains("BSNL - CellOne GSM")) {
			operatorIcon.setImageResource(R.drawable.bsnlgsm);
		}
		if (operator.contains("Videocon")) {
			operatorIcon.setImageResource(R.drawable.videoconmobile);
		}
		
		if (operator.contains("Etisalat India")) {
			operatorIcon.setImageResource(R.drawable.etisalatindia);
		}
		// Case-sensitive: only the exact capitals "IDEA" match.
		if (operator.contains("IDEA")) {
			operatorIcon.setImageResource(R.drawable.idea);
		}
		if (operator.contains("Loop Mobile")) {
			operatorIcon.setImageResource(R.drawable.loopmobile);
		}
		if (operator.contains("PING CDMA (HFCL Infotel Ltd.)")) {
			operatorIcon.setImageResource(R.drawable.pingcdma);
		}
		if (operator.contains("Reliance Mobile CDMA")) {
			operatorIcon.setImageResource(R.drawable.reliancemobilecdma);
		}
		if (operator.contains("Reliance Mobile GSM")) {
			operatorIcon.setImageResource(R.drawable.reliancemobilegsm);
		}
		if (operator.contains("Spice Communications Limited.")) {
			operatorIcon.setImageResource(R.drawable.spicecommunications);
		}
		if (operator.contains("S Tel")) {
			operatorIcon.setImageResource(R.drawable.telenor);
		}
		if (operator.contains("BSNL - CellOne") && !operator.contains("GSM")) {
			operatorIcon.setImageResource(R.drawable.bsnlcdma);
		}
		// Example: operator "BSNL - CellOne CDMA" matches the CellOne CDMA check and both general
		// BSNL checks, and each of them sets bsnlcdma.
		if (operator.contains("BSNL") && !operator.contains("GSM")) {
			operatorIcon.setImageResource(R.drawable.bsnlcdma);
		}
		if (operator.contains("T24 (BIG BAZAAR)")) {
			operatorIcon.setImageResource(R.drawable.ttewntyfour);
		}
		if (operator.contains("TATA DOCOMO")) {
			operatorIcon.setImageResource(R.drawable.tatadocomo);
		}
		
		if (operator.contains("Tata Indicom")) {
			operatorIcon.setImageResource(R.drawable.tataindicom);
		}
		if (operator.contains("Uninor")) {
			operatorIcon.setImageResource(R.drawable.uninor);
		}
		if (operator.contains("Virgin Mobile India CDMA")) {
			operatorIcon.setImageResource(R.drawable.virginmobilecdma);
		}
		if (operator.contains("Virgin Mobile India GSM")) {
			operatorIcon.setImageResource(R.drawable.virginmobilegsm);
		}
		if (operator.contains("Vodafone India")) {
			operatorIcon.setImageResource(R.drawable.vodafone);
		}
		
		call.setOnClickListener(new ContactCallListener());
		mesage.setOnClickListener(new ContactSmsListener());

	}

	class ContactCallListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// ACTION_CALL dials at once and needs the CALL_PHONE permission. A null data extra
			// throws in this listener at click time.
			Intent calintent = new Intent(Intent.ACTION_CALL);
			// The "data" extra is the name, a newline and the number; the dial string is what
			// follows the first newline.
			calintent.setData(Uri.parse("tel:" + number.substring(number.indexOf("\n") + 1, number.length())));
			ContactInfo.this.startActivity(calintent);

		}

	}

	class ContactSmsListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// Example: in "Home\n12345" the newline is at index 4, so substring(5) gives "12345".
			// With no newline, indexOf returns -1, the start becomes 0 and the whole string is
			// used.
			Uri smsURI = Uri.fromParts("sms", number.substring(number.indexOf("\n") + 1, number.length()), null);
			// ACTION_VIEW on an sms: URI opens the messaging app addressed to that number without
			// sending anything.
			Intent smsintent = new Intent(Intent.ACTION_VIEW, smsURI);
			ContactInfo.this.startActivity(smsintent);

		}

	}

}
