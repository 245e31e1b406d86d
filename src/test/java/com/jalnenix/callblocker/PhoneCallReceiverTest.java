/*
 * Robolectric tests of the call blocker. Each test fills the block list through DatabaseClass,
 * fakes a ringing call on the shadow TelephonyManager and broadcasts the phone-state change to the
 * app's own package. It then reads the decision from the listener that the receiver registered. A
 * listed number with the call flag must be blocked even when it arrives with +91, while other
 * callers pass unless isenabled is set.
 */
package com.jalnenix.callblocker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallReceiverTest {
	Context context = RuntimeEnvironment.getApplication();
	TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

	@Before
	public void fillBlockList() {
		DatabaseClass list = new DatabaseClass(context).open();
		// The two rows differ in their flags: the first must block calls and the second must not.
		list.addData(new ListModel("9810012345", false, true));
		list.addData(new ListModel("9841012345", true, false));
		list.close();
	}

	/**
	 * Rings from the number and announces the phone-state change as Android does, and returns the
	 * receiver's listener, which has decided.
	 */
	private PhoneCallReceiver.PhoneCallStateListener ring(String number) {
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
		context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).setPackage(context.getPackageName()));
		// Idling delivers the queued broadcast, so the receiver has run and registered its
		// listener before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// getListener gives the latest registered listener, so each ring returns the one made for
		// that call.
		return (PhoneCallReceiver.PhoneCallStateListener) shadowOf(telephony).getListener();
	}

	private boolean blocked(String number) {
		return ring(number).block_number;
	}

	@Test
	public void listedNumbersWithTheCallFlagAreBlocked() {
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		PhoneCallReceiver.PhoneCallStateListener first = ring("+919810012345");
		assertTrue(first.block_number);
		assertFalse(blocked("9841012345"));
		assertFalse(blocked("9822012345"));
		// The first call's listener is gone and does not check the later calls.
		assertTrue(first.block_number);
		assertFalse(audio.isStreamMute(AudioManager.STREAM_RING));
	}

	@Test
	public void everyCallerIsBlockedWhileBlockingIsEnabled() {
		// commit writes the value at once, before the ring reads it.
		context.getSharedPreferences("call_setings", 0).edit().putBoolean("isenabled", true).commit();
		assertTrue(blocked("9822012345"));
	}
}
