package com.quavalia.aka.face;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

/**
 * Scales a picture down to the given size (centre-cropped to its proportions).
 */
public class ImageZoom {

	public Bitmap extractThumbnail(Bitmap source, int width, int height) {
		return ThumbnailUtils.extractThumbnail(source, width, height);
	}
}
