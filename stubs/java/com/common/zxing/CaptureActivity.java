package com.common.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.zxing.decode.BitmapDecoder;
import com.common.zxing.view.ViewfinderView;
import com.google.zxing.Result;

/**
 * Stand-in for the scanner library's scan screen. There is no camera here: the frame "in front
 * of the camera" is the picture handed in with setPicture (tests), decoded with zxing core.
 * A found code ends the screen with the result code the caller put in the "resultCode" extra
 * (RESULT_OK if none) and the text in the "ssdata" extra; Back ends it with RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {
	private static Bitmap picture;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private BeepManager beepManager;

	/** The picture the next scan sees (one scan; null: nothing in view). */
	public static synchronized void setPicture(Bitmap bitmap) {
		picture = bitmap;
	}

	private static synchronized Bitmap takePicture() {
		Bitmap b = picture;
		picture = null;
		return b;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		root.addView(new ViewfinderView(this, null), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		TextView hint = new TextView(this);
		hint.setText("将二维码放入框内，即可自动扫描");
		hint.setTextColor(Color.WHITE);
		root.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(root);
		beepManager = new BeepManager(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		final Bitmap frame = takePicture();
		if (frame == null) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Result result = new BitmapDecoder(CaptureActivity.this).getRawResult(frame);
				if (result != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							handleDecode(result);
						}
					});
				}
			}
		}).start();
	}

	private void handleDecode(Result rawResult) {
		if (isFinishing()) {
			return;
		}
		beepManager.playBeepSoundAndVibrate();
		Intent data = new Intent();
		data.putExtra("ssdata", rawResult.getText().trim());
		setResult(getIntent().getIntExtra("resultCode", RESULT_OK), data);
		finish();
	}

	@Override
	protected void onDestroy() {
		beepManager.close();
		super.onDestroy();
	}
}
