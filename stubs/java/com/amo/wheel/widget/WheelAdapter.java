package com.amo.wheel.widget;

/**
 * Stand-in for the wheel library's item source.
 */
public interface WheelAdapter {
	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
}
