package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Umeng share SDK's DingTalk callback activity. DingTalk is not installed here,
 * so no response ever arrives: the activity closes at once, as the real one does after handing
 * a response on.
 */
public class DingCallBack extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
