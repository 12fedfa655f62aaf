package com.common.zxing;

/**
 * Stand-in for the scanner library's "who started the scan" kinds.
 */
public enum IntentSource {
	NATIVE_APP_INTENT, NONE
}
