package com.quavalia.aka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quavalia.common.BaseActivity;

/**
 * The page that a swipe on the welcome screen opens: the app's logo and a button on to the
 * login screen.
 */
public class WelcomeActivity1 extends BaseActivity {

	@Override
	public void SuccessResult(Object object) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome1);
		findViewById(R.id.welcome1_btn_enter).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WelcomeActivity1.this, LoginActivity.class));
				finish();
			}
		});
	}
}
