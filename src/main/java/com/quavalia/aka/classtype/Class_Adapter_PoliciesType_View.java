package com.quavalia.aka.classtype;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_PoliciesType_View {
	public LinearLayout ly_back;
	public TextView tv_startendTime;
	public TextView tv_elecPrice;
	public TextView tv_sevicePrice;
	public TextView tv_oriElecPrice;
	public TextView tv_oriSevicePrice;
	public TextView tv_tatilPrice;
}
