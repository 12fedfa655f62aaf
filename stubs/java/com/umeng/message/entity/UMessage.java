package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the Umeng push SDK's message: parsed from the push JSON
 * ({"msg_id", "display_type", "body": {...}, "extra": {...}}).
 */
public class UMessage {
	public String msg_id;
	public String display_type;
	public String after_open;
	public String ticker;
	public String title;
	public String text;
	public String custom;
	public String sound;
	public String url;
	public String activity;
	public boolean play_vibrate;
	public boolean play_sound;
	public long random_min;
	public Map<String, String> extra = new HashMap<String, String>();

	public UMessage(JSONObject json) {
		msg_id = json.optString("msg_id", null);
		display_type = json.optString("display_type", null);
		random_min = json.optLong("random_min");
		JSONObject body = json.optJSONObject("body");
		if (body == null) {
			body = new JSONObject();
		}
		after_open = body.optString("after_open", null);
		ticker = body.optString("ticker", null);
		title = body.optString("title", null);
		text = body.optString("text", null);
		custom = body.optString("custom", null);
		sound = body.optString("sound", null);
		url = body.optString("url", null);
		activity = body.optString("activity", null);
		play_vibrate = body.optBoolean("play_vibrate", true);
		play_sound = body.optBoolean("play_sound", true);
		JSONObject ex = json.optJSONObject("extra");
		if (ex != null) {
			for (Iterator<String> it = ex.keys(); it.hasNext();) {
				String k = it.next();
				extra.put(k, ex.optString(k));
			}
		}
	}
}
