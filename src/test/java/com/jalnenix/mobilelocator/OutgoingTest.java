/*
 * Sends outgoing-call broadcasts to the app's own package and inspects the custom toast shown for
 * the dialled number: its operator, logo, location, gravity and length. The second test uses
 * SettingsActivity's out_check box to turn that toast off and back on. It also shows that the
 * choice is kept across new settings screens.
 */
package com.jalnenix.mobilelocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appmania.mobilenumbertracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OutgoingTest {
	Context context = RuntimeEnvironment.getApplication();

	/**
	 * Dials the number as Android announces it, and returns the toast shown for it, if any.
	 */
	private Toast dial(String number) {
		// Reset so the count and the latest toast reflect only this dial.
		ShadowToast.reset();
		context.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
				.putExtra(Intent.EXTRA_PHONE_NUMBER, number).setPackage(context.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.shownToastCount() == 0 ? null : ShadowToast.getLatestToast();
	}

	private String text(Toast toast, int id) {
		return ((TextView) toast.getView().findViewById(id)).getText().toString();
	}

	@Test
	public void eachFormOfAKnownNumberShowsItsOperatorAndLocation() {
		// The +91, 91 and plain ten-digit forms must all give the same result.
		for (String number : new String[] { "+919841012345", "919841012345", "9841012345" }) {
			Toast toast = dial(number);
			assertEquals("AIRCEL", text(toast, R.id.privider));
			assertEquals("Chennai Telecom Region", text(toast, R.id.location));
			assertEquals(R.drawable.aircel, shadowOf(((ImageView) toast.getView().findViewById(R.id.privider_image))
					.getDrawable()).getCreatedFromResId());
			assertEquals(Gravity.CENTER, toast.getGravity());
			assertEquals(Toast.LENGTH_LONG, toast.getDuration());
		}
		// 9810012345 still gets a toast, but with the notavailable image instead of an operator
		// logo.
		assertEquals(R.drawable.notavailable, shadowOf(((ImageView) dial("9810012345").getView()
				.findViewById(R.id.privider_image)).getDrawable()).getCreatedFromResId());
		// An unknown series and a too-short number both show no toast at all.
		assertEquals(null, dial("9999012345"));
		assertEquals(null, dial("12345"));
	}

	@Test
	public void settingsSwitchThePopupOffAndAreKept() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The box starts checked on a fresh app.
		assertTrue(((CheckBox) settings.findViewById(R.id.out_check)).isChecked());
		((CheckBox) settings.findViewById(R.id.out_check)).performClick();
		assertEquals(null, dial("9841012345"));

		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertFalse(((CheckBox) settings.findViewById(R.id.out_check)).isChecked());
		// Turning the outgoing popup off leaves in_check as it was.
		assertTrue(((CheckBox) settings.findViewById(R.id.in_check)).isChecked());
		((CheckBox) settings.findViewById(R.id.out_check)).performClick();
		assertEquals("AIRCEL", text(dial("9841012345"), R.id.privider));
	}
}
