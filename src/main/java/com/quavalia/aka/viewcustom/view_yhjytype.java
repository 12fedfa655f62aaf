/*
 * Shows three fixed-value items in a sticky-header grid. The constructor inflates the layout,
 * finds the panel and the grid, then builds the items, creates the adapter with two click
 * listeners and binds it to the grid. Both listeners give every callback an empty body, so clicks
 * routed to them do nothing in this view.
 */
package com.quavalia.aka.viewcustom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_YhjyTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_yhjy_onclick;
import com.quavalia.aka.interfacetype.interface_yhoilprice_onclick;
import com.quavalia.aka.typegriditem.GasGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

public class view_yhjytype extends LinearLayout {

	private String Tag_viewyhjytype = "view_yhjytype";
	private Activity mActivity;
	private Context mContext;
	private StickyGridHeadersGridView sgv_view;
	private List<GasGridItem> mYhjyGridItemList = new ArrayList<GasGridItem>();
	private Adapter_YhjyTypeStickyGrid Adapter_YhjyType_mDataAdapter = null;
	private LinearLayout set_center;
	private ayun_app myda;
	// yhoilprice下面的Listener
	private interface_yhoilprice_onclick yhoilpriceClickListener = new interface_yhoilprice_onclick() {
		@Override
		public void OnSingleClick_room(boolean ischecked, int itemposition,
				int headerposi, String title, String timestr_show, String timestr_real,
				double cdpaymoney, double cdcashmoney, String cdplace,
				double cdyears, String namestr, String zhuangtaistr,
				String paytime_real, int status_real) {
		}

		@Override
		public void OnDoubleClick_room(boolean ischecked, int paybtnno) {
		}

		@Override
		public void OnZgbsbClick_room(boolean ischecked, int itemposition,
				int headerposi) {
		}
	};
	/**
	 * Passed to the adapter ahead of yhoilpriceClickListener; its three callbacks are empty as
	 * well.
	 */
	private interface_yhjy_onclick yhjyClickListener = new interface_yhjy_onclick() {
		@Override
		public void OnSingleClick_room(boolean ischecked, int headerposi,
				int itemposition, String title, String timestr_show, String timestr_real,
				double cdcashmoney,double cdyears, String namestr, double cdpaymoney, String cdplace) {
		}


		@Override
		public void OnDoubleClick_room(boolean ischecked, int headerposi,
				String title, String timestr_show, String timestr_real, double cdpaymoney, double type) {
		}

		@Override
		public void OnZgbsbClick_room(boolean ischecked, int itemposition,
				int headerposi) {
		}
	};
	
	
	public view_yhjytype(Context context, AttributeSet attrs, ayun_app myda_,
			Activity mActivity_) {
		super(context, attrs);
		LayoutInflater.from(context)
				.inflate(R.layout.view_yhjytype, this, true);
		mActivity = mActivity_;
		mContext = context;
		myda = myda_;
		// initview must run before init_yhjyinfo, because that method calls setAdapter on the
		// sgv_view found there.
		initview();
		init_yhjyinfo();
	}

	private void initview() {
		set_center = (LinearLayout) findViewById(R.id.view_yhjytype_set_center);
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.view_yhjytype_sgv_view);
	}
	
	private void init_yhjyinfo(){
		mYhjyGridItemList.clear();
		
		// Builds three items with ids "=0" to "=2" and positions 0 to 2; every other field takes
		// the same empty, zero or false value.
		for (int k = 0; k < 3; k++) {
			GasGridItem gi_2 = new GasGridItem("=" + k, "..." + k, 0, k, 0,
					"headname", "1", "1", 0, "2", "2", "", 0d,
					0d, 0, 0, 0, "", "", "", 0,0, "", "",  "", 0d,  "", null,0, "", "", "", "", 0d, 0d, 0d,  0d,   "", "", "", "", "", false);
			mYhjyGridItemList.add(gi_2);
		}
		
		// Created only while the field is null, so a repeated run would reuse the adapter and only
		// pass the refilled list to setupdateData.
		if (Adapter_YhjyType_mDataAdapter == null) {
			Adapter_YhjyType_mDataAdapter = new Adapter_YhjyTypeStickyGrid(
					mContext, myda, mYhjyGridItemList, yhjyClickListener , yhoilpriceClickListener);
		}

		Adapter_YhjyType_mDataAdapter.setupdateData(mYhjyGridItemList);
		sgv_view.setAdapter(Adapter_YhjyType_mDataAdapter);
	}

	}
