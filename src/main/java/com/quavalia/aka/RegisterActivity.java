/*
 * Completes account registration for a phone number passed in the launching intent. Tapping
 * register first checks on the UI thread that the agreement box is ticked, the password is filled
 * and typed the same twice, and a verification code is entered. Only then does showRequestDialog
 * show a progress dialog and run runnable on a new thread. runnable repeats the agreement and
 * password checks, returning a local flag JSON string, or posts psw, phone and r to the register
 * web service. mHandler passes the result text to regisrerMsg, which shows the message for the
 * flag or, on success, saves the login and opens NewakaMain.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

/**
 * 注册Activity
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private String Tag_RegisterActivity = "RegisterActivity";
	private ImageView ige_fanhui;// 返回箭头
	private EditText re_psw; // 密码
	private EditText re_psw1; // 第二次密码
	private TextView re_phone; // 手机号码
	private EditText re_r; // 验证码
	private CheckBox agxy;// 同意协议
	private Button mBtnRegister; // 注册按钮
	private ProgressDialog dialog;
	private CheckBox chb_argee;
	private TextView tv_yhxy;
	private TextView tv_yszc;
	private Button seeagree;

	View.OnClickListener tv_yhxy_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			yhxyysqx(0);
		}
	};
	View.OnClickListener tv_yszc_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			yhxyysqx(1);
		}
	};

	/**
	 * Any typeid other than 0 or 1 still starts SmsWebActivity, but with no title or url extras.
	 */
	private void yhxyysqx(int typeid) { // 0-用户协议，1-隐私政策
		Intent i = new Intent(this, SmsWebActivity.class);
		switch (typeid) {
		case 0:
			i.putExtra("title", "用户协议");
			i.putExtra("url", "https://www.site.example/xieyi/yhxy.html");
			break;
		case 1:
			i.putExtra("title", "隐私政策");
			i.putExtra("url", "https://www.site.example/xieyi/yinsi.html");
			break;
		}
		startActivity(i);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private static final int MSG_SUCCESS = 0;// 请求成功
	private static final int MSG_FAILURE = 1;// 请求失败
	/**
	 * Created as a field while the activity is built on the UI thread, so handleMessage runs
	 * there. MSG_SUCCESS carries the result text in msg.obj; MSG_FAILURE only closes the dialog
	 * and shows a toast.
	 */
	private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS:
				dissDilog();
				regisrerMsg(msg.obj.toString());
				break;
			case MSG_FAILURE:
				dissDilog();
				dialog.dismiss();
				Toast.makeText(getApplicationContext(), "注册失败，请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	/**
	 * @Title: regisrerMsg
	 * @Description: 注册回调
	 */
	public void regisrerMsg(String message) {
		// Parses both the server reply and the local flag strings built in runnable, so each must
		// be a JSON object with a flag field.
		JSONObject json = JSONObject.fromString(message);
		String flag = json.getString("flag");
		dialog.dismiss();
		if (flag.equals("inputError")) {// 请输入完整信息
			new CustomDialog.Builder(this, "请输入完整信息").create().show();
		} else if (flag.equals("pswError")) {// 两次密码不一致
			new CustomDialog.Builder(this, "两次密码不一致").create().show();
		} else if (flag.equals("agxyerror")) {// 对不起，您没有同意注册协议
			new CustomDialog.Builder(this, "对不起，您没有同意注册协议").create().show();
		} else if (flag.equals("userNameRepeat")) {// 账号重复
			new CustomDialog.Builder(this, "账号重复").create().show();
		} else if (flag.equals("userPhoneRepeat")) {// 电话号码已经存在
			new CustomDialog.Builder(this, "电话号码已经存在").create().show();
		} else if (flag.equals("rError")) {// 验证码输入错误
			new CustomDialog.Builder(this, "验证码输入错误").create().show();
		} else {// 注册成功
			CustomDialog.Builder builder = new CustomDialog.Builder(this, "注册成功");
			builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					arg0.dismiss();
					// The server's key is stored as encryption_key, the name ProActivity reads
					// back for its own requests.
					setSharedPreferences("userid", json.getString("userid"));
					setSharedPreferences("encryption_key", json.getString("key"));
					setSharedPreferencestBoolean("tlogin", true);
					goMainTabActivity();
				}
			});

			builder.create().show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		setWindowStatus();
		initView();
	}

	/**
	 * @Description: 控件初始化
	 */
	public void initView() {
		ige_fanhui = (ImageView) findViewById(R.id.register_ige_fanhui);
		re_psw = (EditText) findViewById(R.id.re_psw);
		re_psw1 = (EditText) findViewById(R.id.re_psw1);
		re_phone = (TextView) findViewById(R.id.re_phone);
		re_r = (EditText) findViewById(R.id.re_r);
		mBtnRegister = (Button) findViewById(R.id.register_btn);
		mBtnRegister.setOnClickListener(this);
		// An absent phone extra leaves the field empty, and runnable then answers inputError.
		String phone = getIntent().getStringExtra("phone");
		re_phone.setText(phone);
		chb_argee = (CheckBox) findViewById(R.id.register_chb_argee);

		tv_yhxy = (TextView) findViewById(R.id.register_tv_yhxy);
		tv_yszc = (TextView) findViewById(R.id.register_tv_yszc);
		tv_yhxy.setOnClickListener(tv_yhxy_onclick);
		tv_yszc.setOnClickListener(tv_yszc_onclick);

		agxy = (CheckBox) findViewById(R.id.agxy);
		seeagree = (Button) findViewById(R.id.seeagree);
		seeagree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(RegisterActivity.this, SmsWebActivity.class);
				i.putExtra("title", "服务条款");
				i.putExtra("url", "http://m.service.example/fuwu.jsp");
				startActivity(i);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		ige_fanhui.setOnClickListener(backonclick);
	}

	View.OnClickListener backonclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Checks run in this order, each returning early: agreement, then empty password or phone,
	 * then mismatch. For example, "abc" and "abd" give pswError with no network call. The code r
	 * is not checked here and is sent as typed.
	 */
	MyRunnable runnable = new MyRunnable(MSG_SUCCESS, MSG_FAILURE, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			if (!chb_argee.isChecked()) {// 对不起，您没有同意注册协议
				return "{flag:'agxyerror'}";
			}
			String psw = re_psw.getText().toString().trim();
			String phone = re_phone.getText().toString().trim();
			String rcode = re_r.getText().toString().trim();
			if (psw.equals("") || phone.equals("")) {// 手机号或密码为空
				return "{flag:'inputError'}";
			} else if (!psw.equals(re_psw1.getText().toString().trim())) {// 两次密码不一致
				return "{flag:'pswError'}";
			}
			JSONObject json = new JSONObject();
			json.put("psw", psw);
			json.put("phone", phone);
			json.put("r", rcode);
			return WebServiceHelper.webService(json.toString(), "register");
		}
	});

	/**
	 * @Title: showRequestDialog
	 * @Description: 显示注册进度对话框并提交注册
	 */
	private void showRequestDialog() {
		// Each tap that passes validation starts a new thread; the dialog is cancelable, and
		// cancelling it does not stop a running request.
		dialog = ProgressDialog.show(this, "", "注册中 …", true, true);
		new Thread(runnable).start();
	}

	@Override
	public void SuccessResult(Object obj) {

	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Rejects input before any dialog or thread starts. An unticked box shows a toast;
		// otherwise an empty password, a mismatch and an empty code each show a dialog, checked in
		// that order.
		if (viewId == R.id.register_btn) {
			if (chb_argee.isChecked()) {
				String psw1 = re_psw.getText().toString().trim();
				String psw2 = re_psw1.getText().toString().trim();
				String r = re_r.getText().toString().trim();
				if (psw1.equals("")) {// 请输入第一次密码
					new CustomDialog.Builder(this, "请输入密码!").create().show();
				} else if (!psw1.equals(psw2)) {// 第二次密码和第一次密码不一样
					new CustomDialog.Builder(this, "第二次密码和第一次密码不一样!").create().show();
				} else if (r.equals("")) {
					new CustomDialog.Builder(this, "请输入验证码!").create().show();

				} else {
					showRequestDialog();
				}

			} else {
				Toast.makeText(getApplicationContext(), "请先打勾“ 我已阅读并同意《用户协议》、《隐私政策》 ”。", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void goMainTabActivity() {
		Intent intent = new Intent();
		intent.setClass(this, NewakaMain.class);
		startActivity(intent);
		// Finishing removes the register screen, so going back from NewakaMain does not return
		// here.
		finish();
	}

}
