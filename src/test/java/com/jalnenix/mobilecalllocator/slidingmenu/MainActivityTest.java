/*
 * Checks through the manifest that MainActivity is the launcher and that each of its four buttons
 * starts the expected class. Each target must resolve, which means it is declared as an activity.
 * The second test checks that Demo opens and stays open on a single content view.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.appmania.mobilenumbertracker.R;
import com.jalnenix.mobilelocator.NumberLocatorFragment;
import com.jalnenix.mobilelocator.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void launcherButtonsOpenTheFourScreens() {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		int[] buttons = { R.id.number_locator, R.id.contacts, R.id.call_logs, R.id.settings };
		Class<?>[] screens = { NumberLocatorFragment.class, ContactsFragment.class, CallLogsFragment.class, SettingsActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the recorded intent, so each pass sees only its own
			// button's start.
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// A null here means the class is not declared as an activity in the manifest.
			assertNotNull(context.getPackageManager().resolveActivity(next, 0));
		}
	}

	@Test
	public void demoOpensOnItsLayout() {
		Intent intent = new Intent(context, Demo.class);
		assertNotNull(context.getPackageManager().resolveActivity(intent, 0));
		Demo demo = Robolectric.buildActivity(Demo.class, intent).setup().get();
		// isFinishing stays false only if Demo did not finish itself during setup.
		assertFalse(demo.isFinishing());
		// setContentView puts exactly one child under android.R.id.content.
		assertEquals(1, ((ViewGroup) demo.findViewById(android.R.id.content)).getChildCount());
	}
}
