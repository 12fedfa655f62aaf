/*
 * Shows the grid of items held in the application's shared list mXx1GridItemList and opens an
 * item's link when it is tapped; this screen makes no network request. The adapter is bound once
 * in initxxinfo, and its click callback sends jumpType, URL, package name and title to
 * tiaozhuan123. jumpType 1 opens the in-app WebActivity, 2 hands the URL to an external viewer and
 * 3 passes URL and package name to the application's diaoyongxiaochengxu; any other value does
 * nothing. onCreate registers the activity with the application and onDestroy clears that
 * registration.
 */
package com.quavalia.aka.newaka;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quavalia.aka.R;
import com.quavalia.aka.WebActivity;
import com.quavalia.aka.adaptertype.Adapter_XxTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_xx_onclick;
import com.quavalia.common.BaseAPPActivity;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

public class new_mrbplist extends BaseAPPActivity {
	private Context mContext;
	private ayun_app myda;
	private ImageView ige_fanhui;// 左上侧- 返回图标
	private StickyGridHeadersGridView sgv_mrbp;// 每日播片- 主体
	private Adapter_XxTypeStickyGrid Adapter_XxTypeStickyGrid_mDataAdapter;// 信息-Adapter

	private String Tag_mrbplist = "new_mrbplist";// 定义标识: 每日播片页面

	/**
	 * 点击事件: 左上侧-返回图标
	 */
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	interface_xx_onclick it_xxtype = new interface_xx_onclick() {

		@Override
		public void OnSingleClick_room(boolean flag, int position, int jumpType,
				int itemId, String show_URL, String runApkPkName, String title,
				String showImageUrl) {
			// The jump type becomes its decimal text, so 2 becomes "2", which tiaozhuan123
			// compares against.
			String tempTypeString = "0";
			try {
				tempTypeString = String.valueOf(jumpType);
			} catch (Exception e) {
				e.printStackTrace();
			}
			tiaozhuan123(tempTypeString, show_URL, runApkPkName, title);

		}

		@Override
		public void OnDoubleClick_room(boolean flag, int position) {

		}

		@Override
		public void OnZgbsbClick_room(boolean flag, int position, int state) {

		}
	};

	/**
	 * 点击返回键，重写
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event closes the screen; repeated events go to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * onDestroy
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the application's reference set in onCreate.
		if (myda.AcitvityW_Newmrbplist != null) {
			myda.AcitvityW_Newmrbplist = null;
		}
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

	/**
	 * 初始化
	 */
	private void initxxinfo() {
		// The adapter holds the application's list itself, so the grid shows whatever that list
		// contains when this screen opens; nothing here reloads it.
		if (Adapter_XxTypeStickyGrid_mDataAdapter == null) {
			Adapter_XxTypeStickyGrid_mDataAdapter = new Adapter_XxTypeStickyGrid(
					mContext, myda, myda.mXx1GridItemList, it_xxtype);
		}
		Adapter_XxTypeStickyGrid_mDataAdapter
				.setupdateData(myda.mXx1GridItemList);
		sgv_mrbp.setAdapter(Adapter_XxTypeStickyGrid_mDataAdapter);
	}

	/**
	 * 跳转: 1 内置网页, 2 外部浏览器, 3 小程序
	 * 
	 * @param typeString
	 * @param show_URL
	 * @param runApkPkName
	 * @param title
	 */
	private void tiaozhuan123(String typeString, String show_URL,
			String runApkPkName, String title) {
		// Text other than "1", "2" or "3", such as "0", is ignored.
		if (typeString.equals("2")) {
			switchtoUrl(show_URL);
		} else if (typeString.equals("1")) {
			switchtoWebActivity(show_URL, title);
		} else if (typeString.equals("3")) {
			myda.diaoyongxiaochengxu(show_URL, runApkPkName);
		}
	}

	private void switchtoWebActivity(String url, String title) {
		// WebActivity receives the link and page title as the "url" and "title" extras.
		Intent i = new Intent(this, WebActivity.class);
		i.putExtra("url", url);
		i.putExtra("title", title);
		startActivity(i);
		this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private void switchtoUrl(String urlstr) {
		// Uri.parse does not validate the text. If no installed app can handle the intent,
		// startActivity throws ActivityNotFoundException, which is caught and printed.
		Uri uri = Uri.parse(urlstr);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(it);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as in the other screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_mrbplist);

		myda = (ayun_app) this.getApplication();
		myda.setstatetitle(this);

		mContext = this;// 实例化:上下文

		myda.AcitvityW_Newmrbplist = this;

		ige_fanhui = (ImageView) findViewById(R.id.newmrbplist_ige_fanhui);
		sgv_mrbp = (StickyGridHeadersGridView) findViewById(R.id.newmrbplist_sgv_mrbp);

		ige_fanhui.setOnClickListener(ige_fanhui_onclick);

		initxxinfo();
	}

	@Override
	public void SuccessResult(Object resultObj) {

	}

}
