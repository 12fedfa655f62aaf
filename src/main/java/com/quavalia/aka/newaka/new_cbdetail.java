/*
 * Displays the fields of one reading that new_cblist passes in. onCreate inflates the layout,
 * registers the activity on ayun_app and calls initviewok. initviewok binds the views and fills
 * four edit fields from the extras "time", "mingc", "weizhi" and "count", the same keys that
 * new_cblist.chaobiaodetail writes. The back button and the back key finish the screen, and
 * onDestroy clears the application's reference.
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
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.common.BaseAPPActivity;

public class new_cbdetail extends BaseAPPActivity {
	private Context mContext;
	private String Tag_newcbdetail = "new_cbdetail";
	private ayun_app myda;
	
	private ImageView ige_fanhui;// 返回按钮
	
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
	 * 返回键关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press finishes; held-key repeats fall through to the default handling.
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
		// Clears the app-wide pointer so ayun_app does not keep this destroyed screen.
		if (myda.AcitvityW_Newcbdetail != null) {
			myda.AcitvityW_Newcbdetail = null;
		}
	}
	
	/**
	 * 初始化控件 
	 */
	private void initviewok() {
		
		ige_fanhui = (ImageView) findViewById(R.id.newcbdetail_ige_fanhui);// 返回按钮

		tv_title = (TextView) findViewById(R.id.newcbdetail_tv_title);// 标题
		
		et_time = (EditText) findViewById(R.id.newcbdetail_et_time);
		et_ybmc = (EditText) findViewById(R.id.newcbdetail_et_ybmc);
		et_ybwz = (EditText) findViewById(R.id.newcbdetail_et_ybwz);
		et_bcbs = (EditText) findViewById(R.id.newcbdetail_et_bcbs);

		// 设置监听
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		
		// 对控件赋值-标题
		try {
			Intent intent = getIntent();
			titlename = (String) intent.getStringExtra("title");
			// The incoming title only decides whether the header changes; when it is present, the
			// header shows the fixed text 详情 rather than the title.
			if (!"".equals(titlename) && titlename != null) {
				tv_title.setText("详情");
			}
			// 列表点击传入的值
			String 	et_timename	=	(String) intent.getStringExtra("time");
			String 	et_ybmcname	=	(String) intent.getStringExtra("mingc");
			String 	et_ybwzname	=	(String) intent.getStringExtra("weizhi");
			String 	et_bcbsname	=	(String) intent.getStringExtra("count");
			et_time.setText(et_timename);
			et_ybmc.setText(et_ybmcname);
			et_ybwz.setText(et_ybwzname);
			et_bcbs.setText(et_bcbsname);
			
			
		} catch (Exception e) {
			// An exception part way through is only printed, and any fields not yet set keep their
			// layout values.
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must come before initviewok, whose findViewById calls need this layout.
		setContentView(R.layout.new_cbdetail);
		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		mContext = this;
		myda.AcitvityW_Newcbdetail = this;
		// Called last so the views exist and myda is already assigned.
		initviewok();// 初始化控件
	}
	
	/**
	 * 返回的结果信息
	 */
	@Override
	public void SuccessResult(Object param) {
		
	}
	
}
