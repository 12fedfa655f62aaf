package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_SqggType_View {
	public LinearLayout ly_back;
	public ImageView ige_iconxqgg;
	public TextView tv_title;
	public TextView tv_time;
	public TextView tv_connext;
}
