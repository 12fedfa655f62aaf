/*
 * Inflates its layout and looks up a center panel and a sticky-header grid, keeping them together
 * with the Context, Activity and ayun_app passed to the constructor. The item list starts empty
 * and the adapter field starts null.
 */
package com.quavalia.aka.viewcustom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_YhxcTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.typegriditem.CarwsGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

public class view_yhxctype extends LinearLayout {

	private String Tag_viewyhxctype = "view_yhxctype";
	private Activity mActivity;
	private Context mContext;
	private StickyGridHeadersGridView sgv_view;
	private List<CarwsGridItem> mCarwsGridItemList = new ArrayList<CarwsGridItem>();
	private Adapter_YhxcTypeStickyGrid Adapter_YhxcType_mDataAdapter = null;
	private LinearLayout set_center;
	private ayun_app myda;
	

	public view_yhxctype(Context context, AttributeSet attrs, ayun_app myda_,
			Activity mActivity_) {
		super(context, attrs);
		LayoutInflater.from(context)
				.inflate(R.layout.view_yhxctype, this, true);
		mActivity = mActivity_;
		mContext = context;
		myda = myda_;
		// Runs after inflate, so findViewById can locate both views inside this layout.
		initview();

	}

	private void initview() {
		set_center = (LinearLayout) findViewById(R.id.view_yhxctype_set_center);
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.view_yhxctype_sgv_view);
	}

	}
