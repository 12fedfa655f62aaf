package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's image media: an image from the app's drawables.
 */
public class UMImage {
	private final Context context;
	private final int resId;

	public UMImage(Context context, int resId) {
		this.context = context;
		this.resId = resId;
	}

	public int getResId() {
		return resId;
	}
}
