/*
 * Binds the user's account to a phone number confirmed with an SMS code, using the userid and key
 * passed in through the launching Intent. Tapping the code button starts messageyz_thread, a
 * 60-second countdown that drives MessageYZ_Handle. About two seconds in, the countdown triggers
 * the sendSms request, and at zero it re-enables the button. Tapping the bind button posts phone,
 * code, userid and key to authBuid on a background thread. mHandler receives the reply as what
 * 6666 and, on success, getauthBuid stores the returned credentials, sets a result for the caller
 * and closes the screen.
 */
package com.quavalia.aka.newaka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

public class new_yhsq extends BaseAPPActivity {
	private Context mContext;
	private ayun_app myda;
	private String Tag_newyhsq="new_yhsq";
	
	/**
	 * Taken from the "userid" and "encryption_key" extras in onCreate and sent with the bind
	 * request.
	 */
	private String userid;
	private String keyid;
	private ImageView ige_fanhui;
	private EditText et_phone;
	private EditText et_yzm;
	private TextView tv_yzm;
	private TextView tv_yhsq;
	
	private  String newyzm = "验证码";
	/**
	 * Written by the countdown thread and read by MessageYZ_Handle on the UI thread to label the
	 * code button.
	 */
	int yzmtime_id = 0;
	/**
	 * Phone number captured at the moment the code button is tapped. The SMS request uses this
	 * value, so later edits to the field do not change where the code goes.
	 */
	private String account_str="";
	private boolean isclickyzm = false; // 是否点击获取验证码
	private messageyz_thread t_messageyz = null;
	
	private OnClickListener ige_fanhui_onclick=new  OnClickListener(){
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	private OnClickListener tv_yzm_onclick=new  OnClickListener(){
		@Override
		public void onClick(View v) {
			String phoneno=et_phone.getText().toString().trim();
			if(phoneno.equals("")){
				Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
			}else{
				// While a countdown runs, further taps are ignored, so only one countdown thread
				// and one SMS request start per cycle.
				if (!isclickyzm) {
					isclickyzm = true;
					account_str=phoneno;
					t_messageyz = new messageyz_thread();
					t_messageyz.start();
				}
			}
		}
	};
	
	// 发送验证码
	Handler MessageYZ_Handle = new Handler() {
		// 0 opens the progress dialog and sends the SMS while the countdown runs. 1 shows the
		// remaining seconds, counting 59 down to 0. 2 re-enables requesting a code.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (isclickyzm) {
					showRequestDialog();
				}
				break;
			case 1:
				tv_yzm.setText(newyzm + "(" + yzmtime_id + ")");
				break;
			case 2:
				isclickyzm = false;
				tv_yzm.setText("获取验证码");
				break;
			}
		}
	};
	
	private OnClickListener tv_yhsq_onclick=new  OnClickListener(){
		@Override
		public void onClick(View v) {
			String phoneno=et_phone.getText().toString().trim();
			String yzm_str=et_yzm.getText().toString().trim();
			// Both the phone and the code must be non-blank before the bind request starts.
			if(phoneno.equals("")||yzm_str.equals("")){
				Toast.makeText(mContext, "请输入手机号或验证码", Toast.LENGTH_SHORT).show();
			}else{
				showsqbd();
			}
		
		}
	};
	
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
		// Clearing the flag makes the countdown loop exit after its current sleep, and removing
		// the handler's messages drops any UI updates still queued for this destroyed screen.
		isclickyzm = false;
		MessageYZ_Handle.removeCallbacksAndMessages(null);
		if(myda.AcitvityW_Newyhsq != null) {
			myda.AcitvityW_Newyhsq=null;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private class messageyz_thread extends Thread {
		@Override
		public void run() {
			// Trace: 60 becomes 59 after the first sleep and 58 after the second, so the loop sees
			// 58 at the start of its third pass, after about two seconds.
			yzmtime_id = 60;

			while (yzmtime_id > 0 && isclickyzm == true) {
				// Matches on exactly one pass, so the progress dialog and the SMS request start
				// once per countdown.
				if (yzmtime_id == 58) {
					Message msg = new Message();
					msg.what = 0;
					MessageYZ_Handle.sendMessage(msg);
				}
				try {
					Thread.sleep(1000);
					yzmtime_id -= 1;
					Message msg = new Message();
					msg.what = 1;
					MessageYZ_Handle.sendMessage(msg);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// After the sleep that brings the count to 0, the loop posts the reset message and
				// ends because its condition fails.
				if (yzmtime_id <= 0) {
					Message msg = new Message();
					msg.what = 2;
					MessageYZ_Handle.sendMessage(msg);
				}
			}
		}
	};
	
	/**
	 * Codes 4444 and 5555 end the SMS request and only close the progress dialog; 6666 carries the
	 * bind reply and 7777 reports the bind failure. It is declared above both MyRunnable fields so
	 * it is assigned when they capture it.
	 */
	protected  Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 4444:
					dissDilog();
					break;
				case 5555:
					dissDilog();
					break;
					
				case 6666:
					dissDilog();
					getauthBuid(msg.obj.toString().trim());
					break;
				case 7777:
					dissDilog();
					Toast.makeText(mContext, "授权绑定失败", Toast.LENGTH_SHORT).show();
					break;
				case 0:
					dissDilog();
					break;
				case 1:
					dissDilog();
					failureResult(msg.obj);
					break;
				default:
					break;
			}
		  };
	  };
	  
	  
	 private void  getauthBuid(String str){
		 try {
			 // Blank replies and the literals "{}", "[]" and "[null]" are ignored. A reply whose
			 // errorCode is not "S0000" is also dropped without a message.
			 if(str!=null&&!str.toString().equals("")&&!str.toString().equals("{}")&&!str.toString().equals("[]")&&!str.toString().equals("[null]")){
				  JSONObject jsonObj = new JSONObject(str);
				  String errorCode=jsonObj.getString("errorCode");
				  if(errorCode.equals("S0000")){
					  String msg=jsonObj.getString("msg");
					  String userid=jsonObj.getString("userid");
					  String key=jsonObj.getString("key");
					  Log.d(Tag_newyhsq, "msg=...."+msg);
					  Log.d(Tag_newyhsq, "userid=...."+userid);
					  // Stores the new login state, userid and key, and clears the
					  // "User_household" entry.
					  setSharedPreferences("status", "1");
					  setSharedPreferences("userid", userid);
					  setSharedPreferences("encryption_key", key);
					  setSharedPreferences("User_household", "");
					  
					  Intent intent = getIntent();
					  intent.putExtra("ischangeok", true);
				 	  // The caller receives the code from the "resultCode" extra, or 411 when that
				 	  // extra is absent, together with ischangeok set to true.
				 	  int RESULT_CODE_XHCZ =getIntent().getIntExtra("resultCode", 411);
					  setResult(RESULT_CODE_XHCZ, intent);
					 
					  // Closes the screen through the application-wide reference that onCreate
					  // pointed at this activity.
					  myda.AcitvityW_Newyhsq.finish();
				  }
			 }
		 } catch (Exception e) {
			 // A reply that cannot be parsed, or that lacks msg, userid or key, ends here with a
			 // failure toast.
			 e.printStackTrace();
			 Toast.makeText(mContext, "授权绑定失败", Toast.LENGTH_SHORT).show();
		 }
	 }
	
	private void showsqbd() {
		// The progress dialog is shown with cancelable set to true; mHandler dismisses it when the
		// worker reports back.
		dialog = ProgressDialog.show(this,"", "授权绑定中 …", true,true);
		new Thread(sqbdrunnable).start();
	}
	
	MyRunnable sqbdrunnable = new MyRunnable(6666,7777, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			// The worker reads the phone and code fields when it runs, so it sends what they hold
			// at that moment.
			String phoneno=et_phone.getText().toString().trim();
			String yzm_str=et_yzm.getText().toString().trim();
			JSONObject json = new JSONObject();
			json.put("userid", userid);
			json.put("key", keyid);
			json.put("phone", phoneno);
			json.put("r", yzm_str);
			String returnValue = WebServiceHelper.sendPost("", "authBuid", json.toString());
			return returnValue;
		}
	});
	
	private void  showRequestDialog(){
		dialog = ProgressDialog.show(this,"", "发送验证码 …", true,true);
		new Thread(sendSmsrunnable).start();
	}
	
	MyRunnable sendSmsrunnable = new MyRunnable(4444,5555, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			// Uses the number saved at tap time rather than the current field content.
			String phoneno=account_str;
			JSONObject json = new JSONObject();
			json.put("phone", phoneno);
			String returnValue = WebServiceHelper.sendPost("", "sendSms", json.toString());
			Log.d(Tag_newyhsq, returnValue);
			return returnValue;
		}
	});
	
	
	
	// 初始化
		private void initview() {
			ige_fanhui=(ImageView) findViewById(R.id.newyhsq_ige_fanhui);
			et_phone=(EditText) findViewById(R.id.newyhsq_et_phone);
			et_yzm=(EditText) findViewById(R.id.newyhsq_et_yzm);
			tv_yzm=(TextView) findViewById(R.id.newyhsq_tv_yzm);
			tv_yhsq=(TextView) findViewById(R.id.newyhsq_tv_yhsq);
			ige_fanhui.setOnClickListener(ige_fanhui_onclick);
			tv_yzm.setOnClickListener(tv_yzm_onclick);
			tv_yhsq.setOnClickListener(tv_yhsq_onclick);
			
			tv_yzm.setText("获取验证码");
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			setContentView(R.layout.new_yhsq);
			myda = (ayun_app) getApplication();
			myda.setstatetitle(this);
			this.mContext=this;
			// Published so getauthBuid can finish this screen through myda; onDestroy clears it
			// again.
			myda.AcitvityW_Newyhsq=this;
			
			Intent intent = getIntent();
			userid=intent.getStringExtra("userid");
			keyid=intent.getStringExtra("encryption_key");
			Log.d(Tag_newyhsq, userid);
			initview();
		}
}
