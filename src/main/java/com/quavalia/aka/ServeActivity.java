/*
 * Shows a service menu with a back button and two rows: sybz opens SmsWebActivity on a fixed
 * article URL with its title, and wtfk opens FeedbackActivity. Both rows slide the new screen in
 * from the right.
 */
package com.quavalia.aka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavalia.common.BaseActivity;

/**
 * 更多------服务Activity
 */
public class ServeActivity extends BaseActivity{
	private String Tag_ServeActivity = "ServeActivity";
	private Button about_back;
	private LinearLayout sybz,wtfk;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.serve);
		setWindowStatus();
		about_back = (Button) findViewById(R.id.about_back);// 返回
		// The listener fields are initialized at construction, before onCreate, so they are
		// already set when attached here.
		about_back.setOnClickListener(about_backonclick);
		
        sybz =(LinearLayout) findViewById(R.id.sybz);
        wtfk =(LinearLayout) findViewById(R.id.wtfk);
        sybz.setOnClickListener(sybzonclick);
        wtfk.setOnClickListener(wtfkonclick);
	}
	View.OnClickListener sybzonclick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// SmsWebActivity receives the page to show through the title and url extras, the same
			// pair the other screens pass.
			Intent i =new Intent(ServeActivity.this, SmsWebActivity.class);
			i.putExtra("title", "小a告白");
			i.putExtra("url", "http://mp.weixin.qq.com/s?__biz=MzI2NzEwOTYwOA==&mid=100000005&idx=1&sn=78d31aa33c73a006f5edc0d88dbd6749&scene=1&srcid=0504QJdoroNgZma8gNnU4gNA#wechat_redirect");
			startActivity(i);
			// Called right after startActivity so the custom animation replaces the default one
			// for this transition.
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};
	View.OnClickListener wtfkonclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
 			intent.setClass(ServeActivity.this, FeedbackActivity.class);
 			startActivity(intent);
 			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};
	/**
	 * 返回按钮的监听事件
	 */
	View.OnClickListener about_backonclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();// 结束页面
		}
	};

	@Override
	public void SuccessResult(Object obj) {
	}
}
