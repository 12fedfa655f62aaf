package com.common.zxing.decode;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the scanner library's preview/decode loop handler. With no camera there are no
 * preview frames to decode: restarting and quitting the loop only clear pending messages.
 */
public final class CaptureActivityHandler extends Handler {

	public CaptureActivityHandler() {
		super(Looper.getMainLooper());
	}

	public void restartPreviewAndDecode() {
		removeCallbacksAndMessages(null);
	}

	public void quitSynchronously() {
		removeCallbacksAndMessages(null);
	}
}
