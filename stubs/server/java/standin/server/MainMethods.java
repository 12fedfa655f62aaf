package standin.server;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import java.net.URLDecoder;

/**
 * Part of the back-end stand-in (stubs/server, see StandInServer).
 * The main screen's methods: the user's households, the community's place and ads
 * ("indexinit"), its notices, the weather of a city, the visitor's pass, the push channel, the
 * update check and the download of a newer version; the pages of the ads and of a visitor's pass.
 */
public class MainMethods {

	public static void register(StandInServer server) {
		server.on("aka/indexinit", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				if (store.user(req) == null) {
					return Store.reply("keyError").toString();
				}
				String no = req.optString("communityNo");
				JSONObject c = store.find("main_communities", "communityNo", no);
				if (c == null) {
					return Store.reply("noCommunity").toString();
				}
				JSONObject r = Store.reply("SUCCESSED");
				r.put("communityNo", no);
				r.put("city_name", c.getString("city_name"));
				r.put("lat", c.get("lat"));
				r.put("lng", c.get("lng"));
				JSONArray ads = new JSONArray();
				JSONArray all = store.list("main_ads");
				for (int i = 0; i < all.length(); i++) {
					JSONObject ad = all.getJSONObject(i);
					if (ad.optString("communityNo").equals("") || ad.optString("communityNo").equals(no)) {
						ads.put(ad);
					}
				}
				r.put("indexad", ads);
				return r.toString();
			}
		});
		server.on("aka/noticeList", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject r = new JSONObject();
				if (store.user(req) == null) {
					r.put("errorCode", "E0001");
					r.put("msg", "用户验证失败");
					return r.toString();
				}
				String no = req.optString("communityNo");
				JSONArray datas = new JSONArray();
				JSONArray all = store.list("main_notices");
				// newest first
				for (int i = all.length() - 1; i >= 0; i--) {
					if (all.getJSONObject(i).optString("communityNo").equals(no)) {
						datas.put(all.getJSONObject(i));
					}
				}
				r.put("errorCode", "S0000");
				r.put("msg", "");
				r.put("datas", datas);
				return r.toString();
			}
		});
		// GET weather_mini?city=<name>, the reply shape of the public weather lookup
		server.on("weather/weather_mini", new StandInServer.Method() {
			public String call(Store store, String body) throws Exception {
				String city = "";
				for (String kv : body.split("&")) {
					if (kv.startsWith("city=")) {
						city = URLDecoder.decode(kv.substring(5), "UTF-8");
					}
				}
				JSONObject w = store.find("main_weather", "city", city);
				JSONObject r = new JSONObject();
				if (w == null) {
					r.put("status", 1002);
					r.put("desc", "invilad-citykey");
					return r.toString();
				}
				r.put("data", w);
				r.put("status", 1000);
				r.put("desc", "OK");
				return r.toString();
			}
		});
		server.on("aka/getFaQrcode", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject r = new JSONObject();
				JSONObject u = store.user(req);
				if (u == null || !hasHousehold(u, req)) {
					r.put("errorCode", "E0001");
					r.put("msg", u == null ? "用户验证失败" : "没有该房屋的权限");
					return r.toString();
				}
				JSONArray passes = store.list("main_fapasses");
				String img = req.getString("communityNo") + req.getString("bno") + req.getString("ano") + req.getString("hno")
						+ String.format("%04d", passes.length() + 1);
				JSONObject pass = new JSONObject();
				pass.put("userid", u.getString("userid"));
				pass.put("communityNo", req.getString("communityNo"));
				pass.put("bno", req.getString("bno"));
				pass.put("ano", req.getString("ano"));
				pass.put("hno", req.getString("hno"));
				pass.put("fname", req.optString("fname"));
				pass.put("fphone", req.optString("fphone"));
				pass.put("img", img);
				pass.put("encodeKey", Integer.toHexString((img + u.getString("key")).hashCode()));
				passes.put(pass);
				JSONObject datas = new JSONObject();
				datas.put("weburl", store.data.getJSONObject("main_fapage").getString("weburl"));
				datas.put("img", img);
				datas.put("encodeKey", pass.getString("encodeKey"));
				datas.put("carno", "");
				r.put("errorCode", "S0000");
				r.put("msg", "");
				r.put("datas", datas);
				return r.toString();
			}
		});
		server.on("aka/savechannel", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject u = store.user(req);
				if (u == null) {
					return Store.reply("keyError").toString();
				}
				Store.set(u, "channelId", req.optString("channelId"));
				Store.set(u, "cuserId", req.optString("cuserId"));
				return Store.reply("SUCCESSED").toString();
			}
		});
		server.on("aka/checkUpdate", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject v = store.data.getJSONObject("main_appversion");
				JSONObject r = new JSONObject();
				r.put("serviceVersion", v.getString("serviceVersion"));
				r.put("filename", v.getString("filename"));
				r.put("upmsg", v.getString("upmsg"));
				return r.toString();
			}
		});
		final String filename = server.store.data.getJSONObject("main_appversion").getString("filename");
		server.on("download/" + filename, new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject v = store.data.getJSONObject("main_appversion");
				return "stand-in package " + v.getString("filename") + " version " + v.getString("serviceVersion");
			}
		});
		// the pages of the ads
		HubMethods.adPages(server, "main_ads");
		// the visitor's pass that a shared link (weburl?q=…&encodeKey=…) opens
		server.on(StandInServer.path(server.store.data.getJSONObject("main_fapage").getString("weburl")), new StandInServer.Method() {
			public String call(Store store, String body) throws Exception {
				JSONObject p = store.find("main_fapasses", "encodeKey", String.valueOf(CarMethods.form(body).get("encodeKey")));
				return HubMethods.page("访客通行证", p == null ? "<p>通行证无效</p>" : "<p>" + p.getString("fname") + " " + p.getString("fphone")
						+ "</p><p>" + p.getString("bno") + "幢" + p.getString("ano") + "单元" + p.getString("hno") + "室</p>");
			}
		});
	}

	private static boolean hasHousehold(JSONObject u, JSONObject req) {
		JSONArray hs = u.getJSONArray("households");
		for (int i = 0; i < hs.length(); i++) {
			JSONObject h = hs.getJSONObject(i);
			if (h.getString("communityNo").equals(req.optString("communityNo")) && h.getString("bno").equals(req.optString("bno"))
					&& h.getString("ano").equals(req.optString("ano")) && h.getString("hno").equals(req.optString("hno"))) {
				return true;
			}
		}
		return false;
	}
}
