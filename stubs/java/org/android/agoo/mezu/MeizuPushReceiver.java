package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Umeng/Agoo Meizu push channel receiver. There is no Meizu push service here,
 * so nothing it receives carries a push to hand on.
 */
public class MeizuPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
