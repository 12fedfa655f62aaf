package standin.server;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Part of the back-end stand-in (stubs/server, see StandInServer).
 * Registering a Wi-Fi intercom extension to one of the user's households ("cloudExtReg"): the
 * request names the household, the device number (16 hex digits) the device gave, its type and
 * the device code's check value; registered extensions are kept in "wifiExtensions".
 * Replies flag SUCCESSED / FAILED with ACTIONMSG.
 */
public class WifiMethods {

	static JSONObject reply(String flag, String msg) {
		JSONObject r = Store.reply(flag);
		r.put("ACTIONMSG", msg);
		return r;
	}

	/** (b0+…+b5)·(b6+b7+11234) over the device number's bytes, as the device code carries it. */
	static long check(String extNo) {
		int[] b = new int[8];
		for (int i = 0; i < 8; i++)
			b[i] = Integer.parseInt(extNo.substring(i * 2, i * 2 + 2), 16);
		return (long) (b[0] + b[1] + b[2] + b[3] + b[4] + b[5]) * (b[6] + b[7] + 11234);
	}

	public static void register(StandInServer server) {
		server.on("aka/cloudExtReg", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject user = store.user(req);
				if (user == null)
					return reply("FAILED", "登录已失效，请重新登录").toString();
				JSONArray hs = user.getJSONArray("households");
				JSONObject house = null;
				for (int i = 0; i < hs.length(); i++) {
					JSONObject h = hs.getJSONObject(i);
					if (h.optString("communityNo").equals(req.optString("communityNo")) && h.optString("bno").equals(req.optString("bno"))
							&& h.optString("ano").equals(req.optString("ano")) && h.optString("hno").equals(req.optString("hno")))
						house = h;
				}
				if (house == null)
					return reply("FAILED", "您不是该房屋的住户").toString();
				String extNo = req.optString("extNo").toLowerCase();
				try {
					if (!extNo.matches("[0-9a-f]{16}") || check(extNo) != Long.parseLong(req.optString("sign"), 16))
						return reply("FAILED", "分机编号校验失败").toString();
				} catch (NumberFormatException e) {
					return reply("FAILED", "分机编号校验失败").toString();
				}
				if (store.find("wifiExtensions", "extNo", extNo) != null)
					return reply("FAILED", "该分机已注册").toString();
				JSONObject ext = new JSONObject();
				ext.put("extNo", extNo);
				ext.put("type", req.optString("type"));
				ext.put("userid", req.optString("userid"));
				ext.put("communityNo", req.optString("communityNo"));
				ext.put("bno", req.optString("bno"));
				ext.put("ano", req.optString("ano"));
				ext.put("hno", req.optString("hno"));
				store.list("wifiExtensions").put(ext);
				StandInServer.log("Wi-Fi extension " + extNo + " registered to " + req.optString("communityNo") + " "
						+ req.optString("bno") + "-" + req.optString("ano") + "-" + req.optString("hno"));
				return reply("SUCCESSED", "分机注册成功").toString();
			}
		});
	}
}
