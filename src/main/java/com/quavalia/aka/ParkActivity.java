/*
 * Shows the park layout. The back button finishes the screen, and the pmonthcar view opens
 * MonthCarActivity using the 200 ms animation pair. No background request is made, so the
 * SuccessResult override has nothing to handle.
 */
package com.quavalia.aka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quavalia.common.BaseActivity;

public class ParkActivity extends BaseActivity {
	private String Tag_ParkActivity = "ParkActivity";
	private View pmonthcar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.park);
		((Button) findViewById(R.id.park_back))
				.setOnClickListener(backonclick);
		pmonthcar = findViewById(R.id.pmonthcar);
		pmonthcar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ParkActivity.this, MonthCarActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_left200,
						R.anim.out_from_right200);
			}
		});
	}

	/**
	 * Finishes without setting a result, so a caller waiting for one would get a cancelled result.
	 */
	Button.OnClickListener backonclick = new Button.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	public void SuccessResult(Object result) {

	}

}
