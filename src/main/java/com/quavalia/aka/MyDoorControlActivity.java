/*
 * Door-access menu screen. Tapping the my-doors row opens MyaKaListActivity with a
 * slide-in-from-right transition, and the return button finishes the screen. It sends no requests,
 * so the inherited result callback is overridden with an empty body.
 */
package com.quavalia.aka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavalia.common.BaseActivity;

/**
 * 我的门禁
 */
public class MyDoorControlActivity extends BaseActivity {
	 private String Tag_MyDoorControlActivity = "MyDoorControlActivity";
	private LinearLayout ll_my_door, ll_add_door;
	
	@Override
	  public void SuccessResult(Object obj) {}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydoorcontrol);
		setWindowStatus();
		initView();
	}
   
	private void initView() {
		ll_my_door = (LinearLayout) findViewById(R.id.ll_my_door);
		ll_add_door = (LinearLayout) findViewById(R.id.ll_add_door);
		ll_my_door.setOnClickListener(doorClick);
		rBtn = (Button) findViewById(R.id.myaka_return_btn);
		rBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				finish();
			}
		});
	}
	private Button rBtn;
	/**
	 * Each tap starts a new list activity without finishing this one, so this screen stays on the
	 * back stack beneath it.
	 */
	View.OnClickListener doorClick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent mIntent = new Intent();
			mIntent.setClass(MyDoorControlActivity.this,
					MyaKaListActivity.class);
			MyDoorControlActivity.this.startActivity(mIntent);
			MyDoorControlActivity.this.overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
		}
	};

}
