/*
 * Collects a mobile number and a country code, then opens DetailsActitity. The result is passed
 * only through the public static fields mobile and country_code_value, because the launch intent
 * carries no extras. Input of length 4 is kept as is, and length 10 is cut to its first four
 * characters. Every other length shows a dialog instead. A DBAdapters connection is opened in
 * onCreate and closed in onDestroy. An interstitial ad is loaded at start, shown after a
 * successful Find, and reloaded whenever it is closed.
 */
package com.jalnenix.mobilelocator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.appmania.mobilenumbertracker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NumberLocatorFragment extends AppCompatActivity{
	static String RANK = "appname";
	static String COUNTRY = "appimage";
	static String POPULATION = "apppackage";
	static String FLAG = "appimage";
	static ArrayList<HashMap<String, String>> arraylist = null;
	public byte[] image;
	JSONArray jsonarray;
	JSONObject jsonobject;
	Animation zoomin;
	EditText mobile_number;
	 /**
	  * Each label must have a matching equalsIgnoreCase branch in CountryCodeSelectedListener.
	  * Otherwise, choosing it leaves country_code_value unchanged.
	  */
	 String countries[] = {"+91(India)", "+98(Iran)","+39(Italy)","+92(Pakisthan)","+44(UK)","+57(Columbia)","+60(Malaysia)","+64(New Zealand)"};
	 /**
	  * These are static, so they outlive this activity. They are written only by FindClickListener
	  * and CountryCodeSelectedListener.
	  */
	 public static String mobile,country_code_value; 
 	Spinner country_code;
	private Button find_locatioin;
	/**
	 * The stored result is only logged and never gates the lookup.
	 */
	static Boolean isInternetPresent;
	ImageView app1,app2,app3;
	DBAdapters ad;
	private InterstitialAd mInterstitialAdMob;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ADJUST_PAN pans the window so the focused field stays visible above the keyboard,
		// instead of resizing the layout.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_main3);
		// The ad must be created before loadAdmobAd runs, because that method dereferences
		// mInterstitialAdMob.
		mInterstitialAdMob = createAdmobFullAd();
		loadAdmobAd();
		ImageView back=(ImageView)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The lookup still runs without a connection. This check only affects the log line.
		isInternetPresent = isConnectingToInternet();
     	if (isInternetPresent) {
			Log.d("State", isInternetPresent+"  executing");
		}
		country_code = (Spinner)findViewById(R.id.country_code);
	    country_code.setAdapter (new ArrayAdapter<String>(this, R.layout.spinner_layout, countries));
	    country_code.setOnItemSelectedListener(new CountryCodeSelectedListener());
		find_locatioin = (Button)findViewById(R.id.find);
	    mobile_number=(EditText)findViewById(R.id.mobile_number);
	    // createDatabase is called before open, the same order Outgoing uses. The adapter stays
	    // open until onDestroy.
	    ad=new DBAdapters(this);
		ad.createDatabase();
		ad.open();
		find_locatioin.setOnClickListener(new FindClickListener());
		
	}
	class FindClickListener implements android.view.View.OnClickListener{

		@Override
		public void onClick(View arg0) {
	        Intent i=new Intent(NumberLocatorFragment.this,DetailsActitity.class);
	        // The raw text is used untrimmed, so spaces or a "+" count toward the length checks.
	        mobile=mobile_number.getText().toString();
	        // Accept a 4-digit prefix or a full 10-digit number (reduced to its prefix)
	        if( mobile.length()==4 || mobile.length()==10){
	       	 	if(mobile.length()==10){
	       	 		// For example, "1234567890" becomes "1234".
	       	 		mobile=mobile.substring(0, 4);
	       	 		Log.d("mobile", mobile);
	       	 	}
	        		// The details screen starts first. The interstitial then covers it only if an
	        		// ad has finished loading.
	        		startActivity(i);
	        		showAdmobInterstitial();
	   }else if(mobile.length()>4 && mobile.length()<10){
		   AlertDialog.Builder b=new AlertDialog.Builder(NumberLocatorFragment.this);
		   b.setTitle("Confirm");
	       b.setMessage("Please enter a valid mobile Number");
	       b.setPositiveButton("OK", new RangeCancelListener());
	       b.create().show();
	   }else if(mobile.length()<4){
		   AlertDialog.Builder b=new AlertDialog.Builder(NumberLocatorFragment.this);
		   b.setTitle("Confirm");
	       b.setMessage("Please enter a valid mobile Number");
	       b.setPositiveButton("OK", new TooShortCancelListener());
	       b.create().show();
	   }else if(mobile.length()>10){
		   AlertDialog.Builder b=new AlertDialog.Builder(NumberLocatorFragment.this);
		   b.setTitle("Confirm");
	       b.setMessage("Please enter a valid mobile Number");
	       b.setPositiveButton("OK", new TooLongCancelListener());
	       b.create().show();
	   }
			
		}
		/**
		 * Each of these listeners only dismisses its dialog. The typed number stays in the field
		 * for editing.
		 */
		class RangeCancelListener implements DialogInterface.OnClickListener {
		      	
			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				dialog.cancel();
			}
			}
		class TooShortCancelListener implements DialogInterface.OnClickListener {
	      	
			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				dialog.cancel();
			}
			}
		class TooLongCancelListener implements DialogInterface.OnClickListener {
	      	
			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				dialog.cancel();
			}
			}
	}
	/**
	 * Returns true as soon as any reported network is CONNECTED. It returns false when the service
	 * or the network list is null, or when none is connected.
	 */
	public boolean isConnectingToInternet(){
	       ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
	     if (connectivity != null)
	       {
	           NetworkInfo[] info = connectivity.getAllNetworkInfo();
	           if (info != null)
	               for (int i = 0; i < info.length; i++)
	                   if (info[i].getState() == NetworkInfo.State.CONNECTED)
	                   {
	                       return true;
	                   }

	       }
	       return false;
	}
	class CountryCodeSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// The selected label's text is compared, not its position, and reduced to bare digits.
			// For example, "+44(UK)" gives "44".
			if(country_code.getSelectedItem().toString().equalsIgnoreCase("+91(India)")){
				country_code_value="91";
			}
			else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+98(Iran)")){
				country_code_value="98";
			}
			else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+39(Italy)")){
				country_code_value="39";
			}
			else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+92(Pakisthan)")){
				country_code_value="92";
			}
			else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+44(UK)")){
				country_code_value="44";
			}
			else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+57(Columbia)")){
				country_code_value="57";
			}
			else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+60(Malaysia)")){
				country_code_value="60";
			}
			else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+64(New Zealand)")){
				country_code_value="64";
			}
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}

}
	/**
	 * Reloading in onAdClosed keeps an ad ready for the next Find. The other two callbacks do
	 * nothing.
	 */
	private InterstitialAd createAdmobFullAd(){
		InterstitialAd interstitialAdMob = new InterstitialAd(this);
		interstitialAdMob
				.setAdUnitId(getString(R.string.interstitial_full_screen));
		interstitialAdMob.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadAdmobAd();
			}

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdOpened() {
			}

		});
		return interstitialAdMob;
	}

	private void loadAdmobAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAdMob.loadAd(adRequest);
	}

	@Override
	protected void onDestroy() {
		// Closes the database opened in onCreate, before the superclass teardown.
		ad.close();
		super.onDestroy();
	}

	private void showAdmobInterstitial() {
		// Without a loaded ad, nothing is shown and the Find flow is unaffected.
		if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
			mInterstitialAdMob.show();
		}

	}
}
