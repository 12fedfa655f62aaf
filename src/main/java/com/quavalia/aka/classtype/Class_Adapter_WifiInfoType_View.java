package com.quavalia.aka.classtype;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_WifiInfoType_View {
	public RelativeLayout rl_back;
	public TextView tv_name;
	public TextView tv_wifiinfo;
}
