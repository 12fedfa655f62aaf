/*
 * Shows one text message opened from the message list: onCreate inflates the layout, and
 * initviewok copies the actiontime, title and pcontent extras into three text views and sets the
 * back image to call finish().
 */
package com.quavalia.aka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;

public class SmsDetailActivity extends BaseActivity {
	private String Tag_SmsDetailActivity="SmsDetailActivity";
	private TextView logtime;
	private TextView smsdetailtitle;
	private TextView smsdetailpcontent;
	private ImageView ige_fanhui;
	
	View.OnClickListener backonclick = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	private void initviewok(){
		logtime = (TextView) findViewById(R.id.logtime);
		smsdetailtitle = (TextView) findViewById(R.id.smsdetailtitle);
		smsdetailpcontent= (TextView) findViewById(R.id.smsdetailpcontent);
		ige_fanhui = (ImageView) findViewById(R.id.smslogdetail_ige_fanhui);
		
		// The message list screen puts these extras when it opens a message of type "1".
		Intent it=getIntent();
		String actiontime=it.getStringExtra("actiontime");
		String title=it.getStringExtra("title");
		String pcontent=it.getStringExtra("pcontent");
		
		logtime.setText(actiontime);
		smsdetailtitle.setText(title);
		smsdetailpcontent.setText(pcontent);
		
		ige_fanhui.setOnClickListener(backonclick);
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smslogdetail);
		setWindowStatus();
		initviewok();
	}
	/**
	 * Empty because this screen makes no background request.
	 */
	@Override
	public void SuccessResult(Object o) {
		
	}

}
