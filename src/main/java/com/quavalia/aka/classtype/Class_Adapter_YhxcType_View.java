/*
 * Plain holder of view references for one cell; it has no methods, so an adapter must fill every
 * field it uses once per inflated cell and read them back from the holder when that cell is
 * reused.
 */
package com.quavalia.aka.classtype;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_YhxcType_View {
	/**
	 * Root layout of the cell.
	 */
	public RelativeLayout rl_yhxc;
	public LinearLayout ly_back1;
	public LinearLayout ly_back2;
	public LinearLayout ly_serviceList;
	public LinearLayout ly_backdistance;
	public ImageView ige_doorPhotoUrl;
	public ImageView ige_address;
	public TextView tv_shopName;
	public TextView tv_address;
	public TextView tv_score;
	public TextView tv_chain;
	public TextView tv_hui;
	public TextView tv_distance;
	public TextView tv_quzheli;
	public TextView tv_isState;
	/**
	 * A nested grid with sticky section headers, placed inside this cell.
	 */
	public StickyGridHeadersGridView sgv_gview;
	public View tv_height5;
}
