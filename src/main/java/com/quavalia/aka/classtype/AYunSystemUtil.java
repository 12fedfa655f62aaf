package com.quavalia.aka.classtype;

import android.os.Build;

/**
 * Facts about the phone the intercom screens ask for.
 */
public class AYunSystemUtil {
	public String getDeviceBrand() {
		return Build.BRAND;
	}
}
