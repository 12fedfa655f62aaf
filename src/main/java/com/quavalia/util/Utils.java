package com.quavalia.util;

import android.graphics.Bitmap;
import android.content.Context;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * QR codes as bitmaps (zxing core).
 */
public class Utils {

	/**
	 * A black-on-white QR code of the text, width pixels square; a view not yet laid out (width 0)
	 * gets two thirds of the screen width.
	 */
	public static Bitmap createQRCodeACai(String content, int width, int screenWidth) {
		if (width <= 0) {
			width = screenWidth * 2 / 3;
		}
		try {
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, width, hints);
			int[] pixels = new int[width * width];
			for (int y = 0; y < width; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, width);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The same QR code (new_sk, the face screen). */
	public static Bitmap createQRCode(String content, int width, int screenWidth) {
		return createQRCodeACai(content, width, screenWidth);
	}

	/** The user's QR code on the live page, size pixels square. */
	public static Bitmap createQRCode1(String content, int size, int margin) {
		return createQRCodeACai(content, size, size);
	}

	/** A one-dimensional bar code (Code 128) of the text, as wide as the screen. */
	public static Bitmap createOneQRCode(String content, Context context, int margin) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		int height = width / 4;
		try {
			BitMatrix matrix = new Code128Writer().encode(content, BarcodeFormat.CODE_128, width, height);
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
