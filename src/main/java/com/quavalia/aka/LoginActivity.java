/*
 * Runs the login screen, which offers password login plus WeChat and Alipay authorization, each
 * gated on the agreement checkbox. Each path hands its network call to a worker thread built from
 * MyRunnable. The result comes back as a message to mHandler on the UI thread, which dispatches it
 * by its what code to a parser. A successful reply stores the user id, key and status in shared
 * preferences, opens NewakaMain and finishes this screen. The static activity field lets
 * weixinshqResult reach the live instance, and the codes travel to the workers through the
 * wxcodestr and zfbcodestr fields.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.OpenAuthTask;
import com.quavalia.aka.dialogcustom.Dialog_Privacy;
import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.PermissionsUtils;
import com.quavalia.util.WebServiceHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.HashMap;

import net.sf.json.JSONObject;

//登录页面
public class LoginActivity extends BaseActivity {

	private ImageView ige_wx;
	private ImageView ige_qq;
	private ImageView ige_zfb;

	private TextView tv_regist;
	private TextView tv_login;
	private TextView tv_forget_psw;

	private TextView tv_yhxy;
	private TextView tv_yszc;

	/**
	 * Points at the current instance so that the static weixinshqResult can forward a code to it;
	 * it is set in onCreate and cleared in onDestroy.
	 */
	private static LoginActivity activity;

	private EditText account; // 账号
	private EditText psw; // 密码
	private CheckBox rem_pw; // 记住密码
	private CheckBox chb_argee;// 同意协议 隐私政策
	private ayun_app myda;
	private Context mContext;
	private String Tag_LoginActivity = "LoginActivity";
	/**
	 * Holds the Alipay auth code between zfbtestList and the worker thread that reads it;
	 * wxcodestr plays the same role for WeChat.
	 */
	private String zfbcodestr = "";
	private String wxcodestr = "";

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may show toasts and dismiss dialogs. It must stay declared above the three MyRunnable
	 * fields, because field initializers run in order and those fields pass mHandler in. Codes
	 * without a case, such as 222 and 444, fall through the switch and are dropped.
	 */
	protected Handler mHandler = new Handler() { // android.os.Handler
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 111:// 支付宝
					getzfbcode(msg.obj.toString().trim());
					break;
				case 333:// 微信
					getwxcode(msg.obj.toString().trim());
					break;
				case 555:// 登录
					dissDilog();
					SuccessResult(msg.obj.toString().trim());
					break;
				case 666:// 登录失败
					dissDilog();
					Toast.makeText(LoginActivity.this, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	// 链接微信
	MyRunnable wxauthrunnable = new MyRunnable(333, 444, mHandler, new IThreadCallback() {

		// Runs on the worker thread: it copies the current wxcodestr, wraps it with an empty key
		// and userid in a JSON request and posts it as wxAuth. The returned object reaches
		// mHandler as case 333, which matches the first code given to MyRunnable.
		@Override
		public Object doInThread() throws Exception {
			Object object = null;
			net.sf.json.JSONObject request = new net.sf.json.JSONObject();
			String tcodestr = wxcodestr;
			request.put("key", "");
			request.put("userid", "");
			request.put("code", tcodestr);
			Object Ob = WebServiceHelper.sendPost("", "wxAuth", request.toString());
			object = Ob;
			return object;
		}
	});

	/**
	 * Parses the wxAuth reply. Empty-looking replies (null, "", "{}", "[]", "[null]") and replies
	 * whose errorCode is anything but S0000 are ignored without a message. Only an exception while
	 * parsing or reading a field shows the failure toast.
	 */
	private void getwxcode(String string) {
		try {
			if (string == null || string.toString().equals("") || string.toString().equals("{}") || string.toString().equals("[]") || string.toString().equals("[null]")) {

			} else {
				net.sf.json.JSONObject jsonObjectGW = new net.sf.json.JSONObject(string);
				if (jsonObjectGW.getString("errorCode").equals("S0000")) {
					// 请求新数据服务器返回 成功
					int status = jsonObjectGW.getInt("status");
					String msg = jsonObjectGW.getString("msg");
					String userid = jsonObjectGW.getString("userid");
					String keystr = jsonObjectGW.getString("key");
					gonewmain(status, userid, keystr);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(LoginActivity.this, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	private void shqback(String json) {
		getwxjson(json);
	}

	/**
	 * Continues only when result is "0" and a live instance exists, passing the code through
	 * shqback and getwxjson to wxauthcode. Any other result, or a call after onDestroy has cleared
	 * activity, is dropped. result must not be null.
	 */
	public static void weixinshqResult(String result, String code) {
		if (result.equals("0") && activity != null) {
			activity.shqback(code);
		}
	}

	/**
	 * Stores the code in the field before starting the thread, because the runnable reads
	 * wxcodestr rather than taking a parameter. Each call replaces mThread with a new Thread.
	 */
	private void wxauthcode(String wxcodestr) {
		this.wxcodestr = wxcodestr;
		mThread = new Thread(wxauthrunnable);
		mThread.start();
	}

	public void getwxjson(String code) {
		wxauthcode(code);
	}

	/**
	 * Shared by both authorization paths. status is stored as text, so 2 becomes "2". tlogin is
	 * only ever set to true here, when the remember box is ticked; an unticked box leaves any
	 * earlier value in place.
	 */
	private void gonewmain(int status, String userid, String key) {
		setSharedPreferences("status", status + "");
		setSharedPreferences("islogin", "islogin");
		setSharedPreferences("userid", userid);
		setSharedPreferences("encryption_key", key);

		rem_pw = (CheckBox) findViewById(R.id.auto_save_password);
		if (rem_pw.isChecked())
			setSharedPreferencestBoolean("tlogin", true); // 保存选中状态值
		goMainTabActivity();
	}

	// 链接支付宝
	MyRunnable zfbTestrunnable = new MyRunnable(111, 222, mHandler, new IThreadCallback() {

		// Same request shape as the WeChat runnable, but it reads zfbcodestr and posts aliAuth;
		// the reply arrives as case 111.
		@Override
		public Object doInThread() throws Exception {
			Object object = null;
			net.sf.json.JSONObject request = new net.sf.json.JSONObject();
			String tcodestr = zfbcodestr;
			request.put("key", "");
			request.put("userid", "");
			request.put("code", tcodestr);
			Object Ob = WebServiceHelper.sendPost("", "aliAuth", request.toString());
			object = Ob;
			return object;
		}
	});

	/**
	 * Parses the aliAuth reply with the same rules as getwxcode, except that an exception is only
	 * printed and no toast is shown.
	 */
	private void getzfbcode(String string) {
		try {
			if (string == null || string.toString().equals("") || string.toString().equals("{}") || string.toString().equals("[]") || string.toString().equals("[null]")) {

			} else {
				net.sf.json.JSONObject jsonObjectGW = new net.sf.json.JSONObject(string);
				if (jsonObjectGW.getString("errorCode").equals("S0000")) {
					// 请求新数据服务器返回 成功
					int status = jsonObjectGW.getInt("status");
					String msg = jsonObjectGW.getString("msg");
					String userid = jsonObjectGW.getString("userid");
					String keystr = jsonObjectGW.getString("key");
					gonewmain(status, userid, keystr);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	private void zfbtestList(String zfbcodestr) {
		this.zfbcodestr = zfbcodestr;
		mThread = new Thread(zfbTestrunnable);
		mThread.start();
	}

	/**
	 * Receives the Alipay authorization outcome. Result code 9000 is the success case, and any
	 * other code ends the flow silently. On success, the auth_code from extraData starts the
	 * aliAuth request.
	 */
	private OpenAuthTask.Callback callback = new OpenAuthTask.Callback() {

		@Override
		public void onResult(int resultCode, String resultStr, Bundle extraData) {
			// 授权成功
			if (resultCode == 9000) {
				String authCode = extraData.getString("auth_code");
				zfbtestList(authCode);
			}

		}
	};

	// 发起授权
	public void auth() {
		// The authorization page URL goes to the SDK under the url key. The outcome is delivered
		// to callback rather than returned from execute.
		String uri = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" + "YOUR_ALIPAY_APP_ID" + "&scope=auth_user&state=" + "202302212124";
		HashMap<String, String> bizParams = new HashMap<String, String>();
		bizParams.put("url", uri);
		OpenAuthTask task = new OpenAuthTask(this);
		task.execute("com.quavalia.aka.LoginActivity", OpenAuthTask.BizType.AccountAuth, bizParams, callback, true);
	}

	private void api_operation() {
		// Registers the app with the WeChat API and sends an authorization request with scope
		// snsapi_userinfo. sendReq only starts the flow; weixinshqResult is the entry in this
		// class that takes a code and continues the login.
		final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo";
		api.sendReq(req);

	}

	/**
	 * Shown by setquanxian until the user agrees. The choice is saved as ysqxfirst: agreeing
	 * stores true so the dialog is skipped next time, and disagreeing stores false and closes the
	 * login screen.
	 */
	private void showPrivacy() {
		final Dialog_Privacy dialog = new Dialog_Privacy(this);
		TextView tv_info = (TextView) dialog.findViewById(R.id.tv_privacy_tips); //将布局文件中的控件定义对象
		TextView mDisagree = (TextView) dialog.findViewById(R.id.btn_exit);
		TextView mAgree = (TextView) dialog.findViewById(R.id.btn_enter);
		dialog.show();

		String leftstr = getResources().getString(R.string.privacy_tips);// 提示全文
		String key1 = getResources().getString(R.string.privacy_tips_key1);  //要设置成超链接的文字
		String key2 = getResources().getString(R.string.privacy_tips_key2);  //要设置成超链接的文字
		// Both link phrases must occur inside privacy_tips, because indexOf gives -1 otherwise and
		// setSpan rejects a negative start. For example, in the text 阅读《用户协议》 the key 《用户协议》
		// starts at 2, and the span covers 2 to 8.
		int key1Index = leftstr.indexOf(key1);
		int key2Index = leftstr.indexOf(key2);

		SpannableString spStr = new SpannableString(leftstr);
		//设置文字的前景色
		spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), key1Index, key1.length() + key1Index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), key2Index, key2.length() + key2Index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		//设置字体大小
		spStr.setSpan(new AbsoluteSizeSpan(18, true), key1Index, key1.length() + key1Index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		spStr.setSpan(new AbsoluteSizeSpan(18, true), key2Index, key2.length() + key2Index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		// Each ClickableSpan opens the matching page: the first phrase opens the user agreement
		// and the second opens the privacy policy.
		spStr.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				yhxyysqx(0);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				//去下划线
				ds.setUnderlineText(false);
			}

		}, key1Index, key1.length() + key1Index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		spStr.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				yhxyysqx(1);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				//去下划线
				ds.setUnderlineText(false);
			}

		}, key2Index, key2.length() + key2Index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		// A transparent highlight hides the tap background, and LinkMovementMethod is what lets
		// the ClickableSpans receive clicks.
		tv_info.setHighlightColor(Color.TRANSPARENT);
		tv_info.setMovementMethod(LinkMovementMethod.getInstance());
		tv_info.setText(spStr);
		Display d = this.getWindowManager().getDefaultDisplay(); //,取屏幕宽度
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();   //获取对话框窗体属性
		// The cast truncates, so a 1080-pixel-wide display gives 864 and a 1079-pixel one gives
		// 863.
		lp.width = (int) (d.getWidth() * 0.8);    //设置为屏幕宽度的80%
		dialog.getWindow().setAttributes(lp);    //设置窗体的大小
		mDisagree.setOnClickListener(new View.OnClickListener() {

			@Override

			public void onClick(View arg0) {
				dialog.dismiss();
				setSharedPreferencestBoolean("ysqxfirst",false);
				LoginActivity.this.finish();
			}
		});
		mAgree.setOnClickListener(new View.OnClickListener() {

			@Override

			public void onClick(View arg0) {
				dialog.dismiss();
				setSharedPreferencestBoolean("ysqxfirst",true);
			}
		});
	}

	//type 打开网页类型 0= 用户协议 1= 隐私政策
	private void yhxyysqx(int type) {
		// A type other than 0 or 1 still starts SmsWebActivity, but with no title or url extras.
		// The transition is set right after startActivity so that it applies to this launch.
		Intent intent = new Intent(LoginActivity.this, SmsWebActivity.class);
		switch (type) {
			case 0: //用户协议
				intent.putExtra("title", "用户协议");
				intent.putExtra("url", "https://app.example/xieyi/yhxy.html");
				break;
			case 1: //隐私政策
				intent.putExtra("title", "隐私政策");
				intent.putExtra("url", "https://app.example/xieyi/yinsi.html");
				break;
		}
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Called from mHandler case 555 with the login reply. islogin is written before the flag is
	 * checked and reset to an empty string when flag is not SUCCESSED, so a failed login leaves it
	 * cleared. On success, the user id, key and uhlist are stored before leaving for the main
	 * screen.
	 */
	@Override
	public void SuccessResult(Object object) {
		JSONObject jsonObject = JSONObject.fromString(object.toString());
		setSharedPreferences("islogin", "islogin");
		if (jsonObject.get("flag").equals("SUCCESSED")) {// 正确返回
			setSharedPreferences("userid", jsonObject.getString("userid"));
			setSharedPreferences("encryption_key", jsonObject.getString("key"));
			setSharedPreferences("User_household", jsonObject.getString("uhlist"));

			rem_pw = (CheckBox) findViewById(R.id.auto_save_password);
			if (rem_pw.isChecked())
				setSharedPreferencestBoolean("tlogin", true); // 保存选中状态值
			goMainTabActivity();
		} else {
			new CustomDialog.Builder(LoginActivity.this, "用户名或者密码错误！").create().show();
			setSharedPreferences("islogin", "");
		}

	}

	/**
	 * Worker for password login. The account is always saved, which is what initView prefills next
	 * time. The password and auto_save_password are saved only when the remember box is ticked.
	 * mHandler handles the login reply as case 555 and treats 666 as failure.
	 */
	MyRunnable runnable = new MyRunnable(555, 666, mHandler, new IThreadCallback() {

		@Override
		public Object doInThread() throws Exception {
			Object object = null;
			String str = account.getText().toString().trim();
			setSharedPreferences("account", str);
			rem_pw = (CheckBox) findViewById(R.id.auto_save_password);
			if (rem_pw.isChecked()) {
				String str2 = psw.getText().toString().trim();
				setSharedPreferences("password", str2);
				setSharedPreferencestBoolean("auto_save_password", true);
			}
			net.sf.json.JSONObject request = new net.sf.json.JSONObject();
			request.put("account", account.getText().toString().trim());
			request.put("psw", psw.getText().toString().trim());
			Object Ob = WebServiceHelper.webService(request.toString(), "login");
			object = Ob;
			return object;
		}
	});

	/**
	 * Login taps go through showRequestDialog, which checks the agreement box and both inputs
	 * before starting the worker.
	 */
	View.OnClickListener tv_login_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 登陆按钮
			showRequestDialog();
		}
	};

	View.OnClickListener tv_regist_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 注册 按钮
			goRegisterActivity();
		}
	};

	View.OnClickListener tv_forget_psw_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 忘记密码
			forgetPsw();
		}
	};
	View.OnClickListener tv_yhxy_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 用户协议
			yhxyysqx(0);
		}
	};
	View.OnClickListener tv_yszc_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			//隐私政策
			yhxyysqx(1);
		}
	};

	/**
	 * The Alipay and WeChat buttons, like the login button, only show a toast until the agreement
	 * box is ticked.
	 */
	View.OnClickListener ige_zfb_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			//支付宝
			if (chb_argee.isChecked()) {
				auth();
			} else {
				Toast.makeText(getApplicationContext(), "请先打勾“ 我已阅读并同意《用户协议》、《隐私政策》 ”。", Toast.LENGTH_SHORT).show();
			}
		}
	};

	View.OnClickListener ige_wx_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			//微信
			if (chb_argee.isChecked()) {
				api_operation();
			} else {
				Toast.makeText(getApplicationContext(), "请先打勾“ 我已阅读并同意《用户协议》、《隐私政策》 ”。", Toast.LENGTH_SHORT).show();
			}
		}
	};

	private void setyinshiquanxian() {
	}

	/**
	 * Wires views and listeners. The account field is prefilled from the stored account. The
	 * remember box starts ticked and the agreement box unticked, so every visit needs the
	 * agreement ticked again before any login.
	 */
	public void initView() {
		ige_wx = (ImageView) findViewById(R.id.loginnew_ige_wx);
		ige_qq = (ImageView) findViewById(R.id.loginnew_ige_qq);
		ige_zfb = (ImageView) findViewById(R.id.loginnew_ige_zfb);

		tv_regist = (TextView) findViewById(R.id.login_new_tv_regist);
		tv_login = (TextView) findViewById(R.id.login_new_tv_login);
		tv_forget_psw = (TextView) findViewById(R.id.login_new_tv_forget_psw);

		String tString = getSpStringForKey("account");
		account = (EditText) findViewById(R.id.accounts);
		psw = (EditText) findViewById(R.id.password);
		account.setText(tString);

		rem_pw = (CheckBox) findViewById(R.id.auto_save_password);
		rem_pw.setChecked(true);

		chb_argee = (CheckBox) findViewById(R.id.loginnew_auto_agree);
		chb_argee.setChecked(false);

		tv_yhxy = (TextView) findViewById(R.id.loginnew_tv_yhxy);
		tv_yszc = (TextView) findViewById(R.id.loginnew_tv_yszc);

		tv_yhxy.setOnClickListener(tv_yhxy_onclick);
		tv_yszc.setOnClickListener(tv_yszc_onclick);

		tv_regist.setOnClickListener(tv_regist_onclick);
		tv_login.setOnClickListener(tv_login_onclick);
		tv_forget_psw.setOnClickListener(tv_forget_psw_onclick);
		ige_wx.setOnClickListener(ige_wx_onclick);
		ige_zfb.setOnClickListener(ige_zfb_onclick);

		mguanggaoHandler = new Handler();
		mguanggaoHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
			}
		}, 5000L);

	};

	public void forgetPsw() {
		Intent intentForgetPsw = new Intent();
		intentForgetPsw.setClass(LoginActivity.this, FgPswPhoneActivity.class);
		startActivity(intentForgetPsw);
	}

	public void goRegisterActivity() {
		Intent intentreg = new Intent();
		intentreg.setClass(LoginActivity.this, VerifyPhoneActivity.class);
		startActivity(intentreg);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	/**
	 * Resets six broadcast flags on the application object and creates the app folder under
	 * external storage; mkdirs also creates any missing parent folders. It runs on each login
	 * attempt that passes the agreement check, before the inputs are validated.
	 */
	public void initsdkdirs() {
		myda.AYun_IsCloudComBroadSendCom = false;
		myda.AYun_IsUdpAudioBroadSendCom = false;
		myda.AYun_IsUdpVideoBroadSendCom = false;
		myda.AYun_IsCloudComBroadOK = false;
		myda.AYun_IsUdpAudioBroadOK = false;
		myda.AYun_IsUdpVideoBroadOK = false;

		File file3 = new File(Environment.getExternalStorageDirectory()
				+ myda.AYun_Dir_Str + myda.AYun_Dir_akayun);

		if (!file3.exists()) {
			file3.mkdirs();
		}
	}

	/**
	 * The checks run in order: agreement box, then empty account, then empty password. Only when
	 * all pass does the progress dialog open and the worker start. Inputs are trimmed, so a
	 * password of spaces counts as empty. The dialog is cancelable, and cancelling it does not
	 * stop the worker thread.
	 */
	private void showRequestDialog() {
		if (chb_argee.isChecked()) {
			initsdkdirs();
			String lokaccount = account.getText().toString().trim();
			String lokpsw = psw.getText().toString().trim();

			if (lokaccount.equals("")) {
				new CustomDialog.Builder(LoginActivity.this, "请输入手机号!").create().show();
			} else if (lokpsw.equals("")) {
				new CustomDialog.Builder(LoginActivity.this, "请输入密码!").create().show();
			} else {
				try {

					dialog = ProgressDialog.show(
							this,
							"",
							"登录中，请稍等 …",
							true, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				new Thread(runnable).start();
			}
		} else {
			Toast.makeText(getApplicationContext(), "请先打勾“ 我已阅读并同意《用户协议》、《隐私政策》 ”。", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The firstlogin extra is set to "1", and finish() closes the login screen once the main
	 * screen is started.
	 */
	public void goMainTabActivity() {
		Intent main = new Intent();
		main.setClass(LoginActivity.this, NewakaMain.class);
		main.putExtra("firstlogin", "1");
		startActivity(main);
		finish();
	}

	//广告显示界面
	protected Handler mguanggaoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before initView looks up views. The preferences object on the
		// application config is assigned before initView and setquanxian read stored values.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_new);
		setWindowStatus();
		myda = (ayun_app) getApplication();
		mContext = this;
		activity = this;

		myda.AYun_rw_config.preferences = getSharedPreferences(myda.AYun_RW_Name, 0);
		initView();
		setquanxian();
	}

	@Override
	public void onDestroy() {
		// Cleared only if it still points here, so destroying an older instance after a newer one
		// has started does not wipe the newer reference.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	private void setquanxian() {
		// A missing value (null) and false both show the privacy dialog, so it keeps appearing
		// until the user agrees once.
		Boolean ysqxfirst = getSpBooleanForKey("ysqxfirst");
		Log.d(Tag_LoginActivity, "ysqxfirst_bl= " + ysqxfirst);
		if (ysqxfirst == null || !ysqxfirst) {
			showPrivacy();// 首次进入显示
		}
	}

}
