package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Umeng push SDK's vendor-channel click activity (no push service here).
 * A plain Activity: a push message handed in by intent reaches onMessage, as the real one does.
 */
public class UmengNotifyClickActivity extends Activity {

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		onMessage(intent);
	}

	public void onMessage(Intent intent) {
	}
}
