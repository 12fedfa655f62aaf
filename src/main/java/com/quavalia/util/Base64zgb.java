package com.quavalia.util;

import org.apache.commons.codec.binary.Base64;

/**
 * Base64 text of bytes (one line, no breaks) and back, for the RSA keys and signatures.
 */
public class Base64zgb {

	public static String encode(byte[] data) {
		return new String(Base64.encodeBase64(data));
	}

	public static byte[] decode(String text) {
		return Base64.decodeBase64(text.getBytes());
	}
}
