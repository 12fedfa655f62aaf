package com.quavalia.aka;

import android.os.Bundle;

import com.quavalia.common.BaseActivity;

/**
 * The main screen after a login.
 */
public class NewakaMain extends BaseActivity {

	public static NewakaMain activity;

	@Override
	public void SuccessResult(Object object) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newakamain);
		activity = this;
		if (getSpStringForKey("User_household_index").equals("")) {
			setSharedPreferences("User_household_index", "0");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activity == this) {
			activity = null;
		}
	}
}
