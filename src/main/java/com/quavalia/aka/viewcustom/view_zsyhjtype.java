/*
 * Builds a view that inflates its own layout, finds a sticky-header grid and fills it with 100
 * generated items through an adapter, all during construction. The constructor must run initview
 * before init_zsyhjinfo, because filling the grid uses the grid view that initview looks up. A
 * single click on any grid item, reported through the listener handed to the adapter, starts
 * new_xctk from the supplied Activity with a slide-in-from-right transition; the double-click and
 * third callbacks do nothing.
 */
package com.quavalia.aka.viewcustom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_ZsyhjTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_zsyhj_onclick;
import com.quavalia.aka.newcaroil.new_xctk;
import com.quavalia.aka.newcaroil.new_yhmoney;
import com.quavalia.aka.typegriditem.ZsyhjGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

public class view_zsyhjtype extends LinearLayout{
	private String Tag_viewzsyhjtype = "view_zsyhjtype";

	private LinearLayout set_center;
	private Context mContext;
	private Activity mActivity;
	private StickyGridHeadersGridView sgv_view;
	
	private ayun_app myda;
	
	private List<ZsyhjGridItem> mZsyhjGridItemList = new ArrayList<ZsyhjGridItem>();
	private Adapter_ZsyhjTypeStickyGrid Adapter_ZsyhjType_mDataAdapter = null;
	
	/**
	 * Inflating with attachToRoot true makes this LinearLayout the parent of the layout, so
	 * findViewById on this finds its children; mActivity must be non-null, since every navigation
	 * method calls startActivity on it.
	 */
	public view_zsyhjtype(Context context, AttributeSet attrs, ayun_app myda, Activity mActivity) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_zsyhjtype, this, true); 
		this.mActivity = mActivity;
		
		this.mContext = context;
		this.myda = myda; 
		
		initview();
		
		init_zsyhjinfo();
	}
	
	private interface_zsyhj_onclick clickListener = new interface_zsyhj_onclick() {
		// The click arguments are ignored, so every item opens the same screen.
		@Override
		public void OnSingleClick_room(boolean selectall_but,int which,int site,String status,String id) {
			xichetuikuan();
		}

		@Override
		public void OnDoubleClick_room(boolean selectall_but,int which) {
		
		}
		
		@Override
		public void OnZgbsbClick_room(boolean selectall_but,int which, int site) {
		
		}
	};
	
	private void initview(){
		set_center = (LinearLayout)findViewById(R.id.view_zsyhjtype_set_center);
		sgv_view = (StickyGridHeadersGridView)findViewById(R.id.view_zsyhjtype_sgv_view);
	}

	
	//洗车退款
	private void xichetuikuan(){
		// mContext only supplies the package for the explicit Intent; the Activity starts it so
		// the transition can be applied right after the start.
		Intent intent = new Intent();
		intent.setClass(mContext, new_xctk.class);
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	//我的余额
	private void wodeyuer(){
		// Same navigation pattern as the refund screen, targeting new_yhmoney.
		Intent intent = new Intent();
		intent.setClass(mContext, new_yhmoney.class);
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	//优惠卡余额
	private void youhuikayuer(){
		// Opens the same new_yhmoney screen as wodeyuer with the same transition.
		Intent intent = new Intent();
		intent.setClass(mContext, new_yhmoney.class);
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	
	private void init_zsyhjinfo(){
		// Clearing first keeps repeated calls at 100 items rather than appending another 100.
		mZsyhjGridItemList.clear();
		ZsyhjGridItem notif = null;
		
		for(int i=0;i<100;i++){
			// Each item takes labels built from its loop index, e.g. index 7 gives "=7" and
			// "...7", with the index again as the fourth argument and the same "headname" for all.
			notif = new ZsyhjGridItem("="+i, "..."+i, 0, i, 0,"headname","1","1",null,"2","2",false);
			mZsyhjGridItemList.add(notif);
		}
		
		// The adapter is created once with the list and click listener and reused on later calls.
		if(Adapter_ZsyhjType_mDataAdapter==null){
			Adapter_ZsyhjType_mDataAdapter = new Adapter_ZsyhjTypeStickyGrid(mContext,myda,mZsyhjGridItemList,clickListener);
		}
		
		Adapter_ZsyhjType_mDataAdapter.setupdateData(mZsyhjGridItemList);
		
		sgv_view.setAdapter(Adapter_ZsyhjType_mDataAdapter);
	}
	
	
	
}
