/*
 * Receives Umeng push messages through an UmengNotifyClickActivity subclass and keeps the latest
 * launching intent. Its notificationClickHandler covers four notification-click cases: launching
 * the app, opening a URL, opening an activity and a custom action. The first three run Umeng's
 * default behaviour through super before reading the message; the custom action does not call
 * super. Each case copies the same ten UMessage fields into locals and joins them into one
 * readable key=value line.
 */
package com.quavalia.customize;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

/**
 * 
	 * @Description: 接收推送消息时的处理
 */

public class PushMsgUmengNotifyClickActivity extends UmengNotifyClickActivity{
	public String Tag_PushMsgUme = "PushMsgUmengNotifyClickActivity";
	/**
	 * Umeng's own handling runs first. The body extra is read afterwards, and any exception from
	 * that read is caught and printed rather than escaping.
	 */
	@Override
	public void onMessage(Intent intent) {
		super.onMessage(intent);
		try {
            String body = intent.getStringExtra("body");
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * When the activity is reused, Android delivers the new intent here while getIntent still
	 * returns the old one; setIntent makes later getIntent calls see the newest push.
	 */
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }
    /**
     * This is an instance field, so each activity instance builds its own handler, and the four
     * callbacks share no state.
     */
    UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler(){
        // super.launchApp performs Umeng's default app launch before the fields are read.
        @Override
        public void launchApp(Context context, UMessage msg) {
            super.launchApp(context, msg);
            String display_typestr = msg.display_type;
            String msg_idstr = msg.msg_id;
            String after_openstr = msg.after_open;
            String tickerstr = msg.ticker;
            Boolean play_vibratestr = msg.play_vibrate;
            String textstr = msg.text;
            String titlestr = msg.title;
            Boolean play_soundstr = msg.play_sound;
            long random_minstr = msg.random_min;
            String customstr = msg.custom;
            // Plain concatenation renders null fields as null. For example, a msg_id of abc with
            // no ticker gives msg_idstr=abc and later tickerstr=null. The first pair has a space
            // after its equals sign, and the pairs are separated by single spaces.
            String transform = "display_typestr= "+display_typestr
            		+" msg_idstr="+msg_idstr
            		+" after_openstr="+after_openstr
            		+" tickerstr="+tickerstr
            		+" play_vibratestr="+play_vibratestr
            		+" textstr="+textstr
            		+" titlestr="+titlestr
            		+" play_soundstr="+play_soundstr
            		+" random_minstr="+random_minstr
            		+" customstr="+customstr;
        }

        // Same field dump as launchApp, run after Umeng's default URL opening.
        @Override
        public void openUrl(Context context, UMessage msg) {
            super.openUrl(context, msg);
            String display_typestr = msg.display_type;
            String msg_idstr = msg.msg_id;
            String after_openstr = msg.after_open;
            String tickerstr = msg.ticker;
            Boolean play_vibratestr = msg.play_vibrate;
            String textstr = msg.text;
            String titlestr = msg.title;
            Boolean play_soundstr = msg.play_sound;
            long random_minstr = msg.random_min;
            String customstr = msg.custom;
            String transform = "display_typestr= "+display_typestr
            		+" msg_idstr="+msg_idstr
            		+" after_openstr="+after_openstr
            		+" tickerstr="+tickerstr
            		+" play_vibratestr="+play_vibratestr
            		+" textstr="+textstr
            		+" titlestr="+titlestr
            		+" play_soundstr="+play_soundstr
            		+" random_minstr="+random_minstr
            		+" customstr="+customstr;
        }

        // Same field dump as launchApp, run after Umeng's default activity opening.
        @Override
        public void openActivity(Context context, UMessage msg) {
            super.openActivity(context, msg);
            String display_typestr = msg.display_type;
            String msg_idstr = msg.msg_id;
            String after_openstr = msg.after_open;
            String tickerstr = msg.ticker;
            Boolean play_vibratestr = msg.play_vibrate;
            String textstr = msg.text;
            String titlestr = msg.title;
            Boolean play_soundstr = msg.play_sound;
            long random_minstr = msg.random_min;
            String customstr = msg.custom;
            String transform = "display_typestr= "+display_typestr
            		+" msg_idstr="+msg_idstr
            		+" after_openstr="+after_openstr
            		+" tickerstr="+tickerstr
            		+" play_vibratestr="+play_vibratestr
            		+" textstr="+textstr
            		+" titlestr="+titlestr
            		+" play_soundstr="+play_soundstr
            		+" random_minstr="+random_minstr
            		+" customstr="+customstr;
        }

		// Unlike the other three callbacks, this one does not call super, so only the code below
		// runs for a custom action.
		@Override
		public void dealWithCustomAction(Context context, UMessage msg) {
            String display_typestr = msg.display_type;
            String msg_idstr = msg.msg_id;
            String after_openstr = msg.after_open;
            String tickerstr = msg.ticker;
            Boolean play_vibratestr = msg.play_vibrate;
            String textstr = msg.text;
            String titlestr = msg.title;
            Boolean play_soundstr = msg.play_sound;
            long random_minstr = msg.random_min;
            String customstr = msg.custom;
            String transform = "display_typestr= "+display_typestr
            		+" msg_idstr="+msg_idstr
            		+" after_openstr="+after_openstr
            		+" tickerstr="+tickerstr
            		+" play_vibratestr="+play_vibratestr
            		+" textstr="+textstr
            		+" titlestr="+titlestr
            		+" play_soundstr="+play_soundstr
            		+" random_minstr="+random_minstr
            		+" customstr="+customstr;
		}
    };
}
