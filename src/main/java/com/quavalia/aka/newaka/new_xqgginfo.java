/*
 * Shows one notice in full, with the title, date and body text taken from the "title", "adddate"
 * and "bemo" Intent extras. The screen registers itself on the shared application object while
 * alive and clears that reference in onDestroy. Both the back key and the back icon simply finish
 * without a result.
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
import com.quavalia.aka.ayun_app;
import com.quavalia.common.BaseAPPActivity;

public class new_xqgginfo extends BaseAPPActivity {
	private ayun_app myda;

	private Context mContext;

	private ImageView ige_fanhui;

	private TextView tv_title;
	private TextView tv_time;
	private TextView tv_context;

	private String Tag_newxqgginfo = "new_xqgginfo";

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下的如果是BACK，同时没有重复
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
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
	public void SuccessResult(Object threadResult) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the app-wide reference that onCreate stores, so the destroyed screen is not kept
		// reachable.
		if (myda.AcitvityW_Newxqgginfo != null) {
			myda.AcitvityW_Newxqgginfo = null;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_xqgginfo);

		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		mContext = this;
		myda.AcitvityW_Newxqgginfo = this;

		initviewok();
	}

	private void initviewok() {
		ige_fanhui = (ImageView) findViewById(R.id.newxqgginfo_ige_fanhui);
		tv_title = (TextView) findViewById(R.id.newxqgginfo_tv_title);
		tv_time = (TextView) findViewById(R.id.newxqgginfo_tv_time);
		tv_context = (TextView) findViewById(R.id.newxqgginfo_tv_content);

		ige_fanhui.setOnClickListener(ige_fanhui_onclick);

		// A missing extra gives null, which leaves that view empty.
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String adddate = intent.getStringExtra("adddate");
		String bemo = intent.getStringExtra("bemo");
	
		tv_title.setText(title);
		tv_time.setText(adddate);
		tv_context.setText(bemo);
	}

	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			finish();
		}
	};
}
