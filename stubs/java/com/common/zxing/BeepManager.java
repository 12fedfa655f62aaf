package com.common.zxing;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.HapticFeedbackConstants;

/**
 * Stand-in for the scanner library's beep/vibrate on a found code: gives the device's key
 * feedback instead of a sound file, when the "preferences_vibrate" setting (default on) allows.
 */
public final class BeepManager {
	private final Activity activity;
	private boolean vibrate = true;

	public BeepManager(Activity activity) {
		this.activity = activity;
		updatePrefs();
	}

	public synchronized void updatePrefs() {
		vibrate = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preferences_vibrate", true);
	}

	public synchronized void playBeepSoundAndVibrate() {
		if (vibrate && activity.getWindow() != null) {
			activity.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		}
	}

	public synchronized void close() {
	}
}
