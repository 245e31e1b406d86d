/*
 * Drives the number locator as a user would: type an entry, tap find, build DetailsActitity from
 * the intent that started, and read operator and location. It then follows the map button through
 * MapActivity to the geo intent that MapActivity starts before finishing. The expected operators
 * and locations come from the series.csv asset through DBAdapters.
 */
package com.jalnenix.mobilelocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.appmania.mobilenumbertracker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NumberLookupTest {
	NumberLocatorFragment locator;

	@Before
	public void openLocator() {
		// A fresh locator for each test; idling runs the work it posted during setup.
		locator = Robolectric.buildActivity(NumberLocatorFragment.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent find(String entry) {
		((EditText) locator.findViewById(R.id.mobile_number)).setText(entry);
		locator.findViewById(R.id.find).performClick();
		// Null when find started nothing.
		return shadowOf(locator).getNextStartedActivity();
	}

	private DetailsActitity details(String entry) {
		// DetailsActitity reads the number from NumberLocatorFragment's static fields, not from
		// this intent, so it must be built right after the find that set them.
		return Robolectric.buildActivity(DetailsActitity.class, find(entry)).setup().get();
	}

	private String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private Intent map(DetailsActitity screen) {
		screen.findViewById(R.id.map).performClick();
		MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		assertTrue(map.isFinishing());
		return shadowOf(map).getNextStartedActivity();
	}

	@Test
	public void numberAndSeriesShowOperatorAndLocationAndTheMap() {
		DetailsActitity screen = details("9822012345");
		assertEquals("IDEA", text(screen, R.id.operator));
		assertEquals("Maharashtra Telecom Region", text(screen, R.id.location));
		Intent geo = map(screen);
		assertEquals(Intent.ACTION_VIEW, geo.getAction());
		assertTrue(geo.getDataString(), geo.getDataString().startsWith("geo:18.975,72.8258?q="));
		// Four digits, a bare series, are enough for a lookup, and another region gives other
		// coordinates.
		assertTrue(map(details("9815")).getDataString().startsWith("geo:30.79,76.78?q="));

		screen = details("9029");
		assertEquals("TATA DOCOMO", text(screen, R.id.operator));
		// The double space comes from the data and is asserted exactly.
		assertEquals("Mumbai  Telecom Region", text(screen, R.id.location));
		screen.findViewById(R.id.back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void anotherCountryAndAnUnknownRegionFallBack() {
		((Spinner) locator.findViewById(R.id.country_code)).setSelection(1);
		// Idling lets the spinner's selection take effect before the lookup.
		shadowOf(Looper.getMainLooper()).idle();
		DetailsActitity screen = details("9351");
		assertEquals("MTN Irancell", text(screen, R.id.operator));
		assertTrue(map(screen).getDataString().startsWith("geo:21.0,78.0?q="));
	}

	@Test
	public void unknownSeriesIsNotFound() {
		DetailsActitity screen = details("9999");
		assertEquals("No details found for 9999", text(screen, R.id.operator));
		assertEquals(View.GONE, screen.findViewById(R.id.map).getVisibility());
	}

	@Test
	public void wrongLengthsShowTheDialogAndOpenNothing() {
		// Seven and twelve digits are both refused, while ten and four digits pass in the other
		// tests.
		for (String entry : new String[] { "9822012", "919822012345" }) {
			// Reset so the latest dialog belongs to this entry.
			ShadowAlertDialog.reset();
			assertNull(find(entry));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals("Please enter a valid mobile Number", shadowOf(dialog).getMessage());
		}
	}
}
