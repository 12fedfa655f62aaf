/*
 * Inflates its layout, looks up a center panel and a sticky-header grid, then fills a list with
 * 100 fixed-value items. The constructor runs these steps in that order, and init_yhcdinfo clears
 * the list before refilling it, so repeated runs never stack items. The click listener field gives
 * every callback an empty body.
 */
package com.quavalia.aka.viewcustom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_YhcdTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_yhcd_onclick;
import com.quavalia.aka.typegriditem.YhcdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

public class view_yhcdtype extends LinearLayout {

	private String Tag_viewyhcdtype = "view_yhcdtype";
	private Activity mActivity;
	private Context mContext;
	private StickyGridHeadersGridView sgv_view;
	private List<YhcdGridItem> mYhcdGridItemList = new ArrayList<YhcdGridItem>();
	private Adapter_YhcdTypeStickyGrid Adapter_YhcdType_mDataAdapter = null;
	private LinearLayout set_center;
	private ayun_app myda;
	// 定义接口
	private interface_yhcd_onclick yhcdClickListener = new interface_yhcd_onclick() {
		@Override
		public void OnSingleClick_room(boolean ischecked, int itemposition,
				int headerposi, String title, String timestr_show, String timestr_real,
				double cdpaymoney, double cdcashmoney, String cdplace,
				int paytype, String namestr, String zhuangtaistr,
				String paytime_real, int status_real,int tradetype,int price_type,int bdang,double data,double money) {
		}

		@Override
		public void OnDoubleClick_room(boolean ischecked, int paybtnno) {
		}

		@Override
		public void OnZgbsbClick_room(boolean ischecked, int itemposition,
				int headerposi) {
		}
	};
	

	public view_yhcdtype(Context context, AttributeSet attrs, ayun_app myda_,
			Activity mActivity_) {
		super(context, attrs);
		LayoutInflater.from(context)
				.inflate(R.layout.view_yhcdtype, this, true);
		mActivity = mActivity_;
		mContext = context;
		myda = myda_;
		// initview runs first, so the view fields are set before the list is built.
		initview();
		init_yhcdinfo();
	}

	private void initview() {
		set_center = (LinearLayout) findViewById(R.id.view_yhcdtype_set_center);
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.view_yhcdtype_sgv_view);
	}

	private void init_yhcdinfo() {
		mYhcdGridItemList.clear();
		// Item k gets ids "=k" and "...k" and position k; for example, item 5 gets "=5" and
		// "...5". All other arguments are the same for all 100 items.
		for (int k = 0; k < 100; k++) {
			YhcdGridItem gi_2 = new YhcdGridItem("=" + k, "..." + k, 0, k, 0,
					"headname", "1", "1", null, "2", "2", false);
			mYhcdGridItemList.add(gi_2);
		}
	}
	}
