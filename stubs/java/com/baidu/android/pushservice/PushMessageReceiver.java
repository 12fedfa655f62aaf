package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu push SDK's receiver. No Baidu push service runs here; a broadcast sent
 * inside the app with one of the actions below reaches the matching callback, its values taken
 * from the extras of the same names as the callback's parameters.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
	public static final String ACTION_BIND = "com.baidu.android.pushservice.action.BIND";
	public static final String ACTION_UNBIND = "com.baidu.android.pushservice.action.UNBIND";
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
	public static final String ACTION_NOTIFICATION_ARRIVED = "com.baidu.android.pushservice.action.notification.ARRIVED";
	public static final String ACTION_SET_TAGS = "com.baidu.android.pushservice.action.SET_TAGS";
	public static final String ACTION_DEL_TAGS = "com.baidu.android.pushservice.action.DEL_TAGS";
	public static final String ACTION_LIST_TAGS = "com.baidu.android.pushservice.action.LIST_TAGS";

	@Override
	public final void onReceive(Context context, Intent intent) {
		String a = intent.getAction();
		int err = intent.getIntExtra("errorCode", 0);
		String req = intent.getStringExtra("requestId");
		String custom = intent.getStringExtra("customContentString");
		if (ACTION_BIND.equals(a)) {
			onBind(context, err, intent.getStringExtra("appid"), intent.getStringExtra("userId"),
					intent.getStringExtra("channelId"), req);
		} else if (ACTION_UNBIND.equals(a)) {
			onUnbind(context, err, req);
		} else if (ACTION_MESSAGE.equals(a)) {
			onMessage(context, intent.getStringExtra("message"), custom);
		} else if (ACTION_NOTIFICATION_CLICK.equals(a)) {
			onNotificationClicked(context, intent.getStringExtra("title"), intent.getStringExtra("description"), custom);
		} else if (ACTION_NOTIFICATION_ARRIVED.equals(a)) {
			onNotificationArrived(context, intent.getStringExtra("title"), intent.getStringExtra("description"), custom);
		} else if (ACTION_SET_TAGS.equals(a)) {
			onSetTags(context, err, list(intent, "sucessTags"), list(intent, "failTags"), req);
		} else if (ACTION_DEL_TAGS.equals(a)) {
			onDelTags(context, err, list(intent, "sucessTags"), list(intent, "failTags"), req);
		} else if (ACTION_LIST_TAGS.equals(a)) {
			onListTags(context, err, list(intent, "tags"), req);
		}
	}

	private static List<String> list(Intent intent, String name) {
		ArrayList<String> l = intent.getStringArrayListExtra(name);
		return l != null ? l : new ArrayList<String>();
	}

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

	public abstract void onNotificationArrived(Context context, String title, String description, String customContentString);

	public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);
}
