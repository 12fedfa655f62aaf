package com.quavalia.aka.classtype;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Screen brightness of one Activity's window (0..1), e.g. full brightness while a QR code is shown.
 */
public class BrightnessManager {

	public static void setBrightness(float level, Activity activity) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.screenBrightness = level;
		activity.getWindow().setAttributes(lp);
	}
}
