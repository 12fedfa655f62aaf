/*
 * Asks for runtime permissions in two steps. chekPermissions finds the permissions not yet granted
 * and either reports success at once or starts a system request. The activity must then pass its
 * onRequestPermissionsResult here, so that the stored callback gets the answer. A single shared
 * instance holds only the callback of the latest check, so a second check made before the first
 * answer replaces it.
 */
package com.quavalia.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks for the ones not yet granted and tells the caller whether all were
 * granted (passPermissons) or not (forbitPermissons).
 */
public class PermissionsUtils {

	/**
	 * Lets onRequestPermissionsResult ignore answers to requests made elsewhere.
	 */
	private static final int REQUEST_CODE = 100;
	/**
	 * Created on the first getInstance call.
	 */
	private static PermissionsUtils instance;
	private IPermissionsResult result;

	public interface IPermissionsResult {
		void passPermissons();

		void forbitPermissons();
	}

	public static PermissionsUtils getInstance() {
		if (instance == null) {
			instance = new PermissionsUtils();
		}
		return instance;
	}

	public void chekPermissions(Activity activity, String[] permissions, IPermissionsResult result) {
		this.result = result;
		List<String> missing = new ArrayList<String>();
		for (String p : permissions) {
			if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
				missing.add(p);
			}
		}
		// When every permission is already granted, or the array is empty, passPermissons runs
		// synchronously and no system dialog appears.
		if (missing.isEmpty()) {
			result.passPermissons();
		} else {
			ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
		}
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != REQUEST_CODE || result == null) {
			return;
		}
		// One denied permission is enough for forbitPermissons; only when none is denied does the
		// loop fall through to passPermissons.
		for (int g : grantResults) {
			if (g != PackageManager.PERMISSION_GRANTED) {
				result.forbitPermissons();
				return;
			}
		}
		result.passPermissons();
	}
}
