/*
 * Shows an entry form for a reading, titled from the launching intent, and opens the matching list
 * screen. onCreate inflates the layout and registers the activity on the shared ayun_app object.
 * It then calls initviewok, which binds the views, attaches the click listeners and copies the
 * "title" extra into the header. The record button passes that title, with "列表" appended, to
 * new_cblist. The back button and the hardware back key both finish the activity, and onDestroy
 * clears the application's reference to it.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.common.BaseAPPActivity;

public class new_cb extends BaseAPPActivity {
	private Context mContext;
	private String Tag_newcb = "new_cb";
	private ayun_app myda;
	
	private ImageView ige_fanhui;// 返回按钮
	private LinearLayout ly_backsure;// 抄表按钮
	private ImageView ige_jilu;// 记录按钮
	
	private TextView tv_title;// 标题
	private EditText 	et_time;// 时间
	private EditText 	et_ybmc;// 名称
	private EditText 	et_ybwz;// 位置
	private EditText 	et_bcbs;// 次数
	private String titlename;
	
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
	 * 记录按钮
	 */
	private View.OnClickListener ige_jilu_onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// With a title extra of 水表, the list screen opens titled 水表列表.
			chaobiaolist(titlename+"列表");
		}
	};
	/**
	 * 抄表按钮
	 */
	private View.OnClickListener ly_backsure_onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		}
	};
	
	/**
	 *  跳转到抄表列表
	 * @param title 列表标题
	 */
	private void chaobiaolist(String title) {
		// Builds an explicit intent to new_cblist with the title under the "title" key, which
		// new_cblist reads in its own initviewok.
		Intent intent_jlgl = new Intent();
		intent_jlgl.setClass(new_cb.this, new_cblist.class);
		Bundle extras = new Bundle();
		extras.putString("title", title);
		intent_jlgl.putExtras(extras);
		startActivity(intent_jlgl);
		// Called right after startActivity so the slide animation applies to this transition.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * 返回键关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press finishes the screen; repeat events from holding the key go to the
		// default handling.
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
		// Drops the application-wide reference so ayun_app no longer points at a destroyed
		// activity.
		if (myda.AcitvityW_Newcb != null) {
			myda.AcitvityW_Newcb = null;
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initviewok() {
		
		ige_fanhui = (ImageView) findViewById(R.id.newcb_ige_fanhui);// 返回按钮
		ige_jilu = (ImageView) findViewById(R.id.newcb_ige_jilu);// 记录按钮

		tv_title = (TextView) findViewById(R.id.newcb_tv_title);// 标题
		
		et_time = (EditText) findViewById(R.id.newcb_et_time);
		et_ybmc = (EditText) findViewById(R.id.newcb_et_ybmc);
		et_ybwz = (EditText) findViewById(R.id.newcb_et_ybwz);
		et_bcbs = (EditText) findViewById(R.id.newcb_et_bcbs);

		ly_backsure = (LinearLayout) findViewById(R.id.newcb_ly_backsure);
		
		// 设置监听
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ige_jilu.setOnClickListener(ige_jilu_onclick);
		ly_backsure.setOnClickListener(ly_backsure_onclick);
		
		// 对控件赋值-标题
		try {
			Intent intent = getIntent();
			titlename = intent.getStringExtra("title");
			// A null or empty extra leaves the header with the layout's own text; calling equals
			// on the literal is null-safe, so the two checks can run in this order.
			if (!"".equals(titlename) && titlename != null) {
				tv_title.setText(titlename);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, so it comes first among the window calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_cb);
		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		mContext = this;
		// Registered before the views are set up and kept until onDestroy clears it.
		myda.AcitvityW_Newcb = this;
		// Runs after setContentView because findViewById only finds views in the inflated layout.
		initviewok();// 初始化控件
	}
	
	/**
	 * 返回的结果信息
	 */
	@Override
	public void SuccessResult(Object param) {
		
	}
	
}
