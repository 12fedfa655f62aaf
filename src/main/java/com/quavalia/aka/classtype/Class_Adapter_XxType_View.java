package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_XxType_View {
	public LinearLayout ly_back;
	public TextView tv_context;
	public ImageView ige_dian;
	public ImageView ige_jt;
}
