package com.quavalia.aka.classtype;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages can be set not to follow a swipe (setNoScroll(true)); the page is then
 * changed only by setCurrentItem, e.g. from a tab bar.
 */
public class Class_NoScrollViewPager extends ViewPager {

	private boolean noScroll = false;

	public Class_NoScrollViewPager(Context context) {
		super(context);
	}

	public Class_NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		return !noScroll && super.onTouchEvent(arg0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		return !noScroll && super.onInterceptTouchEvent(arg0);
	}
}
