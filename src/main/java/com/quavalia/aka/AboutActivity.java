/*
 * Shows an about screen with the installed version name and handles four taps: back closes the
 * screen, one text opens an article in SmsWebActivity, another runs an update check, and share
 * opens a share panel for a download link. The share panel is built with the Umeng social library
 * and reports its progress only to the log through newshareListener. Results that come back to
 * this activity are forwarded to UMShareAPI in onActivityResult.
 */
package com.quavalia.aka;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;
import com.quavalia.util.UpdateAppManagerForAboutNew;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class AboutActivity extends BaseActivity  {
	private String Tag_AboutActivity = "AboutActivity";
	private Button about_back;
	private Button about_share;
	private TextView about_v;
	private TextView sybz;
	@Override
	public void SuccessResult(Object obj) {

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		about_back=(Button)findViewById(R.id.about_back);
		about_back.setOnClickListener(about_backonclick);
		about_share=(Button)findViewById(R.id.about_share);
		about_share.setOnClickListener(about_shareonclick);

		sybz=(TextView)findViewById(R.id.sybz);
		sybz.setOnClickListener(sybzonclick);

		TextView jcgx=(TextView)findViewById(R.id.jcgx);
		jcgx.setOnClickListener(jcgxonclick);
		// The version is looked up by this app's own package name. If that lookup fails, the stack
		// trace is printed and about_v is never found or set, so the field stays null and the
		// layout's default text remains.
		try {
			PackageManager manager = this.getPackageManager();
			//	获取packageinfo
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			//	获取版本号
			String version = info.versionName;
			about_v=(TextView)findViewById(R.id.about_v);
			about_v.setText("Version "+version);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the web screen with a fixed title and url passed as extras, then slides the new screen
	 * in from the right.
	 */
	View.OnClickListener sybzonclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i=new Intent(AboutActivity.this,SmsWebActivity.class);
			i.putExtra("title", "小a告白");
			i.putExtra("url", "http://mp.weixin.qq.com/s?__biz=MzI2NzEwOTYwOA==&mid=100000005&idx=1" +
					"&sn=78d31aa33c73a006f5edc0d88dbd6749&scene=1&srcid=0504QJdoroNgZma8gNnU4gNA#wechat_redirect");
			startActivity(i);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};
	View.OnClickListener jcgxonclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A new update manager is made on each tap and given the application cast to ayun_app,
			// so the application class must be that type or the cast throws ClassCastException.
			UpdateAppManagerForAboutNew updateManager = new UpdateAppManagerForAboutNew(AboutActivity.this);
			updateManager.SetAPP_myda((ayun_app) getApplication());
			// 检查软件更新
			updateManager.checkUpdateInfo();
		}
	};
	View.OnClickListener about_backonclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	/**
	 * Each callback only writes a debug log line, so the user is never shown the share outcome.
	 */
	private UMShareListener newshareListener=new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			Log.d(Tag_AboutActivity, "UMShareListener...onStart...");
		}
		@Override
		public void onResult(SHARE_MEDIA share_media) {
			Log.d(Tag_AboutActivity, "UMShareListener...onResult...");
		}
		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			Log.d(Tag_AboutActivity, "UMShareListener...onError...");
		}
		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			Log.d(Tag_AboutActivity, "UMShareListener...onCancel...");
		}
	};

	View.OnClickListener about_shareonclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			test();
		}
	};

	/**
	 * Builds a web share card with a title, a description and the drawable thumbnail, then opens a
	 * panel limited to the two listed share targets, with newshareListener attached.
	 */
	private void test(){
		String shareContent = "亲友给您的下载APP";
		String title = "a卡";
		String urlstr = "http://download.example";

		UMWeb web = new UMWeb(urlstr);
		web.setTitle(title);//标题
		web.setThumb(new UMImage(this, R.drawable.log));  //本地url
		web.setDescription(shareContent);//描述

		new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QQ)
				.setCallback(newshareListener)//回调监听器
				.withMedia(web)
				.open();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to the share library after the default handling, whatever its
		// request code.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
