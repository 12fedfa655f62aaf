/*
 * Handles push-service callbacks for the app. Bind results are packed into a JSON object and
 * passed to the main screen through the static NewakaMain.activity reference, which is null when
 * that screen is not alive. On an arriving notification, a live main screen gets the custom
 * content through inpush. Otherwise its pushType becomes "1" flags merged into a JSON object
 * stored under pushList in the akainfo shared preferences. A clicked notification clears this
 * app's notifications and starts the app when its package is not already on top.
 */
package com.quavalia.util;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.quavalia.aka.NewakaMain;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver。
 * onBind用来处理startWork返回值；
 * onMessage用来接收透传消息； onSetTags、onDelTags、onListTags是tag相关操作的回调；
 * onNotificationClicked在通知被点击时回调； onUnbind是stopWork接口的返回值回调
 */
public class MyPushMessageReceiver extends PushMessageReceiver {
	/** TAG to Log */
	public static final String TAG = MyPushMessageReceiver.class
			.getSimpleName();
	public static final String TagPMsg = "ayunpmsg";

	/**
	 * Compared against task activity package names in isAppRunning.
	 */
	public static final String MY_PKG_NAME = "com.quavalia.aka.SmsActivity";

	/**
	 * 绑定请求的结果通过onBind返回，获取到的channel id和user id交给主界面处理。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id。errorCode非0时为null
	 * @param userId
	 *            应用user id。errorCode非0时为null
	 * @param channelId
	 *            应用channel id。errorCode非0时为null
	 * @param requestId
	 *            向服务端发起的请求id。在追查问题时有用；
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		try {
			// Each value is prefixed with an empty string, so a failed bind still passes an
			// object, with the text "null" in each missing field.
			JSONObject cuserId = new JSONObject();
			cuserId.put("appid", "" + appid);
			cuserId.put("cuserId", "" + userId);
			cuserId.put("channelId", "" + channelId);
			// The ids reach the main screen only while its static reference is set; a bind that
			// happens while it is gone is not kept anywhere.
			if (NewakaMain.activity != null) {
				NewakaMain.activity.checkchannelId(cuserId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String messageString = "透传消息 message=\"" + message
				+ "\" customContentString=" + customContentString;

		// 透传消息的处理，一般来说，自定义内容将为json字符串
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				// Content that is not valid JSON only prints a trace.
				customJson = new JSONObject(customContentString);
				String myvalue = null;
				// isNull is true for both a missing key and a JSON null, so getString runs only on
				// a real value.
				if (!customJson.isNull("mykey")) {
					myvalue = customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		// 自定义内容的json串
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				String myvalue = null;
				if (!customJson.isNull("mykey")) {
					myvalue = customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// 更新通知栏
		updateContent(context, notifyString);
	}

	/**
	 * 接收通知到达的函数。主界面存在时交给主界面处理，否则把推送类型记录到共享配置中。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
		String notifyString = "onNotificationArrived  title=\"" + title
				+ "\" description=\"" + description + "\" customContent="
				+ customContentString;

		// 自定义内容的json串

		// 解析
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				String myvalue = null;
				if (!customJson.isNull("mykey")) {
					myvalue = customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// A live main screen gets the raw content, even when empty; the preference path below runs
		// only when the screen is gone and there is content to read.
		if (NewakaMain.activity != null) {
			NewakaMain.activity.inpush(customContentString);
		} else if (!TextUtils.isEmpty(customContentString)) {
			try {
				JSONObject jsonobj = new JSONObject(customContentString);
				// getString throws when pushType is absent, and the JSONException catch then skips
				// the whole update.
				String pushType = jsonobj.getString("pushType");
				// Opening the package context throws NameNotFoundException if that package is
				// missing, which the last catch absorbs.
				Context runningContext = context.createPackageContext("com.quavalia.aka", Context.CONTEXT_IGNORE_SECURITY);
				SharedPreferences sp = runningContext.getSharedPreferences(
						"akainfo", 8);
				String pushListString = sp.getString("pushList", "");
				JSONObject pushList = null;
				// No stored value starts a fresh object; otherwise the stored JSON is parsed so
				// flags from earlier pushes are kept, and stored text that is not valid JSON
				// aborts the update.
				if (pushListString == null || pushListString == "") {
					pushList = new JSONObject();
				} else {
					pushList = new JSONObject(pushListString);
				}
				// Each type sets one section flag and usually one item flag, always to "1" and
				// never cleared here; for example a stored {"indexMy":"1"} with pushType "03"
				// becomes {"indexMy":"1","indexFa":"1","falog":"1"}. Matching is exact, so "3"
				// sets nothing.
				if (pushType.equals("01")) {
					pushList.put("indexMy", "1");
					pushList.put("myaka", "1");
				} else if (pushType.equals("02")) {
					pushList.put("indexMy", "1");
					pushList.put("my_fushu", "1");
				} else if (pushType.equals("03")) {
					pushList.put("indexFa", "1");
					pushList.put("falog", "1");
				} else if (pushType.equals("04")) {
					pushList.put("indexMy", "1");
					pushList.put("jiashuaka", "1");
				}

				// The later types use separate ifs, but all values are distinct, so at most one
				// branch matches per push.
				if (pushType.equals("05")) {
					pushList.put("indexFa", "1");
					pushList.put("mysms", "1");
				}

				if (pushType.equals("06")) {
					pushList.put("indexFa", "1");
					pushList.put("kdsf", "1");
				}

				// Type 07 sets only a section flag, with no item flag.
				if (pushType.equals("07")) {
					pushList.put("indexWy", "1");
				}

				if (pushType.equals("08")) {
					pushList.put("indexFa", "1");
					pushList.put("mryt", "1");
				}

				if (pushType.equals("09")) {
					pushList.put("indexFa", "1");
					pushList.put("xg", "1");
				}

				// The object is written back even when no branch matched; commit writes
				// synchronously before the receiver returns.
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("pushList", pushList.toString());
				editor.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
	 * @param successTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
	 * @param successTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示列举tag成功；非0表示失败。
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
	}

	/**
	 * PushManager.stopWork() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示从云推送解绑定成功；非0表示失败。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
	}

	/**
	 * 更新通知内容
	 * 
	 * @param context
	 *            上下文
	 * @param content
	 *            推送消息
	 */
	private void updateContent(Context context, String content) {
		System.out.println(content);
		NotificationManager ntfmag = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// cancelAll removes every notification this app has posted, not only the clicked one.
		ntfmag.cancelAll();
		boolean ret = isRunningForeground(context);
		// The app is started only when another package's activity is on top, so a click while the
		// app is in front just clears the notifications.
		if (!ret) {
			// 获取启动Intent
			Intent notificationIntent = context.getPackageManager()
					.getLaunchIntentForPackage("com.quavalia.aka");
			// getLaunchIntentForPackage gives null when the package has no launcher activity, and
			// then nothing starts.
			if (notificationIntent != null) {
				notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				// NEW_TASK is required to start an activity from a non-activity context such as
				// this receiver's.
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				context.startActivity(notificationIntent);
			}
		}

	}

	/**
	 * 判断当前的应用程序是否处于前台
	 * 
	 * @param context
	 *            上下文
	 * @return true应用程序处于前台，false应用程序处于后台
	 */
	private boolean isRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks only at the most recent task and the package of its top activity.
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		String currentPackageName = cn.getPackageName();
		if (!TextUtils.isEmpty(currentPackageName)
				&& currentPackageName.equals("com.quavalia.aka")) {
			return true;
		}
		return false;
	}

	/**
	 * 判断应用是否已经启动
	 * 
	 * @param context
	 *            一个context
	 * @return boolean 判断程序是否处于运行状态
	 */
	private boolean isAppRunning(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Scans at most 100 tasks and stops at the first whose top and base activities both report
		// MY_PKG_NAME as their package name.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
		boolean isAppRunning = false;
		for (ActivityManager.RunningTaskInfo info : list) {
			if (info.topActivity.getPackageName().equals(MY_PKG_NAME)
					&& info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
				isAppRunning = true;
				break;
			}
		}
		return isAppRunning;
	}
}
