package com.quavalia.aka.classtype;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_SbxjType_View {
	public LinearLayout ly_back;
	public TextView tv_time;
	public TextView tv_bianhao;
	public TextView tv_name;
	public TextView tv_weizhi;
}
