/*
 * Ends a ringing incoming call when the isenabled preference is true or a DatabaseClass row with
 * call flag "1" matches the caller's number. The receiver only registers a new
 * PhoneCallStateListener. That listener mutes ring and vibrate, looks up the number, ends the call
 * through the hidden getITelephony interface, puts the saved audio settings back and then
 * unregisters. Both classes use the outer sp field.
 */
package com.jalnenix.callblocker;

import java.lang.reflect.Method;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Each broadcast registers a call-state listener, which answers the state it is registered in and
 * then unregisters itself.
 */
public class PhoneCallReceiver extends BroadcastReceiver {
	/**
	 * Written by onReceive and again by the listener, both from the same "call_setings"
	 * preferences file.
	 */
	SharedPreferences sp;

	@Override
	public void onReceive(Context context, Intent intent) {

		sp = context.getSharedPreferences("call_setings", Context.MODE_PRIVATE);

		TelephonyManager telephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephony.listen(new PhoneCallStateListener(context),
				PhoneStateListener.LISTEN_CALL_STATE);

	}

	public class PhoneCallStateListener extends PhoneStateListener {
		/**
		 * Reset to false before each lookup, so the result for one call does not carry over to the
		 * next.
		 */
		Boolean block_number = false;
		private Context context;

		public PhoneCallStateListener(Context contextt) {
			this.context = contextt;
		}

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:

				sp = context.getSharedPreferences("call_setings", Context.MODE_PRIVATE);
				AudioManager audioManager = (AudioManager) context
						.getSystemService(Context.AUDIO_SERVICE);
				// Ringing is silenced before the lookup, so a caller who turns out to be blocked
				// is not heard while the database is read.
				audioManager.setStreamMute(AudioManager.STREAM_RING, true);
				// Read before being switched off, so the end of the RINGING branch can put both
				// vibrate settings back.
				int ringerVibrate = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
				int notificationVibrate = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION);
				audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
						AudioManager.VIBRATE_SETTING_OFF);
				audioManager.setVibrateSetting(
						AudioManager.VIBRATE_TYPE_NOTIFICATION,
						AudioManager.VIBRATE_SETTING_OFF);

				TelephonyManager telephony = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// getITelephony is hidden, so it is reached by reflection to end a blocked call. Any
				// exception below is logged, and the ringer is still restored afterwards.
				try {

					Class c = telephony.getClass();
					Method m = c.getDeclaredMethod("getITelephony");
					m.setAccessible(true);
					block_number = false;
					sp = context.getSharedPreferences("call_setings", Context.MODE_PRIVATE);
					// A missing key reads as false. When true, every ringing call is ended and the
					// stored numbers are not read.
					if (sp.getBoolean("isenabled", false)) {
						Log.d("state", "blocked");
						block_number = true;
					} else {
						Log.d("state", " not blocked");

						DatabaseClass DC = new DatabaseClass(context);
						DC.open();

						Cursor cursor = DC.getData();

						int iNum = cursor.getColumnIndex(DC.columnName()[0]);
						int iCall = cursor.getColumnIndex(DC.columnName()[2]);
						// On an empty cursor moveToFirst fails and isAfterLast is true, so the
						// loop is skipped and block_number stays false.
						cursor.moveToFirst();
						while (!cursor.isAfterLast()) {

							String callBlock = cursor.getString(iCall);

							// A row counts only when its call column is exactly "1".
							// PhoneNumberUtils.compare matches numbers loosely for caller ID, so
							// differently formatted numbers can still match. A null call value
							// throws, and the catch leaves the call unblocked.
							if (callBlock.equals("1")
									&& PhoneNumberUtils.compare(
											incomingNumber, cursor.getString(iNum))) {
								// here we compare two numbers.

								block_number = true;

								DC.close();

								Log.d("val", block_number + "");
								break;
							} else {
								block_number = false;
								cursor.moveToNext();

							}
						}
						cursor.close();
						DC.close();

						Log.d("val", block_number + "");
					}

					if (block_number) {
						audioManager.setStreamMute(AudioManager.STREAM_RING,
								true);
						Object telephonyService = m.invoke(telephony);
						m.getReturnType().getMethod("endCall").invoke(telephonyService);

					}
				

				}

				catch (Exception e) {
					Log.e("state", "block check failed", e);
				}
				// Runs whether or not a block was found, so ring and vibrate always end up as they
				// were before the call.
				audioManager.setStreamMute(AudioManager.STREAM_RING, false);
				audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
						ringerVibrate);
				audioManager.setVibrateSetting(
						AudioManager.VIBRATE_TYPE_NOTIFICATION,
						notificationVibrate);
			// RINGING has no break, so it drops through these empty labels, and every state then
			// reaches the unregister call below.
			case TelephonyManager.CALL_STATE_IDLE:
			case TelephonyManager.CALL_STATE_OFFHOOK:

			}
			((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(this,
					PhoneStateListener.LISTEN_NONE);
			super.onCallStateChanged(state, incomingNumber);
		}

	}
}
