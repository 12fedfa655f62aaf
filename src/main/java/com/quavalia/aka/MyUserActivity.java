/*
 * Account screen: each row opens another screen with a slide-in animation, and the logout row
 * clears the stored login state and restarts at LoginActivity in a fresh task. The skin row starts
 * new_qhpf for a result. Its reply sets ischangeok, which the back button and the back key share
 * through ischangesbacks. When ischangeok is set, the caller receives a result, with the result
 * code the caller supplied in its "resultCode" extra.
 */
package com.quavalia.aka;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavalia.aka.newaka.new_jrsh;
import com.quavalia.aka.newaka.new_qhpf;
import com.quavalia.common.BaseActivity;
import com.quavalia.util.CustomDialog1;

public class MyUserActivity extends BaseActivity {
	private String Tag_MyUserActivity = "MyUserActivity";
	private ImageView ige_fanhui;
	private LinearLayout ll_my_door, ll_my_ic, ll_use, ll_yszc, ll_fankui,
			ll_jf, ll_update, ll_login_out, ll_update_password, ll_mypf,
			ll_jrsh;

	/**
	 * Set only from the reply to wodepifu's request and reset in onCreate. When true, leaving the
	 * screen goes through finishoked instead of a plain finish().
	 */
	private boolean ischangeok = false;
	View.OnClickListener doorClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			Intent intent = new Intent();
			intent.setClass(MyUserActivity.this, MyaKaListActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};
	View.OnClickListener icClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			Intent intent = new Intent();
			intent.setClass(MyUserActivity.this, FamilycardActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};

	View.OnClickListener useOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			Intent intent = new Intent(MyUserActivity.this,
					SmsWebActivity.class);
			intent.putExtra("title", "小a告白");
			// SmsWebActivity gets its page only through the title and url extras, so another page
			// needs only new extra values here.
			intent.putExtra("url",
					"http://mp.weixin.qq.com/s?__biz=MzIzNDQ5MDM1NQ==&mid=100000406&idx=1&sn=eb3bcc02ba88e0cd2b7721409aab5074&chksm=68f4d20a5f835b1cabee7cabc3bba0c6f0973c3d3bfc4752bb24ae3df3bb4586d56456b94d2b#rd");
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};
	View.OnClickListener yszcOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			Intent intent = new Intent(MyUserActivity.this,
					SmsWebActivity.class);
			intent.putExtra("title", "隐私权限");
			intent.putExtra("url", "http://m.vendor.example/fuwu.jsp");
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};

	View.OnClickListener fankuiOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			Intent intent = new Intent();
			intent.setClass(MyUserActivity.this, FeedbackActivity.class);

			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};

	View.OnClickListener ll_mypf_Onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			wodepifu();
		}
	};
	View.OnClickListener ll_jrsh_Onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			jairenshenhe();
		}
	};
	View.OnClickListener jfOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			Intent intent = new Intent();
			intent.setClass(MyUserActivity.this, JfActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};

	View.OnClickListener updateOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(MyUserActivity.this, AboutActivityNew.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

		}
	};

	View.OnClickListener editpswOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(MyUserActivity.this, EditPswActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

		}
	};

	/**
	 * The dialog is built from the clicked view's context. Only the positive button changes stored
	 * state; the negative button just dismisses.
	 */
	View.OnClickListener loginoutOnclick = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			CustomDialog1.Builder build;
			build = new CustomDialog1.Builder(v.getContext());

			build.setTitle("退出登录")
					.setMessage("确定退出登录并且不再保存密码？")
					.setPositiveButton("是",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									// Stored state is cleared before LoginActivity starts.
									// Password and household are emptied, auto-save and tlogin are
									// turned off, and firstlogin becomes "1", so the next screen
									// sees a logged-out user.
									setSharedPreferences("password", "");
									setSharedPreferences("User_household", "");
									setSharedPreferencestBoolean(
											"auto_save_password", false);
									setSharedPreferencestBoolean("tlogin", false);
									setSharedPreferences("firstlogin", "1");

									Intent intent = new Intent(
											MyUserActivity.this,
											LoginActivity.class);
									// NEW_TASK with CLEAR_TASK removes every activity in the
									// current task, so pressing back on the login screen cannot
									// return to these account screens.
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_CLEAR_TASK);
									intent.putExtra("position", "");
									startActivity(intent);
									finish();
									if (dialog != null)
										dialog.dismiss();

								}
							}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create().show();
		}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press (repeat count 0) is taken here, so a result can be
		// set before finishing. Other keys and repeated back events go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			ischangesbacks();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sends back the launching intent itself with ischangeok added. The result code comes from the
	 * caller's "resultCode" extra, or 211 if that extra is absent. For example, a caller that
	 * passed resultCode 5 gets setResult(5, …) with ischangeok true.
	 */
	private void finishoked() {
		Intent intent = getIntent();
		intent.putExtra("ischangeok", ischangeok);
		setResult(getIntent().getIntExtra("resultCode", 211), intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 311 and 411 are the request code and the resultCode extra that wodepifu passes, so only
		// the skin screen's reply is read. A reply without extras throws inside the try and leaves
		// ischangeok unchanged.
		if (requestCode == 311 && resultCode == 411) {
			if (data != null) {
				try {
					Bundle bInfor = data.getExtras();
					ischangeok = bInfor.getBoolean("ischangeok");
				} catch (Exception err) {
					err.printStackTrace();
				}
			}
		}
	}

	View.OnClickListener my_backOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ischangesbacks();

		}
	};

	/**
	 * Every id looked up here must exist in activity_my_user. Otherwise findViewById returns null
	 * and the following setOnClickListener throws.
	 */
	private void initviewok() {
		ige_fanhui = (ImageView) findViewById(R.id.myuser_ige_fanhui);
		ige_fanhui.setOnClickListener(my_backOnclick);

		ll_my_door = (LinearLayout) findViewById(R.id.ll_my_door);
		ll_my_door.setOnClickListener(doorClick);
		ll_my_ic = (LinearLayout) findViewById(R.id.ll_my_ic);
		ll_my_ic.setOnClickListener(icClick);
		ll_use = (LinearLayout) findViewById(R.id.ll_use);
		ll_use.setOnClickListener(useOnclick);
		ll_yszc = (LinearLayout) findViewById(R.id.ll_yszc);
		ll_yszc.setOnClickListener(yszcOnclick);
		ll_fankui = (LinearLayout) findViewById(R.id.ll_fankui);
		ll_fankui.setOnClickListener(fankuiOnclick);
		ll_update = (LinearLayout) findViewById(R.id.ll_update);
		ll_update.setOnClickListener(updateOnclick);

		ll_update_password = (LinearLayout) findViewById(R.id.ll_update_password);
		ll_update_password.setOnClickListener(editpswOnclick);

		ll_login_out = (LinearLayout) findViewById(R.id.ll_login_out);
		ll_login_out.setOnClickListener(loginoutOnclick);
		ll_jf = (LinearLayout) findViewById(R.id.ll_jf);
		ll_jf.setOnClickListener(jfOnclick);

		ll_mypf = (LinearLayout) findViewById(R.id.ll_mypf);
		ll_mypf.setOnClickListener(ll_mypf_Onclick);

		ll_jrsh = (LinearLayout) findViewById(R.id.ll_jrsh);
		ll_jrsh.setOnClickListener(ll_jrsh_Onclick);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_user);
		setWindowStatus();
		// Each creation starts with no change to report, whatever happened on an earlier instance.
		ischangeok = false;
		initviewok();
	}

	/**
	 * The 411 extra and request code 311 must stay paired with the check in onActivityResult, or
	 * the skin change is never reported back.
	 */
	private void wodepifu() {
		Intent intent = new Intent();
		intent.setClass(MyUserActivity.this, new_qhpf.class);
		intent.putExtra("resultCode", 411);
		startActivityForResult(intent, 311);
		overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
	}

	/**
	 * Started without a result, so nothing from new_jrsh can change ischangeok.
	 */
	private void jairenshenhe() {
		Intent intent = new Intent();
		intent.setClass(MyUserActivity.this, new_jrsh.class);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
	}

	@SuppressWarnings({ "deprecation", "deprecation" })
	private void ischangesbacks() {

		if (ischangeok) {
			finishoked();
		} else {
			finish();
		}
	}

	/**
	 * Empty because this screen starts no background request that would report here.
	 */
	@Override
	public void SuccessResult(Object result) {

	}

}
