/*
 * Reads the number and country code from NumberLocatorFragment's static fields, not from the
 * intent, so that screen must set them before starting this one. onCreate looks them up once,
 * fills the two texts from the first matching row, and closes the cursor and database right away.
 * The map button then reads only the shown location, and it is hidden when nothing matched.
 */
package com.jalnenix.mobilelocator;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.appmania.mobilenumbertracker.R;

/**
 * Shows the operator and location of the series in NumberLocatorFragment.mobile for the country
 * code in NumberLocatorFragment.country_code_value, and opens MapActivity at that location.
 */
public class DetailsActitity extends AppCompatActivity {
	TextView operator_name, location_name;
	Button map;
	DBAdapters ad;
	Cursor details;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		operator_name = (TextView) findViewById(R.id.operator);
		location_name = (TextView) findViewById(R.id.location);
		map = (Button) findViewById(R.id.map);
		ad = new DBAdapters(this);
		ad.createDatabase();
		ad.open();
		details = ad.get_details(NumberLocatorFragment.mobile, NumberLocatorFragment.country_code_value);
		if (details.moveToFirst()) {
			// Indexes 3 and 4 are operator and location because get_details asks for all columns,
			// in the table order _id, country_code, series, operator, location.
			operator_name.setText(details.getString(3));
			location_name.setText(details.getString(4));
			map.setOnClickListener(new MapClickListener());
		} else {
			operator_name.setText("No details found for " + NumberLocatorFragment.mobile);
			map.setVisibility(View.GONE);
		}
		details.close();
		ad.close();
	}

	class MapClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent i = new Intent(DetailsActitity.this, MapActivity.class);
			// The region is read from the view at tap time, not from the closed cursor.
			i.putExtra("region", location_name.getText().toString());
			startActivity(i);
		}
	}
}
