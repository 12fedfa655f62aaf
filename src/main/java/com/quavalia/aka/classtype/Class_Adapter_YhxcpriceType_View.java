package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_YhxcpriceType_View {
	public LinearLayout ly_back;
	public LinearLayout ly_back1;
	public LinearLayout ly_check;
	public TextView tv_serviceName;
	public TextView tv_serviceType;
	public TextView tv_totalNum;
	public TextView tv_finalPrice;
	public TextView tv_price;
	public TextView tv_shengprice;
	public TextView tv_goumai;
	public TextView tv_line;
	public TextView tv_height5;
	public ImageView ige_jiantou;
	public ImageView ige_check;
}
