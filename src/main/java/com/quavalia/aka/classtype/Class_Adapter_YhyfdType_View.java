package com.quavalia.aka.classtype;

import android.widget.LinearLayout;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_YhyfdType_View {
	public LinearLayout ly_back;
}
