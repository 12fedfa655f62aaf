/*
 * Resets the password for the phone number passed in the launching intent. Tapping the reset
 * button shows a progress dialog and runs runnable on a new thread. runnable returns a local
 * inputError flag for an empty password, or posts psw, phone and r to the resetpsw web service.
 * mHandler hands the result text to verifyphoneMsg, whose success dialog closes this screen once
 * confirmed; a failed request shows a retry message instead.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

/**
 * 重设密码Activity
 */
public class ResetPswActivity extends BaseActivity implements View.OnClickListener {
	private String Tag_ResetPswActivity = "ResetPswActivity";
	private ImageView ige_fanhui;// 返回箭头
	private EditText resetpsw_r; // 验证码
	private EditText resetpsw_psw; // 密码
	private Button reset_psw_btn;

	@Override
	public void SuccessResult(Object obj) {

	}

	private static final int MSG_SUCCESS = 0;// 请求成功
	private static final int MSG_FAILURE = 1;// 请求失败
	/**
	 * Created on the UI thread as a field, so both branches update the UI there; dissDilog closes
	 * the progress dialog before any message appears.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS:// 更新信息
				dissDilog();
				verifyphoneMsg(msg.obj.toString());
				break;
			case MSG_FAILURE:
				dissDilog();
				new CustomDialog.Builder(ResetPswActivity.this, "请求失败，请稍后重试").create().show();
				break;
			}
		};
	};

	/**
	 * @Title: verifyphoneMsg
	 * @Description: 重设密码回调
	 */
	public void verifyphoneMsg(String message) {
		JSONObject json = JSONObject.fromString(message);
		String flag = json.getString("flag");
		// Only inputError and rError count as failures; any other flag value shows the success
		// dialog.
		if (flag.equals("inputError")) {
			new CustomDialog.Builder(this, "请输入密码").create().show();
		} else if (flag.equals("rError")) {
			new CustomDialog.Builder(this, "验证码输入错误").create().show();
		} else {
			CustomDialog.Builder builder = new CustomDialog.Builder(this, "密码重置成功");
			builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					arg0.dismiss();
					finish();
				}
			});
			builder.create().show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resetpsw);
		setWindowStatus();
		initView();
	}

	/**
	 * @Description: 控件初始化
	 */
	public void initView() {
		ige_fanhui = (ImageView) findViewById(R.id.resetpsw_ige_fanhui);
		resetpsw_psw = (EditText) findViewById(R.id.resetpsw_psw);
		resetpsw_r = (EditText) findViewById(R.id.resetpsw_r);
		reset_psw_btn = (Button) findViewById(R.id.reset_psw_btn);
		reset_psw_btn.setOnClickListener(this);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
	}

	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	MyRunnable runnable = new MyRunnable(MSG_SUCCESS, MSG_FAILURE, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			String password = resetpsw_psw.getText().toString().trim();
			// Only the password is checked on the device; the verification code is sent as typed,
			// even if empty.
			if (password.equals("")) {// 密码为空
				return "{flag:'inputError'}";
			}
			JSONObject json = new JSONObject();
			json.put("psw", password);
			// Read from the launching intent at request time, so the caller must supply phone as
			// an extra.
			json.put("phone", getIntent().getStringExtra("phone"));
			json.put("r", resetpsw_r.getText().toString().trim());
			return WebServiceHelper.webService(json.toString(), "resetpsw");
		}
	});

	/**
	 * @Title: showRequestDialog
	 * @Description: 显示提交进度对话框并提交重设密码请求
	 */
	private void showRequestDialog() {
		// Cancelable dialog stored in BaseActivity's field, which dissDilog closes; the request
		// thread keeps running if it is cancelled.
		dialog = ProgressDialog.show(ResetPswActivity.this, "", "提交 …", true, true);
		new Thread(runnable).start();

	}

	@Override
	public void onClick(View v) {
		// No local validation happens here; every tap starts a fresh request thread.
		if (v.getId() == R.id.reset_psw_btn) {
			showRequestDialog();
		}
	}
}
