/*
 * Plain holder of view references for one cell of a list or grid; it has no methods, so an adapter
 * must fill every field it uses once per inflated cell and read them back when that cell is
 * reused.
 */
package com.quavalia.aka.classtype;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_YhjyType_View {
	public LinearLayout ly_backgasinfo;
	public LinearLayout ly_gasinfo;
	public LinearLayout ly_distance;
	public LinearLayout ly_oilPriceList;
	public ImageView ige_distance;
	public ImageView ige_gasPhotoUrl;
	public TextView tv_gasname;
	public TextView tv_distance;
	public TextView tv_gasAddress;
	/**
	 * A grid with sticky section headers, nested inside the cell.
	 */
	public StickyGridHeadersGridView sgv_gview;
	/**
	 * The price fields below belong to one oil-price row shown inside the cell.
	 */
	public LinearLayout lyhui;
	public TextView tv_oilName;
	public TextView tv_oilType;
	public TextView tv_priceYfq;
	public TextView tv_priceGun;
	public TextView tv_priceOfficial;
	public TextView tv_pricehui;
}
