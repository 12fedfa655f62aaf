package com.quavalia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * 下载图片: loads the picture at the url given to execute() and shows it in the ImageView.
 */
public class DownLoadImage extends AsyncTask<String, Void, Bitmap> {

	private ImageView imageView;
	private Context context;

	public DownLoadImage(ImageView imageView, Context context) {
		this.imageView = imageView;
		this.context = context;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			InputStream in = new URL(urls[0]).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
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
