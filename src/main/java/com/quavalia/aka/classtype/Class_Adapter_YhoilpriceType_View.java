package com.quavalia.aka.classtype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_YhoilpriceType_View {
	public LinearLayout ly_back;
	public LinearLayout ly_back1;
	public LinearLayout lyhui;
	public TextView tv_oilName;
	public TextView tv_oilType;
	public TextView tv_priceYfq;
	public TextView tv_priceGun;
	public TextView tv_priceOfficial;
	public TextView tv_pricehui;
	public View tv_line;
	public View tv_height5;
}
