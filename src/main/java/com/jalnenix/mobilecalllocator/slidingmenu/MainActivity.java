/*
 * Inflates activity_main and gives each of its four buttons its own OpenClickListener. That
 * listener keeps the class to open and, on a tap, starts it by an explicit Intent from this
 * activity with no extras. Adding a screen takes one button id and one class here; the class must
 * be an activity declared in the manifest, or the start fails.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.appmania.mobilenumbertracker.R;
import com.jalnenix.mobilelocator.NumberLocatorFragment;
import com.jalnenix.mobilelocator.SettingsActivity;

/**
 * The home screen: a button for each of the app's screens.
 */
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.number_locator).setOnClickListener(new OpenClickListener(NumberLocatorFragment.class));
		findViewById(R.id.contacts).setOnClickListener(new OpenClickListener(ContactsFragment.class));
		findViewById(R.id.call_logs).setOnClickListener(new OpenClickListener(CallLogsFragment.class));
		findViewById(R.id.settings).setOnClickListener(new OpenClickListener(SettingsActivity.class));
	}

	class OpenClickListener implements View.OnClickListener {
		private Class<?> screen;

		OpenClickListener(Class<?> screen) {
			this.screen = screen;
		}

		@Override
		public void onClick(View v) {
			startActivity(new Intent(MainActivity.this, screen));
		}
	}
}
