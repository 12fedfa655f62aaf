/*
 * Collects a phone number, sends it to the "verifyPhone" web service on a background thread, and
 * after a success reply moves to registration with that number. A button tap runs
 * showRequestDialog, which shows a progress dialog and starts the shared runnable. That runnable
 * was built with both message codes and mHandler, and mHandler dismisses the dialog and either
 * reports a failure or hands the reply text to verifyphoneMsg. The two agreement labels open
 * SmsWebActivity with a title and a page, and the back image finishes the screen.
 */
package com.quavalia.aka;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

public class VerifyPhoneActivity extends Activity implements OnClickListener {
	private ProgressDialog dialog;
	private String Tag_VerifyPhoneActivity = "VerifyPhoneActivity";
	private ImageView ige_fanhui;
	private Button verifyphonebtn;
	private EditText verify_phone;
	private CheckBox chb_argee;
	private TextView tv_yhxy;
	private TextView tv_yszc;
	/**
	 * Both codes are passed to MyRunnable and matched in mHandler, so they must stay distinct.
	 */
	private static final int MSG_SUCCESS = 0;// 请求成功的标识
	private static final int MSG_FAILURE = 1;// 请求失败的标识

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_phone);
		initView();
	}

	/**
	 * Id 0 opens the user agreement page and id 1 the privacy page; any other id starts
	 * SmsWebActivity with no extras.
	 */
	private void yhxyysqx(int id) {
		Intent intent=null;
		intent = new Intent(this, SmsWebActivity.class);
		switch (id) {
		case 0:
			intent.putExtra("title", "用户协议");
			intent.putExtra("url", "https://agreements.example/xieyi/yhxy.html");
			break;
		case 1:
			intent.putExtra("title", "隐私政策");
			intent.putExtra("url", "https://agreements.example/xieyi/yinsi.html");
			break;

		}
		this.startActivity(intent);
		// Called right after startActivity so the slide animation applies to the activity just
		// launched.
		this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * A blank trimmed number only shows an error dialog. Otherwise a cancelable, indeterminate
	 * progress dialog is stored in the field so mHandler can dismiss it later.
	 */
	private void showRequestDialog() {
		String phone = verify_phone.getText().toString().trim();
		if (phone.equals("") || phone == null) {
			new CustomDialog.Builder(this, "请输入完整的手机号码" ).create()
					.show();
		} else {
			dialog = ProgressDialog.show(this, "", "发送验证码 …", true, true);
			// Each tap starts a new thread over the same runnable instance.
			new Thread(runnable).start();

		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.verify_phone_btn:
			showRequestDialog();
			break;
		}
	}

	// 初始化
	public void initView() {
		// Binds views and listeners; the phone field is cleared so it starts empty when the screen
		// is created.
		this.verifyphonebtn = (Button) this.findViewById(R.id.verify_phone_btn);
		this.verifyphonebtn.setOnClickListener(this);
		this.verify_phone = (EditText) this.findViewById(R.id.verify_phone);
		this.ige_fanhui = (ImageView) this.findViewById(R.id.verifyphone_ige_fanhui);
		this.chb_argee = (CheckBox) this.findViewById(R.id.verifyphone_chb_argee);
		this.tv_yhxy = (TextView) this.findViewById(R.id.verifyphone_tv_yhxy);
		this.tv_yszc = (TextView) this.findViewById(R.id.verifyphone_tv_yszc);
		this.tv_yhxy.setOnClickListener(tv_yhxy_onclick);
		this.tv_yszc.setOnClickListener(tv_yszc_onclick);

		verify_phone.setText("");
		this.ige_fanhui.setOnClickListener(backonclick);
	}

	/**
	 * Runs on the main thread. A failure closes the progress dialog and says so.
	 */
	@SuppressLint("HandlerLeak") 
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS:

				dissDilog();
				// The reply text must be JSON carrying a "flag" key, which verifyphoneMsg reads.
				String json = msg.obj.toString();
				verifyphoneMsg(json);
				break;
			case MSG_FAILURE:
				dissDilog();
				new CustomDialog.Builder(VerifyPhoneActivity.this, "请求失败，请稍后重试").create().show();
				break;
			}

		}
	};

	MyRunnable runnable = new MyRunnable(MSG_SUCCESS, MSG_FAILURE, mHandler,
			new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception {

					// The field is read again on the worker thread; an empty value returns an
					// inputError reply without calling the service, and verifyphoneMsg reports it
					// like a blank entry.
					String phone = verify_phone.getText().toString().trim();
					if (phone.equals("")) {
						return "{flag:'inputError'}";
					}
					// For an input of " 123 " the request body is {"checktype":"0","phone":"123"}.
					JSONObject jo = new JSONObject();
					jo.put("checktype", "0");
					jo.put("phone", phone);
					return WebServiceHelper.webService(jo.toString(),
							"verifyPhone");
				}
			});

	/**
	 * The dialog field is only set once a request passes validation, hence the null check.
	 */
	private void dissDilog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	OnClickListener backonclick = new OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};
	OnClickListener tv_yhxy_onclick = new OnClickListener() {
		public void onClick(View v) {
			yhxyysqx(0);
		}
	};
	OnClickListener tv_yszc_onclick = new OnClickListener() {
		public void onClick(View v) {
			yhxyysqx(1);
		}
	};

	/**
	 * The flags inputError, userNameRepeat and userPhoneRepeat each show their own error dialog;
	 * any other flag counts as a sent SMS. Confirming that dialog opens RegisterActivity and
	 * finishes this screen.
	 */
	public void verifyphoneMsg(String json) {
		String flag = JSONObject.fromString(json).getString("flag");
		if (flag.equals("inputError")) {
			new CustomDialog.Builder(this, "请输入完整的手机号码").create()
					.show();
		} else if (flag.equals("userNameRepeat")) {
			new CustomDialog.Builder(this, "账号重复").create().show();
		} else if (flag.equals("userPhoneRepeat")) {
			new CustomDialog.Builder(this, "手机号码已经存在").create().show();
		} else {

			CustomDialog.Builder builder = new CustomDialog.Builder(this,
					"短信发送成功");
			builder.setPositiveButton("确认",
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent = new Intent(VerifyPhoneActivity.this,
									RegisterActivity.class);
							// The number is read from the field again at confirm time, not taken
							// from the request.
							intent.putExtra("phone", verify_phone.getText()
									.toString().trim());
							VerifyPhoneActivity.this.startActivity(intent);
							VerifyPhoneActivity.this.overridePendingTransition(
									R.anim.in_from_right, R.anim.out_to_left);
							VerifyPhoneActivity.this.finish();
						}
					});
			builder.create().show();
		}
	}
}
