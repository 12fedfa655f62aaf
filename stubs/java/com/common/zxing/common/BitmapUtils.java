package com.common.zxing.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the scanner library's picture loader: reads a picture file scaled down so its
 * longer side is at most about 800 pixels (enough to find a code, small enough for memory).
 */
public class BitmapUtils {
	private static final int MAX_SIDE = 800;

	public static Bitmap getCompressedBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int side = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		while (side / (sample * 2) >= MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
