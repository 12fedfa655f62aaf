/*
 * Visitor screen that binds a form, lets the user open a QR scanner, and sends a visitorRegist
 * request on a background thread when it is created. onCreate asks for the camera permission if it
 * is missing. It then calls initview to bind the views, listeners and header title, and
 * visitorRegistList to start a thread running visitorRegistrunnable. That runnable builds a JSON
 * body from two stored values and calls WebServiceHelper.sendPost, with mHandler given to
 * MyRunnable for the reply. The scan button goes through saoyisao, which checks the camera
 * permission again before it starts CaptureActivity for a result.
 */
package com.quavalia.aka.newaka;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.zxing.CaptureActivity;
import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

public class new_fkgl extends BaseAPPActivity {
	private Context mContext;
	private String Tag_newfkgl = "new_fkgl";
	private ayun_app myda;

	private ImageView ige_fanhui;// 返回按钮
	private LinearLayout ly_backsure;// 确认按钮

	private TextView tv_fkdj;// 访客登记
	private TextView tv_fksys;// 访客扫一扫
	private TextView tv_title;// 标题

	private EditText  et_yzxxfh;
	private EditText  et_yzxxyz;
	private EditText  et_fk;
	private EditText  et_dh;
	private EditText  et_ldrs;
	private EditText  et_lfsy;
	private String titlename = "";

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
	 * 访客登记
	 */
	private View.OnClickListener tv_fkdj_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};
	
	/**
	 * 访客扫一扫 
	 */
	private View.OnClickListener tv_fksys_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			saoyisao();
		}
	};
	
	/**
	 * 确认按钮
	 */
	private View.OnClickListener ly_backsure_onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
		}
	};
	
	/**
	 * 扫一扫：无相机权限时先申请，否则跳转到扫描二维码界面
	 */
	private void saoyisao(){
		// Uses mContext, so this must only be called after onCreate has set it.
		if (ContextCompat.checkSelfPermission(mContext,
				Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			// When the permission is missing, this tap only shows the request with code 1; the
			// scanner opens on a later tap once the permission is granted.
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.CAMERA }, 1);

		} else {

			// 跳转到扫描二维码界面
			Intent intent = new Intent();
			intent.setClass(this, CaptureActivity.class);
			intent.putExtra("autoEnlarged",true);
			// The same value, 31, is sent as the resultCode extra and used as the request code for
			// startActivityForResult.
			intent.putExtra("resultCode",31); // 请求码
			startActivityForResult(intent,31);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	/**
	 * 返回键关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press finishes the screen; held-key repeats go to the default handling.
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
		if (myda.AcitvityW_Newfkgl != null) {
			myda.AcitvityW_Newfkgl = null;
		}
	}
	
	/**
	 * 接口返回的消息处理
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
		}
	};
	/**
	 * Declared after mHandler because field initializers run in text order; declaring it first
	 * would pass a null handler.
	 */
	MyRunnable visitorRegistrunnable = new MyRunnable(22, 33, mHandler,
			new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception {
					// Runs off the main thread; the body carries the stored encryption_key under
					// "key" and the stored userid under "userid".
					JSONObject temp = new JSONObject();
					String userid_temp = getSpStringForKey("userid");
					temp.put("key", getSpStringForKey("encryption_key"));
					temp.put("userid", userid_temp);
					// Posts the JSON text as the body of the visitorRegist request, and the reply
					// becomes doInThread's return value for MyRunnable.
					return WebServiceHelper
							.sendPost("",
									"visitorRegist",
									temp.toString());
				}
			});

	/**
	 * 请求对应的接口
	 */
	private void visitorRegistList() {
		// Each call starts a new thread and stores it in mThread, replacing any earlier reference.
		mThread = new Thread(visitorRegistrunnable);
		mThread.start();
	}

	/**
	 * 初始化控件
	 */
	private void initview() {

		ige_fanhui = (ImageView) findViewById(R.id.newfkgl_ige_fanhui);//  返回按钮
		tv_fkdj = (TextView) findViewById(R.id.newfkgl_tv_fkdj);// 访客登记
		tv_fksys = (TextView) findViewById(R.id.newfkgl_tv_fksys);//  访客扫一扫
		tv_title = (TextView) findViewById(R.id.newfkgl_tv_title);// 标题

		et_yzxxfh = (EditText) findViewById(R.id.newfkgl_et_yzxxfh);
		et_yzxxyz = (EditText) findViewById(R.id.newfkgl_et_yzxxyz);
		et_fk = (EditText) findViewById(R.id.newfkgl_et_fk);
		et_dh = (EditText) findViewById(R.id.newfkgl_et_dh);
		et_ldrs = (EditText) findViewById(R.id.newfkgl_et_ldrs);
		et_lfsy = (EditText) findViewById(R.id.newfkgl_et_lfsy);
		ly_backsure = (LinearLayout) findViewById(R.id.newfkgl_ly_backsure);
		
		// 设置监听
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);// 返回按钮
		ly_backsure.setOnClickListener(ly_backsure_onclick);// 确认按钮
		tv_fksys.setOnClickListener(tv_fksys_onclick);//  访客扫一扫
		tv_fkdj.setOnClickListener(tv_fkdj_onclick);// 访客登记
		
		// 对控件赋值-标题
		try {
			Intent intent = getIntent();
			titlename = intent.getStringExtra("title");
			// A null or empty extra leaves the header with the layout's text.
			if (!"".equals(titlename) && titlename != null) {
				tv_title.setText(titlename);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 判断是否拥有权限
	 */
	private void judge_permission() {
		// Asks for the camera up front so that saoyisao can find it already granted; it does not
		// wait for the answer.
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.CAMERA }, 1);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_fkgl);
		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		mContext = this;
		myda.AcitvityW_Newfkgl = this;
		// The permission dialog is asynchronous, so initview and the request run at once without
		// waiting for the user.
		judge_permission();

		initview();// 初始化控件
		// Sends the request as soon as the screen is created, after the views exist.
		visitorRegistList();
	}

	/**
	 * 返回的结果信息
	 */
	@Override
	public void SuccessResult(Object param) {

	}
}
