package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_TcanType_View {
	public LinearLayout ly_back;
	public ImageView ige_check;
	public TextView tv_tcmc;
	public TextView tv_fee;
	public TextView tv_price;
	public TextView tv_mc;
}
