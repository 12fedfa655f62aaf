/*
 * Lists readings in a sticky-header grid and opens the detail screen for a tapped item. onCreate
 * inflates the layout and registers on ayun_app. It then runs initviewok to bind the views and
 * read the title, and init_cbinfo to fill mCbGridItemList with twenty generated items and hand it
 * to Adapter_CbTypeStickyGrid together with itface_cb. When the adapter reports a single click,
 * the listener reads the item at that position from the list and passes its four fields, with the
 * list title, to new_cbdetail. The back button and back key finish the screen, and onDestroy
 * clears the app reference.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_CbTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_cb_onclick;
import com.quavalia.aka.typegriditem.CbGridItem;
import com.quavalia.common.BaseAPPActivity;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

public class new_cblist extends BaseAPPActivity {
	private Context mContext;
	private String Tag_newcblist = "newcblist";
	private ayun_app myda;
	
	private ImageView ige_fanhui;// 返回按钮
	private TextView tv_title;// 标题
	private StickyGridHeadersGridView sgv_view;
	/**
	 * Starts empty and is replaced by the "title" extra in initviewok.
	 */
	private String titlename = "";
	/**
	 * Shared by init_cbinfo, which refills it, and by the click listener, which indexes it; the
	 * adapter is given this same list.
	 */
	private List<CbGridItem> mCbGridItemList = new ArrayList<CbGridItem>();
	/**
	 * Created the first time init_cbinfo runs and reused on any later call.
	 */
	private Adapter_CbTypeStickyGrid Adapter_CbType_mDataAdapter = null;
	
	/**
	 * 返回按钮
	 */
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	/**
	 * 点击抄表详情
	 */
	private void chaobiaodetail(String title, String time, String mingc, String weizhi, String count) {
		// The extra keys here must match the ones new_cbdetail reads in its initviewok.
		Intent intent_cbdetail = new Intent();
		intent_cbdetail.setClass(new_cblist.this, new_cbdetail.class);
		Bundle extras = new Bundle();
		extras.putString("title", title);
		extras.putString("time", time);
		extras.putString("mingc", mingc);
		extras.putString("weizhi", weizhi);
		extras.putString("count", count);
		intent_cbdetail.putExtras(extras);
		startActivity(intent_cbdetail);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	

	/**
	 * 对grid的点击事件
	 */
	private interface_cb_onclick itface_cb = new interface_cb_onclick() {
		
		@Override
		public void OnSingleClick_room(boolean add, int Lan, int Row, String ryid, String d) {
			// Only clicks with add set open anything, and Lan is used as the index into
			// mCbGridItemList.
			if (add) {
				if (mCbGridItemList != null) {
					int all_count = mCbGridItemList.size();
					// Positions past the end are ignored: with 20 items, Lan 19 opens the last
					// item and Lan 20 does nothing.
					if (all_count > 0 && Lan<all_count) {
						String 	time 	= mCbGridItemList.get(Lan).getcb_time().toString().trim();
						String 	mingc 	= mCbGridItemList.get(Lan).getcb_name().toString().trim();
						String 	weizhi	= mCbGridItemList.get(Lan).getcb_weizhi().toString().trim();
						String 	count 	= mCbGridItemList.get(Lan).getcb_count().toString().trim();
						// new_cbdetail only checks this title for presence before showing its own
						// fixed header.
						chaobiaodetail(titlename, time ,mingc,weizhi,count);
					}
				}

			}
		}
		
		@Override
		public void OnZgbsbClick_room(boolean add, int Lan, int Row) {
			
		}
		
		@Override
		public void OnDoubleClick_room(boolean ok, int lan) {

		}
	};
	
	/**
	 * 返回键关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the app-wide pointer so ayun_app does not hold this destroyed list.
		if (myda.AcitvityW_Newcblist != null) {
			myda.AcitvityW_Newcblist = null;
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initviewok() {
		
		ige_fanhui = (ImageView) findViewById(R.id.newcblist_ige_fanhui);// 返回按钮

		tv_title = (TextView) findViewById(R.id.newcblist_tv_title);// 标题
		
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.newcblist_sgv_view);// 列表网格

		
		// 设置监听
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		
		// 对控件赋值-标题
		try {
			Intent intent = getIntent();
			 titlename = (String) intent.getStringExtra("title");
			// A null or empty extra keeps titlename as read, and the header keeps the layout's
			// text.
			if (!"".equals(titlename) && titlename != null) {
				tv_title.setText(titlename);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void init_cbinfo(){
		// Clearing first keeps a repeated call from appending a second set of items.
		mCbGridItemList.clear();
		
		// 填充示例抄表数据
		for (int i = 0; i < 20; i++) {
			CbGridItem tempDevice = new CbGridItem("i="+i, "..."+i, 0, i, 0
					, ""+0, "2020-11-19", "水表","1栋1单元", "30",false);
			mCbGridItemList.add(tempDevice);
		}
		
		
		/**
		 * 对adapter进行赋值
		 */
		if (Adapter_CbType_mDataAdapter == null) {
			// Receives mContext and myda, so this must run after onCreate has assigned both.
			Adapter_CbType_mDataAdapter = new Adapter_CbTypeStickyGrid(
					mContext, myda, mCbGridItemList, itface_cb);
		}
		// Pushes the current list into the adapter before the adapter is attached to the grid.
		Adapter_CbType_mDataAdapter.setupdateData(mCbGridItemList);
		sgv_view.setAdapter(Adapter_CbType_mDataAdapter);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_cblist);
		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		mContext = this;
		myda.AcitvityW_Newcblist = this;
		initviewok();// 初始化控件
		// Runs after initviewok because it needs sgv_view to be bound.
		init_cbinfo();
	}
	
	/**
	 * 返回的结果信息
	 */
	@Override
	public void SuccessResult(Object param) {
		
	}
	
}
