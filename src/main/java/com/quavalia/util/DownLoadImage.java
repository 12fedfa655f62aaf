/*
 * Fetches an image over the network on a background thread, decodes it into a Bitmap and sets it
 * on the ImageView on the main thread. Only the first URL given to execute is used, and the
 * Context argument is not kept.
 */
package com.quavalia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a picture from its address in the background and shows it in the ImageView.
 */
public class DownLoadImage extends AsyncTask<String, Void, Bitmap> {

	private final ImageView imageView;

	public DownLoadImage(ImageView imageView, Context context) {
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			InputStream in = new URL(urls[0]).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// Closes the stream even when decoding throws.
				in.close();
			}
		} catch (Exception e) {
			// A bad URL, a network error or an exception while decoding all end here as null,
			// which onPostExecute skips, so the view keeps its current picture.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
