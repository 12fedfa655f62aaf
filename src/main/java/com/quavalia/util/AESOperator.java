/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding, using the fixed key and IV held by a
 * single shared instance. It returns the ciphertext as Base64 text without line breaks.
 */
package com.quavalia.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密: AES/CBC/PKCS5Padding, Base64 text (no line breaks), as read by the door unit.
 */
public class AESOperator {
	private static AESOperator instance = null;
	private String sKey = "qv7Ak2Dm9Lx4Rt8B";
	private String ivParameter = "h3Np6Ws1Jc5Ge0Yu";

	private AESOperator() {
	}

	public static AESOperator getInstance() {
		if (instance == null) {
			instance = new AESOperator();
		}
		return instance;
	}

	public String encrypt(String sSrc) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes("UTF-8"), "AES");
		IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes("UTF-8"));
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
		// The text is UTF-8 encoded before encryption, so the reading side must decode UTF-8.
		// Padding rounds up to the next whole 16-byte block: 5 input bytes give 16, and 16 input
		// bytes give 32.
		byte[] encrypted = cipher.doFinal(sSrc.getBytes("UTF-8"));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}
}
