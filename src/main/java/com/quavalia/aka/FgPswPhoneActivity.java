/*
 * Lets a user who forgot their password submit a phone number, checks it on the server on a
 * background thread, and on acceptance moves to the reset screen with that number. A click on the
 * verify button opens a progress circle and starts the shared runnable. Its outcome comes back to
 * mHandler, which closes the circle and hands the reply string to verifyphoneMsg. verifyphoneMsg
 * reads the flag field and picks one of three dialogs; only the last one launches ResetPswActivity
 * and finishes this screen.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

/*****************
 * 重置密码,手机号码页面
 *****************/
public class FgPswPhoneActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The message codes passed to MyRunnable select the branch in mHandler. MSG_FAILURE closes
	 * the progress circle and shows an error dialog.
	 */
	private String Tag_FgPswPhoneActivity = "FgPswPhoneActivity";
	private ImageView ige_fanhui;// 返回按钮
	private EditText fgpsw_phone;
	private Button verifyphonebtn;

	private final int MSG_SUCCESS = 0;
	private final int MSG_FAILURE = 1;
	// handler处理
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS: {
				dissDilog();
				// msg.obj is turned into a string and parsed as a JSON object with a flag field.
				// SuccessResult below is left empty because the reply is handled here.
				verifyphoneMsg(msg.obj.toString());
			}
				break;
			case MSG_FAILURE: {
				dissDilog();
				new CustomDialog.Builder(FgPswPhoneActivity.this, "请求失败，请稍后重试").create().show();
			}
				break;
			}
		}
	};

	MyRunnable runnable = new MyRunnable(MSG_SUCCESS, MSG_FAILURE, mHandler,
			new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception {
					// The field is read inside doInThread, when the thread runs, not when the
					// button is clicked.
					String phone = fgpsw_phone.getText().toString().trim();
					// An empty or all-space number never reaches the server. A local reply with
					// flag inputError is returned instead, and verifyphoneMsg turns it into the
					// "enter the full number" dialog.
					if (phone.equals("")) {
						return "{flag:'inputError'}";
					} else {
						JSONObject json = new JSONObject();
						// checktype is sent as the string "1" together with the trimmed number to
						// the verifyPhone service.
						json.put("checktype", "1");
						json.put("phone", phone);
						return WebServiceHelper.webService(json.toString(),
								"verifyPhone");
					}
				}
			});

	@Override
	public void SuccessResult(Object obj) {

	}

	/**
	 * verifyphoneMsg 验证电话号码返回的结果 flag 状态位：inputError-手机号码为空
	 * userDoesNotExist-该手机号码不存在
	 */
	public void verifyphoneMsg(String result) {
		JSONObject objuser = JSONObject.fromString(result);
		String flag = objuser.getString("flag");
		if (flag.equals("inputError")) {
			// 如果输入手机号为空则提示用户输入信息完整
			new CustomDialog.Builder(FgPswPhoneActivity.this, "请输入完整的手机号码")
					.create().show();
		} else {
			// Any flag other than inputError and userDoesNotExist falls through to the success
			// branch below.
			if (flag.equals("userDoesNotExist")) {
				// 如果手机号码不存在，则提示用户手机号码不存在
				new CustomDialog.Builder(FgPswPhoneActivity.this, "该手机号码手机未注册")
						.create().show();
			} else {// 验证通过，把数据传到下一个页面
				CustomDialog.Builder dialog = new CustomDialog.Builder(
						FgPswPhoneActivity.this, "验证成功，验证码已经发送到您的手机");
				dialog.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								Intent intent = new Intent(
										FgPswPhoneActivity.this,
										ResetPswActivity.class);
								// The number is read from the field again at confirmation time and
								// trimmed the same way as in the request.
								intent.putExtra("phone",
										fgpsw_phone.getText().toString().trim());
								startActivity(intent);
								overridePendingTransition(R.anim.in_from_right,
										R.anim.out_to_left);
								// finish() takes this screen off the back stack, so pressing back
								// on the reset page does not return here.
								finish();
							}
						});
				dialog.create().show();
			}
		}
	}

	/**
	 * 初始化视图
	 */
	public void initView() {
		ige_fanhui = (ImageView) findViewById(R.id.fgpswphone_ige_fanhui);
		fgpsw_phone = (EditText) findViewById(R.id.fgpsw_phone);
		verifyphonebtn = (Button) findViewById(R.id.fgpsw_phone_btn);
		// 设置输入框内容
		fgpsw_phone.setText("");
		// 设置按钮监听事件
		verifyphonebtn.setOnClickListener(this);
		// 返回按钮
		ige_fanhui.setOnClickListener(backonclick);
	}

	/**
	 * showRequestDialog()进度圈，数据加载中
	 */
	private void showRequestDialog() {
		// The progress circle is indeterminate and cancelable, and it is kept in the inherited
		// dialog field. A new Thread is created for the same runnable object on every call.
		dialog = ProgressDialog.show(this, "", "发送验证码 …", true, true);
		new Thread(runnable).start();
	}

	/**
	 * onClick监听所有的按钮
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the verify button is routed here; the back image has its own listener, backonclick.
		case R.id.fgpsw_phone_btn:
			showRequestDialog();
			break;
		}
	}

	/**
	 * 重置密码界面返回按钮的单击事件
	 */
	View.OnClickListener backonclick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			FgPswPhoneActivity.this.finish();
		}
	};

	/**
	 * onCreate()页面声明时，就已经加载完成，一般只会被调用一次 setContentView(R.layout.fgpswphone)：加载该页面的布局文件
	 * initView()：初始化页面上的控件
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fgpswphone);

		// 设置状态栏背景
		setWindowStatus();
		// 初始化控件和数据
		initView();
	}
}
