package com.umeng.commonsdk;

/**
 * Stand-in for the Umeng common SDK's settings (only the log switch is used).
 */
public class UMConfigure {
	private static boolean logEnabled;

	public static void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public static boolean isLogEnabled() {
		return logEnabled;
	}
}
