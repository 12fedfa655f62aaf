/*
 * Shows one picture at full size. The title extra goes to the heading, and the url extra is loaded
 * into the image view through Universal Image Loader.
 */
package com.quavalia.aka.newcaroil;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.common.BaseAPPActivity;

/**
 * 查看图片原图: one picture (extra url) in full, under the title (extra title).
 */
public class new_preview extends BaseAPPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_preview);
		((ayun_app) getApplication()).setstatetitle(this);
		((TextView) findViewById(R.id.newpreview_tv_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.newpreview_ige_fanhui).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// ImageLoader is a shared singleton, and displayImage throws IllegalStateException if it
		// was never initialised. So a default configuration is set up here, but only when no
		// earlier screen has initialised it already.
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		// Loading is asynchronous: the view is filled once the download finishes, after onCreate
		// has returned.
		loader.displayImage(getIntent().getStringExtra("url"), (ImageView) findViewById(R.id.newpreview_ige_pic));
	}

	@Override
	public void SuccessResult(Object object) {
	}
}
