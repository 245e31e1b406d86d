/*
 * Turns the "region" string extra into one fixed latitude/longitude pair, builds a labelled geo:
 * URI from it and hands that to whatever app handles ACTION_VIEW. The activity then finishes at
 * once, so it works only as a launcher. Most regions map to a single pair. The Andhra Pradesh
 * region picks one of six pairs at random, and any unmatched region falls back to a default.
 */
package com.jalnenix.mobilelocator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.appmania.mobilenumbertracker.R;
import com.google.android.gms.maps.GoogleMap;

import java.util.Random;

public class MapActivity extends Activity {
	 GoogleMap map;
	 /**
	  * These starting values equal the pair set by the final else branch, so an unknown region
	  * ends at 21,78 either way.
	  */
	 double lattitude=21,longitude=78;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		// Only the Andhra Pradesh branch draws from this generator.
		Random rand=new Random();
		// Matching ignores case but is otherwise exact, spaces included, so the caller must send
		// the region text exactly as written in these literals.
		if(getIntent().getStringExtra("region").equalsIgnoreCase("Andhra Pradesh Telecom Region")){
			
			// nextInt(6) yields 0 to 5. Values 0 to 4 take the listed pairs, and 5 reaches the
			// else branch.
			int r=rand.nextInt(6);
			if(r==0){
			lattitude=14.4426;
			longitude=79.9865;
			}
			else if(r==1){
				lattitude=13.2172;
				longitude=79.1003;
			}
			else if(r==2){
				lattitude=16.5062;
				longitude=80.6480;
			}
			else if(r==3){
				lattitude=16.3067;
				longitude=80.4365;
			}
			else if(r==4){
				lattitude=17.9689;
				longitude=79.5941;
			}
			else {
				lattitude=16.5;
				longitude=80.64;	
			}
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("WestBengal Telecom Region")){
		 
			lattitude=22.5667;
			longitude=88.3667;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Uttar Pradesh(W) & Uttarakhand Telecom Region")){
		 
		 	lattitude=26.85;
		 	longitude=80.91;
		 	}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Uttar Pradesh(E) Telecom Region")){
			 
		 	lattitude=26.85;
		 	longitude=80.91;
		 	}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("TamilNadu Telecom Region")){
		 
			lattitude=13.09;
			longitude=80.27;
			}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Rajasthan Telecom Region")){
		 
			lattitude=26.5727;
			longitude=73.8390;
			}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Punjab Telecom Region")){
		 
			lattitude=30.79;
			longitude=76.78;
			}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Orissa Telecom Region")){
		 
			lattitude=20.15;
			longitude=85.50;
			}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("NorthEastIndia Telecom Region")){
		 
			lattitude=26;
			longitude=92.70;
			}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Mumbai  Telecom Region")){
			
			lattitude=18.9750;
			longitude=72.8258;
			}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Maharashtra Telecom Region")){
			
			lattitude=18.9750;
			longitude=72.8258;
			}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Madhya Pradesh & Chhattisgarh Telecom  Region")){
			
			lattitude=23.25;
			longitude=77.417;
			}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Kolkata Telecom Region")){
			
			lattitude=22.5667;
			longitude=88.3667;
			}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Kerala Telecom Region")){
				
			lattitude=8.5074;
			longitude=76.9730;
			}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Karnataka Telecom Region")){
			lattitude=12.9702;
			longitude=77.5603;
		}
			else if(getIntent().getStringExtra("region").equalsIgnoreCase("Jammu&Kashmir Telecom Region")){
				lattitude=33.45;
				longitude=76.24;
			}
			else if(getIntent().getStringExtra("region").equalsIgnoreCase("Himachal Pradesh Telecom Region")){
				lattitude=31.1033;
				longitude=77.1722;
			}
			else if(getIntent().getStringExtra("region").equalsIgnoreCase("Haryana Telecom Region")){
				lattitude=30.73;
				longitude=76.78;
			}
			else if(getIntent().getStringExtra("region").equalsIgnoreCase("Gujarat Telecom Region")){
				lattitude=23.2167;
				longitude=72.6833;
			}
			else if(getIntent().getStringExtra("region").equalsIgnoreCase("Delhi Telecom Region")){
				lattitude=28.6139;
				longitude=77.2090;
			}
			else if(getIntent().getStringExtra("region").equalsIgnoreCase("Chennai Telecom Region")){
				lattitude=13.0827;
				longitude=80.2707;
			}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Bihar & Jharkhand Telecom Region")){
			
			lattitude=25.37;
			longitude=85.13;
			}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Assam Telecom Region")){
			
			lattitude=26.14;
			longitude=91.77;
			}
		else{
			
			lattitude=21;
			longitude=78;
			}
		// Each double is concatenated through its string form, so 22.5667 and 88.3667 give
		// "geo:22.5667,88.3667".
		String uriBegin = "geo:" + lattitude + "," + longitude;
		// The "lat,lng(label)" query lets the map app label the pin with the region text.
		// Uri.encode escapes spaces and "&", so "Bihar & Jharkhand Telecom Region" cannot split
		// the query into extra parameters.
		String query = lattitude + "," + longitude+"("+getIntent().getStringExtra("region")+")";
		String encodedQuery = Uri.encode(query);
		// z=16 asks the map app for a close zoom level.
		String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
		Uri uri = Uri.parse(uriString);
		Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW,uri);
		startActivity(mapIntent);
	
		// Finishing right after the launch means Back from the map app skips this empty screen.
		finish();
	}

}
