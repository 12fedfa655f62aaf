/*
 * A menu screen that opens other screens. onCreate sets the layout and window status, then
 * initviewok binds each menu row and both back controls to the listeners declared as fields. Each
 * row listener starts its target activity and then plays a slide from the right. The user row is
 * the only one that expects a result, and it also clears the "myaka" entry in the push state kept
 * in shared preferences. No background request is made, so SuccessResult has nothing to handle.
 */
package com.quavalia.aka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quavalia.common.BaseActivity;

import net.sf.json.JSONObject;

public class MenuItemActivity extends BaseActivity {

	private String Tag_MenuItemActivity = "MenuItemActivity";
	
	private LinearLayout menu_user;
	private LinearLayout menu_pay;
	private LinearLayout menu_tuijian;
	private LinearLayout menu_hezuo;
	private LinearLayout menu_my;
	private RelativeLayout my_back;
	private Button my_back1;
	/**
	 * 我的埃克
	 */
	View.OnClickListener userOnclick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			// Starts with request code 0 and passes the extra "resultCode" = 1. Any result comes
			// back through this activity's onActivityResult.
			intent.setClass(MenuItemActivity.this, UserRequestActivity.class);
			intent.putExtra("resultCode", 1);
			startActivityForResult(intent, 0);
			// The transition has to be set right after startActivity, or Android ignores it. The
			// same order is used in every listener below.
			MenuItemActivity.this.overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
			// Runs after the new screen is launched, so the stored flag is reset whenever this row
			// is tapped.
			changePush("myaka");
		}
	};

	/**
	 * 车位费缴费
	 */
	View.OnClickListener payOnclick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(MenuItemActivity.this, MyPayActivity.class);
			startActivity(intent);
			MenuItemActivity.this.overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);

		}
	};

	/**
	 * 开发者推荐
	 */
	View.OnClickListener tuijianOnclick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(MenuItemActivity.this, RecommendActivity.class);
			startActivity(intent);
			MenuItemActivity.this.overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
		}
	};

	/**
	 * 商务合作
	 */
	View.OnClickListener hezuoOnclick = new View.OnClickListener() {
		public void onClick(View v) {
			// SmsWebActivity receives a "title" and a "url" extra, which it reads to decide what
			// to display.
			Intent intent = new Intent(MenuItemActivity.this, SmsWebActivity.class);
			intent.putExtra("title","商务合作");
			intent.putExtra("url","http://help.example/page/shangwhz.jsp");
			startActivity(intent);
			MenuItemActivity.this.overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
		}
	};
	/**
	 * 我的
	 */
	View.OnClickListener myOnclick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(MenuItemActivity.this, MyUserActivity.class);
			startActivity(intent);
			MenuItemActivity.this.overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
		}
	};

	/**
	 * One listener serves both the back button and the back layout, so tapping either finishes
	 * this screen.
	 */
	View.OnClickListener my_backOnclick = new View.OnClickListener() {
		public void onClick(View v) {
			MenuItemActivity.this.finish();
		}
	};

	/**
	 * Reads the JSON text stored under "pushList", sets the given key to "0", and writes the whole
	 * object back, keeping the other keys. For example, {"myaka":"1","b":"1"} becomes
	 * {"myaka":"0","b":"1"}. When nothing is stored, or the value is empty, nothing is written, so
	 * this never creates the entry.
	 */
	public void changePush(String key) {
		String pushList = getSpStringForKey("pushList");
		if (pushList != null && !pushList.equals("")) {
			JSONObject push = JSONObject.fromString(pushList);
			push.put(key, "0");
			setSharedPreferences("pushList", push.toString());
		}
	}

	/**
	 * 初始化
	 */
	private void initviewok() {

		// Must run after setContentView. Before that, findViewById returns null and the
		// setOnClickListener calls throw.
		my_back1 = (Button) this.findViewById(R.id.my_back1);
		my_back1.setOnClickListener(my_backOnclick);
		my_back = (RelativeLayout) this.findViewById(R.id.my_back);
		my_back.setOnClickListener(my_backOnclick);
		menu_user = (LinearLayout) this.findViewById(R.id.menu_user);
		menu_user.setOnClickListener(userOnclick);
		menu_pay = (LinearLayout) this.findViewById(R.id.menu_pay);
		menu_pay.setOnClickListener(payOnclick);
		menu_tuijian = (LinearLayout) this.findViewById(R.id.menu_tuijian);
		menu_tuijian.setOnClickListener(tuijianOnclick);
		menu_hezuo = (LinearLayout) this.findViewById(R.id.menu_hezuo);
		menu_hezuo.setOnClickListener(hezuoOnclick);
		menu_my = (LinearLayout) this.findViewById(R.id.menu_my);
		menu_my.setOnClickListener(myOnclick);

	}

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_menu_item);
		setWindowStatus();
		initviewok();

	}

	@Override
	public void SuccessResult(Object data) {

	}
}
