package com.jingchen.pulltorefresh.pullableview;

/**
 * Stand-in for the pulltorefresh library's content contract: whether the content is at its top
 * (may be pulled down) or at its end (may be pulled up).
 */
public interface Pullable {
	boolean canPullDown();

	boolean canPullUp();
}
