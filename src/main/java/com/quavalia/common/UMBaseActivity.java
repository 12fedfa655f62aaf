/*
 * Base for activities that receive background results as handler messages. mHandler turns code 0
 * into SuccessResult and code 1 into failureResult, and dismisses the progress dialog either way.
 * Subclasses must supply SuccessResult and may override failureResult, which is empty by default.
 * The class also hides the title bar on creation and wraps a private preferences file named
 * akainfo that stores string and boolean values.
 */
package com.quavalia.common;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.umeng.message.UmengNotifyClickActivity;

public abstract class UMBaseActivity extends UmengNotifyClickActivity {
	/**
	 * Pass these as MyRunnable's success and failure codes so this handler recognises them;
	 * messages with any other code are ignored.
	 */
	protected static final int MSG_FAILURE = 1;
	protected static final int MSG_SUCCESS = 0;
	public abstract void SuccessResult(Object o);

	protected ProgressDialog dialog;
	protected Thread mThread;

	/**
	 * Created without a Looper argument, so it binds to the thread that builds the activity, which
	 * is the main thread, and its callbacks run there.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Success runs the subclass callback before dismissing the dialog; failure dismisses
			// it first.
			case MSG_SUCCESS:
				SuccessResult(msg.obj);
				// 成功隐藏加载圈
				dissDilog();
				break;

			case MSG_FAILURE:
				// 失败隐藏加载圈
				dissDilog();
				failureResult(msg.obj);
				break;
			}
		}
	};

	protected void dissDilog() {
		// The dialog is null when none was ever assigned, and then nothing happens.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	public void failureResult(Object obj) {
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before any setContentView, so subclasses should call super.onCreate
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	public void setWindowStatus() {
    }
	
	/**
	 * 
		 * @Description: 得到SharedPreferences实例
	 */
	protected SharedPreferences getUserinfoSharedPreferences(){
		// Mode 0 is MODE_PRIVATE, so the file belongs to this app alone.
		SharedPreferences getSharedPreferences = this.getSharedPreferences("akainfo", 0);
		return getSharedPreferences;
	}

	/**
	 * 
		 * @Description: 设置SharedPreferences
	 */
	protected void setSharedPreferences(String key,String value){
		SharedPreferences getSharedPreferences = getUserinfoSharedPreferences();
	    SharedPreferences.Editor shareData = getSharedPreferences.edit();
	    shareData.putString(key, value);
	    // commit writes synchronously on the calling thread and returns only after the write.
	    shareData.commit();
	}
	
	/**
	 * 
		 * @Description: 设置SharedPreferences
	 */
	protected void setSharedPreferencestBoolean(String key,Boolean value){
		SharedPreferences getSharedPreferences = getUserinfoSharedPreferences();
		SharedPreferences.Editor shareData = getSharedPreferences.edit();
		// A null value fails with NullPointerException when it is unboxed to boolean.
		shareData.putBoolean(key, value);
		shareData.commit();
	}
	
	/**
	 * 
		 * @Description: 返回String类型SharePreferences  参数 key
	 */
	public String getSpStringForKey(String key){
		// A missing key reads as an empty string.
		return getUserinfoSharedPreferences().getString(key, "");
	}
	
	/**
	 * 
		 * @Description: 返回SharedPreferences Boolean类型
	 */
	protected Boolean getSpBooleanForKey(String key){
		// A missing key reads as false.
		return getUserinfoSharedPreferences().getBoolean(key, false);
	}
}
