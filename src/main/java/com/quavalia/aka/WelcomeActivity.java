/*
 * Startup screen that picks the next screen from stored preferences. If "tlogin" is true it opens
 * NewakaMain after 150 ms. If "islogin" holds "islogin", init either goes to login after 500 ms or
 * runs a background login with the stored account and password. Otherwise it shows the skip label,
 * shows the privacy dialog unless consent is stored as true, and turns a leftward fling into a
 * move to WelcomeActivity1. The background login's outcome arrives in SuccessResult or
 * failureResult, which choose the main screen or LoginActivity. Consent is kept under "ysqxfirst"
 * through the inherited preference helpers.
 */
package com.quavalia.aka;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.dialogcustom.Dialog_Privacy;
import com.quavalia.aka.dialogcustom.dg_first;
import com.quavalia.common.BaseActivity;
import com.quavalia.common.DelayThread;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;
import com.quavalia.util.YszcDialog;

import net.sf.json.JSONObject;

public class WelcomeActivity extends BaseActivity {
	private Context mContext;
	private ayun_app app;
	private String Tag_WelcomActivity = "WelcomeActivity";
	private TextView tv_tiaoguo;
	private LinearLayout welcome;
	private GestureDetector gestureDetector;
	/**
	 * Action codes that onFling passes to doResult.
	 */
	private final int RIGHT = 0;
	private final int LEFT = 1;

	/**
	 * Built lazily by dgfirst_test and reused on later calls.
	 */
	private dg_first.Builder dg_first = null;

	/**
	 * Shows the privacy dialog with two key phrases in the tips text turned into blue, 18 dp,
	 * clickable links to the agreement pages. It sizes the dialog to 80% of the screen width and
	 * stores the user's choice under ysqxfirst.
	 */
	private void showPrivacy() {
		Dialog_Privacy dialog_privacy = new Dialog_Privacy(this);
		TextView tv_text = (TextView) dialog_privacy.findViewById(R.id.tv_privacy_tips);
		TextView btn_exit = (TextView) dialog_privacy.findViewById(R.id.btn_exit);
		TextView btn_enter = (TextView) dialog_privacy.findViewById(R.id.btn_enter);

		dialog_privacy.show();

		String string = getResources().getString(R.string.privacy_tips);
		// Each span starts at the key phrase's indexOf position and ends that many characters
		// later: a key at index 10 of length 6 covers 10 to 16. Both key strings must therefore
		// occur in the tips text.
		int skip1 = getResources().getString(R.string.privacy_tips_key1).length();
		int index1 = string.indexOf(getResources().getString(R.string.privacy_tips_key1));
		int skip2 = getResources().getString(R.string.privacy_tips_key2).length();
		int index2 = string.indexOf(getResources().getString(R.string.privacy_tips_key2));

		SpannableString styledText = new SpannableString(string);
		styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), index1, index1 + skip1,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), index2, index2 + skip2,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		styledText.setSpan(new AbsoluteSizeSpan(18, true), index1, index1 + skip1,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		styledText.setSpan(new AbsoluteSizeSpan(18, true), index2, index2 + skip2,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		// Tapping the first phrase opens page 0 and tapping the second opens page 1.
		ClickableSpan clickableSpan1 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				yhxyysqx(0);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false); // 去除超链接的下划线
			}
		};
		styledText.setSpan(clickableSpan1, index1, index1 + skip1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		ClickableSpan clickableSpan2 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				yhxyysqx(1);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false); // 去除超链接的下划线
			}
		};
		styledText.setSpan(clickableSpan2, index2, index2 + skip2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		// LinkMovementMethod is what delivers taps to the ClickableSpans; the transparent
		// highlight hides the pressed-link colour.
		tv_text.setHighlightColor(Color.TRANSPARENT);
		tv_text.setMovementMethod(LinkMovementMethod.getInstance());
		tv_text.setText(styledText);

		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = dialog_privacy.getWindow().getAttributes();
		// For example, a display 1080 px wide gives a dialog 864 px wide.
		layoutParams.width = (int) (display.getWidth() * 0.8);
		dialog_privacy.getWindow().setAttributes(layoutParams);

		// Refusing stores false, so the dialog appears again next launch, and closes this screen.
		btn_exit.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog_privacy.dismiss();
				setSharedPreferencestBoolean("ysqxfirst", false);
				finish();
			}
		});

		btn_enter.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog_privacy.dismiss();
				// Storing true makes setquanxian skip the dialog on later launches.
				setSharedPreferencestBoolean("ysqxfirst", true);
			}
		});
	}

	private void dgfirst_cancel() {
		if (dg_first != null) {
			dg_first.create().dismiss();
		}
	}

	/**
	 * Builds the consent dialog once, then sets its title, message and activity on every call;
	 * both buttons go through dgfirst_cancel. Any exception is printed and the dialog is not
	 * shown.
	 */
	private void dgfirst_test() {
		try {
			if (dg_first == null) {
				dg_first = new dg_first.Builder(this, "  感谢您使用a卡APP，在您使用本软件过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您仔细阅读《服务协议》与《隐私政策》，并确定完全了解我们对您个人信息的处理规则。如同意《服务协议》与《隐私政策》，请点击“同意”开始使用a卡，我们会尽全力保护您的个人信息安全。");
			}
			dg_first.setTitle("a卡服务协议与隐私政策");
			dg_first.setMessage("  感谢您使用a卡APP，在您使用本软件过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您仔细阅读《服务协议》与《隐私政策》，并确定完全了解我们对您个人信息的处理规则。如同意《服务协议》与《隐私政策》，请点击“同意”开始使用a卡，我们会尽全力保护您的个人信息安全。");
			dg_first.setmActivity(WelcomeActivity.this);

			dg_first.setPositiveBtnOnclick("同意", new OnClickListener() {
				@Override
				public void onClick(View v) {
					dgfirst_cancel();
				}
			});
			dg_first.setNegativeBtnOnclick("不同意", new OnClickListener() {
				@Override
				public void onClick(View v) {
					dgfirst_cancel();
				}
			});

			dg_first.create().show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The Integer is unboxed by the switch, so it must not be null; 0 and 1 choose the page as in
	 * showPrivacy.
	 */
	private void yhxyysqx(Integer id) {
		Intent intent = null;
		intent = new Intent(WelcomeActivity.this, SmsWebActivity.class);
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
		WelcomeActivity.this.startActivity(intent);
		WelcomeActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Consent dialog built with YszcDialog: refusing stores false and finishes, agreeing stores
	 * true, and the two link buttons open the agreement pages.
	 */
	private void setyinshiquanxian() {
		YszcDialog.Builder builder = new YszcDialog.Builder(this,
				"请你务必阅读、充分理解\n隐私权限，包括但不限于\n向你提供内容分享，通讯\n服务，操作日志等其他信息。\n你可以在“设置”中查阅隐\n私权限并了解详细信息。如\n你同意，请点击“同意”开\n始接受我们的服务。", "《用户协议》", "《隐私政策》");
		// 设置对话框的标题
		builder.setTitle("隐私权限");
		// 调用setMessage()方法设置消息框的内容
		builder.setMessage("请你务必阅读、充分理解\n隐私权限，包括但不限于\n向你提供内容分享，通讯\n服务，操作日志等其他信息。\n你可以在“设置”中查阅隐\n私权限并了解详细信息。如\n你同意，请点击“同意”开\n始接受我们的服务。");

		// 调用setNegativeButton()方法给按钮设置文字及监听
		builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				setSharedPreferencestBoolean("ysqxfirst", false);
				finish();
			}
		});

		// 在底部设置按钮
		// 调用setPositiveButton()方法给按钮设置文字及监听
		builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				setSharedPreferencestBoolean("ysqxfirst", true);
			}
		});

		builder.setyhxyButton("《用户协议》", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				yhxyysqx(0);
			}
		});
		builder.setyszcButton("《隐私政策》", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				yhxyysqx(1);
			}
		});

		// 通过create()方法创建对话框
		// 通过show()方法显示对话框
		builder.create().show();
	}

	/**
	 * A missing value or a stored false both show the privacy dialog; only a stored true skips it.
	 */
	private void setquanxian() {
		Boolean ysqxfirst_bl = getSpBooleanForKey("ysqxfirst");
		Log.d(Tag_WelcomActivity, "ysqxfirst_bl= " + ysqxfirst_bl);
		if (ysqxfirst_bl == null || (ysqxfirst_bl != null && !ysqxfirst_bl)) {
			showPrivacy();
		}
	}



	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// The detector exists only on the path where "tlogin" is not true; without it, touches are
		// not consumed.
		if (gestureDetector != null) {
			return gestureDetector.onTouchEvent(e);
		}

		return false;
	}

	/**
	 * Both directions open WelcomeActivity1 and finish this screen, differing only in their
	 * animations; other codes do nothing.
	 */
	public void doResult(int action) {
		switch (action) {
		case RIGHT:// 从左向右滑动事件处理
			Intent intent1 = new Intent();
			intent1.setClass(this, WelcomeActivity1.class);
			startActivity(intent1);
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			finish();
			break;
		case LEFT:// 从右向左滑动事件处理
			Intent intent = new Intent();
			intent.setClass(this, WelcomeActivity1.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right1, R.anim.out_to_left1);
			finish();
			break;
		default:
			break;
		}

	}

	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Only a negative horizontal distance triggers a move, e.g. a fling from x 500 to x
			// 200 gives -300 and calls doResult(LEFT). Every fling is reported as handled.
			float x = e2.getX() - e1.getX();
			float y = e2.getY() - e1.getY();

			if (x < 0) {
				doResult(LEFT);
			}

			return true;
		}
	};

	/**
	 * Uses codes 0 and 1 with the mHandler inherited from BaseActivity. It sends
	 * {"account":...,"psw":...} built from the stored preferences to the "login" service.
	 */
	MyRunnable runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {

			String account = getSpStringForKey("account");
			String psw = getSpStringForKey("password");

			JSONObject jo = new JSONObject();
			jo.put("account", account);
			jo.put("psw", psw);
			return WebServiceHelper.webService(jo.toString(), "login");
		}
	});

	/**
	 * Only the flag "SUCCESSED" stores "uhlist" and opens the main screen; every other flag goes
	 * to login. A parse error is printed and also goes to login.
	 */
	@Override
	public void SuccessResult(Object msg) {
		try {
			JSONObject jo = JSONObject.fromString(msg.toString());
			Object flag = jo.get("flag");
			if (flag.equals("SUCCESSED")) {
				// The "uhlist" value is stored as a string under User_household before the main
				// screen opens.
				setSharedPreferences("User_household", jo.getString("uhlist"));
				goMain();
			} else {
				goLogin();
			}
		} catch (Exception e) {
			e.printStackTrace();
			goLogin();
		}
	}

	/**
	 * When auto_save_password is false, it shows the background and goes to login after 500 ms;
	 * otherwise it starts the stored-credential login runnable on a DelayThread.
	 */
	public void init() {
		Boolean setting_bl = getSpBooleanForKey("auto_save_password");

		if (!setting_bl) {
			welcome.setBackgroundResource(R.drawable.hy2);
			// mHandler is replaced only on this branch, which never starts the login runnable.
			mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					goLogin();
				}
			}, 500);
		} else {
			new DelayThread(runnable).start();
		}
	}

	/**
	 * Finishing keeps the back button from returning to this screen.
	 */
	public void goLogin() {
		Intent intent = new Intent();
		intent.setClass(WelcomeActivity.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	public void goMain() {
		{
			Intent intent = new Intent();
			intent.setClass(WelcomeActivity.this, NewakaMain.class);
			startActivity(intent);
			// Fade animation for the move to the main screen, applied right after startActivity.
			WelcomeActivity.this.overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in);
			finish();
		}
	}

	@Override
	public void failureResult(Object msg) {
		// Any failed login request falls back to the login screen.
		goLogin();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);

		setWindowStatus();
		app = (ayun_app) getApplication();
		mContext = this;
		welcome = (LinearLayout) findViewById(R.id.welcome);

		tv_tiaoguo = (TextView) this.findViewById(R.id.welcome_tv_tiaoguo);
		// Hidden by default and made visible only on the consent path.
		tv_tiaoguo.setVisibility(View.GONE);
		tv_tiaoguo.setOnClickListener(tv_tiaoguo_onclick);
		Boolean tlogin = getSpBooleanForKey("tlogin");
		// A true tlogin takes priority over islogin. In that case no gesture detector is created,
		// so flings are ignored.
		if (tlogin != null && tlogin) {
			tv_tiaoguo.setVisibility(View.GONE);
			welcome.setBackgroundResource(R.drawable.hy2);
			mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					goMain();
				}
			}, 150);

		} else {
			String islogin = getSpStringForKey("islogin");
			// The stored value must equal the literal "islogin" to count as logged in.
			if (islogin != null && islogin.equals("islogin")) {
				tv_tiaoguo.setVisibility(View.GONE);
				init();
			} else {
				tv_tiaoguo.setVisibility(View.VISIBLE);
				setquanxian();
			}

			int sdkVersion = Build.VERSION.SDK_INT;
			// On API levels above 9, permits every operation on this thread under StrictMode.
			if (sdkVersion > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			gestureDetector = new GestureDetector(this, onGestureListener);
		}
	}

	/**
	 * Skipping goes straight to the login screen.
	 */
	OnClickListener tv_tiaoguo_onclick = new OnClickListener() {
		public void onClick(View v) {
			goLogin();
		}
	};
}
