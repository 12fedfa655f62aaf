/*
 * Draws an outline rectangle after the normal text drawing, using one Paint that is set up once in
 * init and recoloured on demand.
 */
package com.quavalia.aka.classtype;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView framed by a border of the colour set with setBorderColor.
 */
public class Class_TextViewBorder extends TextView {

	private final Paint paint = new Paint();

	public Class_TextViewBorder(Context context) {
		super(context);
		init();
	}

	public Class_TextViewBorder(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint.setStyle(Paint.Style.STROKE);
		// A 2 px stroke is centred on the rectangle's edge, so insetting the rectangle by 1 in
		// onDraw keeps the whole stroke inside the view.
		paint.setStrokeWidth(2);
		paint.setColor(Color.GRAY);
	}

	public void setBorderColor(int color) {
		// The redraw is needed because the border is painted only in onDraw.
		paint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The text is drawn first, so the border is painted on top of it.
		super.onDraw(canvas);
		canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
	}
}
