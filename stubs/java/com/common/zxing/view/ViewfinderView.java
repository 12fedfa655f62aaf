package com.common.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.common.zxing.camera.CameraManager;

/**
 * Stand-in for the scanner library's viewfinder: a dimmed view with a clear square in the middle
 * framed by corner marks, where the code is to be held.
 */
public final class ViewfinderView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private CameraManager cameraManager;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		int side = Math.min(w, h) * 5 / 8;
		int left = (w - side) / 2, top = (h - side) / 2;
		paint.setColor(0x60000000);
		canvas.drawRect(0, 0, w, top, paint);
		canvas.drawRect(0, top, left, top + side, paint);
		canvas.drawRect(left + side, top, w, top + side, paint);
		canvas.drawRect(0, top + side, w, h, paint);
		paint.setColor(Color.GREEN);
		int c = side / 8, t = 6;
		canvas.drawRect(left, top, left + c, top + t, paint);
		canvas.drawRect(left, top, left + t, top + c, paint);
		canvas.drawRect(left + side - c, top, left + side, top + t, paint);
		canvas.drawRect(left + side - t, top, left + side, top + c, paint);
		canvas.drawRect(left, top + side - t, left + c, top + side, paint);
		canvas.drawRect(left, top + side - c, left + t, top + side, paint);
		canvas.drawRect(left + side - c, top + side - t, left + side, top + side, paint);
		canvas.drawRect(left + side - t, top + side - c, left + side, top + side, paint);
	}
}
