/*
 * Shows a recommendation screen whose share button opens the Umeng share panel, limited to WeChat
 * and QQ. The panel offers a web link with a title, the app logo as thumbnail and a description.
 * The back button just finishes the activity, and onActivityResult forwards every result to
 * UMShareAPI.
 */
package com.quavalia.aka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quavalia.common.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 推荐分享Activity
 */
public class RecommendActivity extends BaseActivity {

	private ImageView ige_fanhui, ige_fx;// 返回、分享
	@Override
	public void SuccessResult(Object obj) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend);
		setWindowStatus();
		// 获取界面控件
		ige_fanhui = (ImageView) findViewById(R.id.recommend_ige_fanhui);
		ige_fx = (ImageView) findViewById(R.id.recommend_ige_fx);
		// The listener fields are initialized at construction, before onCreate runs, so they are
		// already set when attached here.
		ige_fanhui.setOnClickListener(backonclick);
		ige_fx.setOnClickListener(about_shareonclick);
	}
	View.OnClickListener backonclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};
	View.OnClickListener about_shareonclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			fenxiangakaerwm();
		}
	};
	private void fenxiangakaerwm() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date currentTime = new Date();
		String time = format.format(currentTime);
        UMWeb web = new UMWeb("http://download.app.example/");
		web.setTitle("a卡");//标题
		web.setThumb(new UMImage(this, R.drawable.log));  //缩略图
		web.setDescription("来自亲友分享的a卡");//描述
		// open() shows the panel; the chosen platform receives the UMWeb card built above, and
		// shareListener gets the outcome.
		new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QQ)
				.setCallback(shareListener)
				.withMedia(web)
				.open();
	}
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
		}
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
		}

		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands each result to the share SDK so it can complete any share that came back through
		// this activity and report it to shareListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
