package com.quavalia.aka.classtype;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_YztpType_View {
	public LinearLayout ly_back;
	public TextView tv_title;
	public TextView tv_fqr;
	public TextView tv_jzsj;
	public TextView tv_cjrs;
}
