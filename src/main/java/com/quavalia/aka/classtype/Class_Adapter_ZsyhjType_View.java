package com.quavalia.aka.classtype;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_ZsyhjType_View {
	public LinearLayout ly_back;
	public RelativeLayout rl_yhxc;
}
