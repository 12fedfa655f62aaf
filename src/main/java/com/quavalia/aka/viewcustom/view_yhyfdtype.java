/*
 * Shows 100 fixed-value items in a sticky-header grid whose click listener ignores every callback.
 * The constructor inflates the layout, finds the panel and the grid, then builds the items and
 * binds them through an adapter that is created only once.
 */
package com.quavalia.aka.viewcustom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_YhyfdTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_yhyfd_onclick;
import com.quavalia.aka.typegriditem.YhyfdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

public class view_yhyfdtype extends LinearLayout {

	private String Tag_viewyhyfdtype = "view_yhyfdtype";
	private Activity mActivity;
	private Context mContext;
	private StickyGridHeadersGridView sgv_view;
	private List<YhyfdGridItem> mYhyfdGridItemList = new ArrayList<YhyfdGridItem>();
	private Adapter_YhyfdTypeStickyGrid Adapter_YhyfdType_mDataAdapter = null;
	private LinearLayout set_center;
	private ayun_app myda;
	// 定义接口
	private interface_yhyfd_onclick yhyfdClickListener = new interface_yhyfd_onclick() {

		@Override
		public void OnDoubleClick_room(boolean ischecked, int paybtnno) {
		}


		@Override
		public void OnSingleClick_room(boolean ischecked, int itemposition,
				int headerposi, String title, String timestr_show) {
		}

		@Override
		public void OnZgbsbClick_room(boolean ischecked, int itemposition,
				int headerposi) {
		}
	};
	

	public view_yhyfdtype(Context context, AttributeSet attrs, ayun_app myda_,
			Activity mActivity_) {
		super(context, attrs);
		LayoutInflater.from(context)
				.inflate(R.layout.view_yhyfdtype, this, true);
		mActivity = mActivity_;
		mContext = context;
		myda = myda_;
		// initview must come before init_yhyfdinfo, because that method calls setAdapter on the
		// sgv_view found there.
		initview();
		init_yhyfdinfo();
	}

	private void initview() {
		set_center = (LinearLayout) findViewById(R.id.view_yhyfdtype_set_center);
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.view_yhyfdtype_sgv_view);
	}

	private void init_yhyfdinfo() {
		mYhyfdGridItemList.clear();
		// Item k gets ids "=k" and "...k" and position k; for example, the last item, k = 99, gets
		// "=99" and "...99".
		for (int k = 0; k < 100; k++) {
			YhyfdGridItem gi_2 = new YhyfdGridItem("=" + k, "..." + k, 0, k, 0,
					"headname", "1", "1", null, "2", "2", false);
			mYhyfdGridItemList.add(gi_2);
		}
		// Created only while the field is null, so a second run would reuse the adapter and just
		// pass the refilled list through setupdateData.
		if (Adapter_YhyfdType_mDataAdapter == null) {
			Adapter_YhyfdType_mDataAdapter = new Adapter_YhyfdTypeStickyGrid(
					mContext, myda, mYhyfdGridItemList, yhyfdClickListener);
		}

		Adapter_YhyfdType_mDataAdapter.setupdateData(mYhyfdGridItemList);
		// 绑定gridview
		sgv_view.setAdapter(Adapter_YhyfdType_mDataAdapter);
	}

	}
