/*
 * A broadcast receiver whose onReceive does nothing, so every broadcast delivered to it is
 * ignored.
 */
package com.quavalia.aka;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationClickReceiver extends BroadcastReceiver {

	private static final String TAG = "MyNoclickrecv";

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
