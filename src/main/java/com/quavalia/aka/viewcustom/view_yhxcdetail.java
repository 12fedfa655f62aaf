/*
 * Hosts a sticky-header grid whose click callbacks open other screens. Each callback starts one
 * Activity through mActivity with a right-to-left slide: single clicks open new_xcdetail, and
 * double clicks open new_zsyhj. Zgbsb clicks open new_yhmoney when headerposi is 1 and new_xctk
 * otherwise. The constructor inflates the layout and finds the panel and the grid.
 * init_yhxcdetailinfo builds 100 fixed-value items and binds them through an adapter that holds
 * yhxcdetailClickListener.
 */
package com.quavalia.aka.viewcustom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_YhxcdetailTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_yhxcdetail_onclick;
import com.quavalia.aka.newcaroil.new_xcdetail;
import com.quavalia.aka.newcaroil.new_xctk;
import com.quavalia.aka.newcaroil.new_yhmoney;
import com.quavalia.aka.newcaroil.new_zsyhj;
import com.quavalia.aka.typegriditem.YhxcdetailGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

public class view_yhxcdetail extends LinearLayout {

	private String Tag_viewyhxcdetailtype = "view_yhxcdetailtype";
	private Activity mActivity;
	private Context mContext;
	private StickyGridHeadersGridView sgv_view;
	private List<YhxcdetailGridItem> mYhxcdetailGridItemList = new ArrayList<YhxcdetailGridItem>();
	private Adapter_YhxcdetailTypeStickyGrid Adapter_YhxcdetailType_mDataAdapter = null;
	private LinearLayout set_center;
	private ayun_app myda;
	// 定义接口
	private interface_yhxcdetail_onclick yhxcdetailClickListener = new interface_yhxcdetail_onclick() {

		@Override
		public void OnSingleClick_room(boolean ischecked, int itemposition,
				int headerposi, String title, String timestr_show) {
			xichemendianxiangqiang();
		}

		@Override
		public void OnDoubleClick_room(boolean ischecked, int paybtnno) {
			// 这里调用洗车优惠券转赠
			zhuanshuyouhuijuan();
		}

		@Override
		public void OnZgbsbClick_room(boolean ischecked, int itemposition,
				int headerposi) {
			// 1 跳转优惠卡余额，其余跳转洗车退款
			if (headerposi == 1) {
				youhuikayuer();
			} else {
				xichetuikuan();
			}
		}
	};

	public view_yhxcdetail(Context context, AttributeSet attrs, ayun_app myda_,
			Activity mActivity_) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_yhxcdetailtype,
				this, true);
		mActivity = mActivity_;
		mContext = context;
		myda = myda_;
		initview();
	}

	private void initview() {
		set_center = (LinearLayout) findViewById(R.id.view_yhxcdetailtype_set_center);
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.view_yhxcdetailtype_sgv_view);
	}

	/**
	 * The explicit Intent is built from mContext but started with mActivity, so the launch and the
	 * transition act on the same Activity. overridePendingTransition follows startActivity
	 * directly so that it applies to this launch.
	 */
	private void xichemendianxiangqiang() {
		Intent intent = new Intent();
		intent.setClass(mContext, new_xcdetail.class);
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	private void zhuanshuyouhuijuan() {
		Intent intent = new Intent();
		intent.setClass(mContext, new_zsyhj.class);
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	private void xichetuikuan() {
		Intent intent = new Intent();
		intent.setClass(mContext, new_xctk.class);
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	private void wodeyuer() {
		Intent intent = new Intent();
		intent.setClass(mContext, new_yhmoney.class);
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	private void youhuikayuer() {
		Intent intent = new Intent();
		intent.setClass(mContext, new_yhmoney.class);
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * Clears the list and refills it with 100 items; for example, item 7 gets ids "=7" and "...7"
	 * and position 7. It then creates the adapter once and binds it to sgv_view, so initview must
	 * have run first.
	 */
	private void init_yhxcdetailinfo() {
		mYhxcdetailGridItemList.clear();
		for (int k = 0; k < 100; k++) {
			YhxcdetailGridItem gi_2 = new YhxcdetailGridItem("=" + k, "..." + k,
					0, k, 0, "headname", "1", "1", null, "2", "2",
					false);
			mYhxcdetailGridItemList.add(gi_2);
		}

		if (Adapter_YhxcdetailType_mDataAdapter == null) {
			Adapter_YhxcdetailType_mDataAdapter = new Adapter_YhxcdetailTypeStickyGrid(
					mContext, myda, mYhxcdetailGridItemList,
					yhxcdetailClickListener);
		}

		Adapter_YhxcdetailType_mDataAdapter
				.setupdateData(mYhxcdetailGridItemList);
		sgv_view.setAdapter(Adapter_YhxcdetailType_mDataAdapter);
	}
}
