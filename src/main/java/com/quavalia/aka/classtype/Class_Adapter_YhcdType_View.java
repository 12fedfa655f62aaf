/*
 * Groups a row's containers, one image view and many text views as public fields with no logic;
 * the code that fills the row sets and reads them directly, and any field left unset stays null.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_YhcdType_View {
	/**
	 * The only RelativeLayout field; the other five containers are LinearLayouts, so casts and
	 * layout params must match each declared type.
	 */
	public RelativeLayout rl_yhcd;
	public LinearLayout ly_cdall;
	public LinearLayout ly_cdinfo;
	public LinearLayout ly_distance;
	public LinearLayout ly_chargeTagListallinfo;
	public LinearLayout ly_chargeTagList;
	public ImageView ige_icon;
	public TextView tv_stationname;
	public TextView tv_address;
	public TextView tv_name;
	public TextView tv_chargeType;
	public TextView tv_kongxian;
	public TextView tv_openTime;
	public TextView tv_pricetitle;
	public TextView tv_dianfei;
	public TextView tv_sheng;
	public TextView tv_distance;
	public TextView tv_quzheli;
	public TextView tv_original;
	public TextView tv_shengtitle;
	public TextView tv_shengstate;
	public TextView tv_buy;
	public TextView tv_mftc;
	public TextView tv_wc;
	public TextView tv_shop;
	public TextView tv_xiuxi;
	public TextView tv_canyin;
}
