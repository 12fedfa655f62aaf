package com.amo.wheel.widget;

/**
 * Stand-in for the wheel library's change listener: told when the current item changes.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
