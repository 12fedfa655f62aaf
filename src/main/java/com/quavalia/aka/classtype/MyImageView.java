package com.quavalia.aka.classtype;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quavalia.util.DownLoadImage;

/**
 * The ImageView of a photo cell in a grid: shows the picture at an address.
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(String path) {
		new DownLoadImage(this, getContext()).execute(path);
	}
}
