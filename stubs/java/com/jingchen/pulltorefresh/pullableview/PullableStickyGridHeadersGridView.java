package com.jingchen.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

/**
 * Stand-in for the pulltorefresh library's sticky-header grid: a StickyGridHeadersGridView that
 * may be pulled down at its top and up at its end.
 */
public class PullableStickyGridHeadersGridView extends StickyGridHeadersGridView implements Pullable {

	public PullableStickyGridHeadersGridView(Context context) {
		super(context);
	}

	public PullableStickyGridHeadersGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableStickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		if (getCount() == 0 || getChildCount() == 0) {
			return true;
		}
		return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
	}

	@Override
	public boolean canPullUp() {
		if (getCount() == 0 || getChildCount() == 0) {
			return true;
		}
		View last = getChildAt(getChildCount() - 1);
		return getLastVisiblePosition() == getCount() - 1 && last.getBottom() <= getHeight() - getPaddingBottom();
	}
}
