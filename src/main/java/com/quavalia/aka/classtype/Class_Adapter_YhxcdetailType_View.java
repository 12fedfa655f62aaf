package com.quavalia.aka.classtype;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_YhxcdetailType_View {
	public LinearLayout ly_back;
	public RelativeLayout rl_yhxc;
	public TextView tv_jiayou;
	public TextView tv_fukuan;
	public TextView tv_daifukuan;
}
