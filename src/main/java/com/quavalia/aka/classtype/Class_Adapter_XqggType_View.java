package com.quavalia.aka.classtype;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_XqggType_View {
	public LinearLayout ly_back;
	public ImageView ige_title;
	public ImageView ige_jt;
	public TextView tv_title;
	public TextView tv_time;
	public View v_hx;
}
