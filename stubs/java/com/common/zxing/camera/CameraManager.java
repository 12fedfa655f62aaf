package com.common.zxing.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the scanner library's camera access. There is no camera here: opening the driver
 * fails with an IOException (the callers then show their camera-error dialog), and the torch
 * has nothing to light.
 */
public final class CameraManager {
	private final Context context;

	public CameraManager(Context context) {
		this.context = context;
	}

	public synchronized boolean isOpen() {
		return false;
	}

	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		throw new IOException("No camera on this device");
	}

	public synchronized void closeDriver() {
	}

	public synchronized void setTorch(boolean newSetting) {
	}
}
