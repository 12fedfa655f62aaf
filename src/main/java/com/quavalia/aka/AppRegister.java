/*
 * On every broadcast it receives, creates an IWXAPI through WXAPIFactory and registers the app
 * with it under the configured app id.
 */
package com.quavalia.aka;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
		// 将该app注册到微信
		msgApi.registerApp("YOUR_WX_APP_ID");
	}

}
