/*
 * Reacts to an outgoing-call broadcast by splitting the dialled number into a country code and a
 * four-digit prefix, then looking them up through DBAdapters.get_details. When a row is found,
 * column 3 (the provider name) selects a logo and column 4 supplies the location text. Both are
 * shown in a custom centred Toast. Each broadcast opens its own database connection and closes it
 * before returning. Nothing runs when the "out_call_value" preference is false.
 */
package com.jalnenix.mobilelocator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appmania.mobilenumbertracker.R;

public class Outgoing extends BroadcastReceiver {
	ImageView image;
	TextView provider_name,location_name;
	String country_code;
	DBAdapters ad;
	Cursor details;
	@Override
	public void onReceive(Context context, Intent intent) {
		// The popup is switched off by the outgoing check box of SettingsActivity.
		if (!context.getSharedPreferences("call_setings", Context.MODE_PRIVATE).getBoolean("out_call_value", true)) {
			return;
		}
		String number = intent.getStringExtra(android.content.Intent.EXTRA_PHONE_NUMBER);
		// Split the dialled number into country code and 4-digit prefix
		if(number.length()==13){
			country_code=number.substring(1, 3);
			number=number.substring(3, 7);
		}
		else if(number.length()==10){
			country_code="91";
			number=number.substring(0, 4);
			
		}
		else if(number.length()==12){
			country_code=number.substring(0, 2);
			number=number.substring(2, 6);
			
		}
		
		// The layout is inflated with a null parent because a receiver has no view hierarchy to
		// attach to.
		View v = LayoutInflater.from(context).inflate(R.layout.toast_custom_layout1, null);
		image=(ImageView)v.findViewById(R.id.privider_image);
		provider_name=(TextView)v.findViewById(R.id.privider);
		location_name=(TextView)v.findViewById(R.id.location);
		ad=new DBAdapters(context);
		ad.createDatabase();
		ad.open();
		details=ad.get_details(number,country_code);
		// When no row matches, no Toast appears, but the cursor and adapter are still closed
		// below.
		if (details.getCount()>0){
			details.moveToFirst();
			
			// The provider name is matched without regard to case. Several names share a logo, and
			// any unlisted name gets the notavailable image.
			if(details.getString(3).toString().equalsIgnoreCase("idea")){
				image.setImageResource(R.drawable.idea);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("airtel")){
				image.setImageResource(R.drawable.airtel);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("vodafone")){
				image.setImageResource(R.drawable.vodafone);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("aircel")){
				image.setImageResource(R.drawable.aircel);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("RELIANCE CDMA")){
				image.setImageResource(R.drawable.relliance);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("CELLONE GSM")){
				image.setImageResource(R.drawable.cellone);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("LOOP MOBILE")){
				image.setImageResource(R.drawable.loop);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("TATA INDICOM")){
				image.setImageResource(R.drawable.tataindicom);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("DATACOM")){
				image.setImageResource(R.drawable.datacom);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("ETISALAT")){
				image.setImageResource(R.drawable.etisalat);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("DOLPHIN")){
				image.setImageResource(R.drawable.dolphin);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("RELIANCE GSM")){
				image.setImageResource(R.drawable.relliance);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("UNINOR")){
				image.setImageResource(R.drawable.uninor);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("S TEL")){
				image.setImageResource(R.drawable.stel);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("MTS CDMA")){
				image.setImageResource(R.drawable.mts);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("TATA DOCOMO")){
				image.setImageResource(R.drawable.docomo);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("CELLONE GSM")){
				image.setImageResource(R.drawable.cellone);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("PING CDMA")){
				image.setImageResource(R.drawable.ping);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("SPICE")){
				image.setImageResource(R.drawable.spice);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("T24 (BIG BAZAAR)")){
				image.setImageResource(R.drawable.t24);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("VIRGIN MOBILE GSM")){
				image.setImageResource(R.drawable.virgin);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("WIND")){
				image.setImageResource(R.drawable.wind);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("Vodafone")){
				image.setImageResource(R.drawable.vodafone);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("H3G")){
				image.setImageResource(R.drawable.h3g);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("Mobilink")){
				image.setImageResource(R.drawable.mobilink);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("Zong")){
				image.setImageResource(R.drawable.zong);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("SCOM")){
				image.setImageResource(R.drawable.scom);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("Isle of Man")){
				image.setImageResource(R.drawable.ilse);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("Comcel")){
				image.setImageResource(R.drawable.comcel);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("DiGi")){
				image.setImageResource(R.drawable.digi);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("RighTel")){
				image.setImageResource(R.drawable.rightel);
			}
			else if(details.getString(3).toString().equalsIgnoreCase("MTN Irancell")){
				image.setImageResource(R.drawable.irn);
			}
			else{
				image.setImageResource(R.drawable.notavailable);
			}
			// The same cursor row feeds both the location text and the provider label.
			location_name.setText(details.getString(4).toString());
			provider_name.setText(details.getString(3).toString());
			// A Toast with a custom view is the popup here, since a receiver cannot show an
			// activity dialog. It stays up for LENGTH_LONG, centred.
			Toast t = new Toast(context);
			t.setView(v);
			t.setDuration(Toast.LENGTH_LONG);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
		}
		// The cursor is closed before the adapter that produced it.
		details.close();
		ad.close();
	}

}
