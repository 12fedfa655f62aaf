/*
 * Shows a form screen whose title comes from the launching intent and, on creation, starts a
 * background request to the inspectionScan service. The request body is a JSON object holding the
 * stored key and user id read through getSpStringForKey. It runs on a new thread over
 * inspectionScanrunnable, which is built with mHandler. The record icon opens new_sbxjlist with
 * the current title plus a fixed suffix; the back icon and the back key close the screen.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

public class new_sbxj extends BaseAPPActivity {
	private String Tag_newsbxj = "new_sbxj";
	private TextView tv_title;
	private ImageView ige_fanhui,ige_jilu;
	private EditText et_time,et_sbbh,et_sbmc,et_sbwz;
	private LinearLayout ly_backsure;

	private String titlename;
	private Context mContext;
	private ayun_app myda;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	    	finish();
            return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public void SuccessResult(Object result) {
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
		// Clears the app-wide reference to this screen that onCreate stored.
		if(myda.AcitvityW_Newsbxj!=null){
			myda.AcitvityW_Newsbxj = null;	
		}
	}

	private OnClickListener ige_fanhui_onclick = new OnClickListener(){
		@Override
		public void onClick(View arg0) {
			finish();
		}
	};
	
	private OnClickListener ige_jilu_onclick = new OnClickListener(){
		@Override
		public void onClick(View arg0) {
			// If no title extra arrived, titlename is null, and Java string concatenation turns it
			// into the text null followed by the suffix.
			shebeixunjianlist(titlename+"列表");
		}
	};
	
	private OnClickListener ly_backsure_onclick = new OnClickListener(){
		@Override
		public void onClick(View arg0) {
			
		}
	};
	

	/**
	 * The parameter hides the field of the same name. The list screen receives the given string as
	 * its title extra, and a slide-in-from-right transition is applied.
	 */
	private void shebeixunjianlist(String titlename){
		Intent it = new Intent();
		it.setClass(new_sbxj.this, new_sbxjlist.class);
		it.putExtra("title", titlename); 
		startActivity(it);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	private void initviewok(){
		ige_fanhui = (ImageView)findViewById(R.id.newsbxj_ige_fanhui);
		ige_jilu = (ImageView)findViewById(R.id.newsbxj_ige_jilu); 
		et_time = (EditText)findViewById(R.id.newsbxj_et_time);
		et_sbbh = (EditText)findViewById(R.id.newsbxj_et_sbbh); 
		et_sbmc = (EditText)findViewById(R.id.newsbxj_et_sbmc); 
		et_sbwz = (EditText)findViewById(R.id.newsbxj_et_sbwz); 
		tv_title = (TextView)findViewById(R.id.newsbxj_tv_title); 
		ly_backsure = (LinearLayout)findViewById(R.id.newsbxj_ly_backsure); 
		
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ige_jilu.setOnClickListener(ige_jilu_onclick);
		ly_backsure.setOnClickListener(ly_backsure_onclick);
		// A null or empty title extra leaves the layout's own title; exceptions are only printed.
		try {
			Intent ie = getIntent();
			titlename = ie.getStringExtra("title");
			if ("".equals(titlename)||titlename==null) {
			}else {
				tv_title.setText(titlename);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	

	
	/**
	 * Each call starts a fresh thread over the same runnable and keeps it in mThread.
	 */
	private  void inspectionScansbxj() {
		mThread = new Thread(inspectionScanrunnable);
		mThread.start();
	}
	
	/**
	 * Created with the no-argument constructor while the activity is constructed, so it binds to
	 * the main thread's looper; it reads the message type but takes no action on it. It is
	 * declared before inspectionScanrunnable so that field's initializer receives a non-null
	 * handler.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message hmsg) {
			int msg_type = hmsg.what;
		}
	};
	
	
	
	MyRunnable inspectionScanrunnable = new MyRunnable(22, 33, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			// Runs off the main thread; any exception thrown here leaves doInThread and is passed
			// to MyRunnable.
			JSONObject obj = new JSONObject();
			String userid = getSpStringForKey("userid");
			obj.put("key", getSpStringForKey("encryption_key"));
			obj.put("userid", userid);
			return WebServiceHelper.sendPost("", "inspectionScan", obj.toString());
		}
	});


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 防止屏幕自动锁屏

		setContentView(R.layout.new_sbxj);	
		
		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		mContext = this;

		myda.AcitvityW_Newsbxj = new_sbxj.this;
		initviewok();
		// The service request starts every time this screen is created.
		inspectionScansbxj();
	}

}
