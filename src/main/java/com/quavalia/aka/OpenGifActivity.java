/*
 * Shows the opengif layout. Each creation stores the new instance in the static intenface field,
 * replacing any earlier one.
 */
package com.quavalia.aka;

import android.app.Activity;
import android.os.Bundle;

import com.quavalia.common.BaseActivity;

/**
 * 界面存在
 */
public class OpenGifActivity extends BaseActivity {
	public static Activity intenface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.opengif);
		intenface = this;
	}

	@Override
	public void SuccessResult(Object result) {

	}

}
