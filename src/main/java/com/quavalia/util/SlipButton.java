/*
 * An on/off switch view that draws a rounded track, green when on and grey when off, with a white
 * knob at the right or left end, and flips its state on each click. Clicks come through the view's
 * own OnClickListener, set in the constructor, so replacing it with setOnClickListener stops the
 * toggling. setCheck changes the state without calling the listener; only a tap calls it.
 */
package com.quavalia.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关: a switch drawn as a track with a knob; a tap turns it over and tells the listener.
 */
public class SlipButton extends View implements View.OnClickListener {
	private boolean nowChoose = false;
	private OnChangedListener chgLsn;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SlipButton(Context context) {
		this(context, null);
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		// The default is 52 × 30 dp in pixels; resolveSize keeps an exact size from the parent or
		// caps the default at an AT_MOST limit. At density 2 this asks for 104 × 60 px.
		setMeasuredDimension(resolveSize((int) (52 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// r is half the height, so the ends of the track are full semicircles.
		float w = getWidth(), h = getHeight(), r = h / 2;
		paint.setColor(nowChoose ? Color.parseColor("#4CAF50") : Color.parseColor("#BDBDBD"));
		canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
		paint.setColor(Color.WHITE);
		// The knob's centre sits r from the chosen end, and its radius r − 3 leaves a 3 px rim of
		// track colour. For a 104 × 60 view the centre is at x 30 when off and x 74 when on.
		canvas.drawCircle(nowChoose ? w - r : r, r, r - 3, paint);
	}

	@Override
	public void onClick(View v) {
		nowChoose = !nowChoose;
		// Schedules a redraw with the new state; the listener then gets that same new state.
		invalidate();
		if (chgLsn != null) {
			chgLsn.OnChanged(nowChoose);
		}
	}

	public void setCheck(boolean isChecked) {
		nowChoose = isChecked;
		invalidate();
	}

	public boolean getCheck() {
		return nowChoose;
	}

	public void SetOnChangedListener(OnChangedListener l) {
		chgLsn = l;
	}

	public interface OnChangedListener {
		void OnChanged(boolean checkState);
	}
}
