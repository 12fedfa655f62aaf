package standin.server;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Part of the back-end stand-in (stubs/server, see StandInServer).
 * The community hubs: tiles of a community, its settings and goods, activities (list, detail with
 * the user's own sign-up, sign up, start one), the user's messages, and two plain web pages for
 * the in-app browser. (Notices and the visitor QR link are MainMethods'.)
 */
public class HubMethods {

	static JSONObject ok(Object datas) {
		JSONObject r = new JSONObject();
		r.put("errorCode", "S0000");
		r.put("msg", "成功");
		r.put("datas", datas);
		return r;
	}

	static JSONObject fail(String code, String msg) {
		JSONObject r = new JSONObject();
		r.put("errorCode", code);
		r.put("msg", msg);
		return r;
	}

	static final JSONObject NOT_LOGGED_IN = fail("E0001", "请重新登录");

	/** The objects of a list whose key has the value. */
	static JSONArray where(Store store, String list, String key, String value) {
		JSONArray all = store.list(list);
		JSONArray out = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject o = all.getJSONObject(i);
			if (value.equals(o.optString(key))) {
				out.put(o);
			}
		}
		return out;
	}

	/** A copy of an object with the community's sign-ups counted (ns) and the sign-up records left out. */
	static JSONObject withCount(Store store, JSONObject activity) {
		JSONObject a = JSONObject.fromString(activity.toString());
		JSONArray signups = where(store, "activitySignups", "huodongId", a.getString("huodongId"));
		int ns = 0;
		for (int i = 0; i < signups.length(); i++) {
			ns += signups.getJSONObject(i).getInt("number");
		}
		a.put("ns", ns);
		return a;
	}

	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3>" + body + "</body></html>";
	}

	/** A plain page, titled by the ad, at the address ("url") of each ad of the list. */
	static void adPages(StandInServer server, final String list) {
		JSONArray ads = server.store.list(list);
		for (int i = 0; i < ads.length(); i++) {
			final String url = ads.getJSONObject(i).getString("url");
			server.on(StandInServer.path(url), new StandInServer.Method() {
				public String call(Store store, String body) {
					String title = store.find(list, "url", url).getString("title");
					return page(title, "<p>" + title + "</p>");
				}
			});
		}
	}

	public static void register(StandInServer server) {
		server.on("aka/getCommunityModes", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				if (store.user(req) == null) {
					return NOT_LOGGED_IN.toString();
				}
				JSONObject all = store.data.getJSONObject("communityModes");
				String no = req.optString("communityNo");
				return ok(all.has(no) ? all.getJSONObject(no) : new JSONObject()).toString();
			}
		});
		server.on("aka/getCommunitySet", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				if (store.user(req) == null) {
					return NOT_LOGGED_IN.toString();
				}
				JSONObject all = store.data.getJSONObject("communitySets");
				String no = req.optString("communityNo");
				if (!all.has(no)) {
					return fail("E0002", "小区不存在").toString();
				}
				return ok(all.getJSONObject(no)).toString();
			}
		});
		server.on("aka/getGoodsList", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				if (store.user(req) == null) {
					return NOT_LOGGED_IN.toString();
				}
				return ok(where(store, "goods", "area", req.optString("communityNo"))).toString();
			}
		});
		server.on("aka/activityList", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				if (store.user(req) == null) {
					return NOT_LOGGED_IN.toString();
				}
				JSONArray list = where(store, "activities", "communityNo", req.optString("communityNo"));
				JSONArray out = new JSONArray();
				for (int i = 0; i < list.length(); i++) {
					out.put(withCount(store, list.getJSONObject(i)));
				}
				return ok(out).toString();
			}
		});
		server.on("aka/activityDetail", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				if (store.user(req) == null) {
					return NOT_LOGGED_IN.toString();
				}
				JSONObject a = store.find("activities", "huodongId", req.optString("huodongId"));
				if (a == null) {
					return fail("E0002", "活动不存在").toString();
				}
				JSONObject datas = withCount(store, a);
				JSONArray signups = where(store, "activitySignups", "huodongId", a.getString("huodongId"));
				for (int i = 0; i < signups.length(); i++) {
					JSONObject s = signups.getJSONObject(i);
					if (s.getString("userid").equals(req.getString("userid"))) {
						JSONObject cjr = new JSONObject();
						cjr.put("tel", s.getString("tel"));
						cjr.put("name", s.getString("name"));
						cjr.put("number", s.getInt("number"));
						cjr.put("bemo", s.getString("bemo"));
						datas.put("cjr", cjr);
					}
				}
				return ok(datas).toString();
			}
		});
		server.on("aka/joinActivity", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				if (store.user(req) == null) {
					return NOT_LOGGED_IN.toString();
				}
				if (store.find("activities", "huodongId", req.optString("huodongId")) == null) {
					return fail("E0002", "活动不存在").toString();
				}
				int number;
				try {
					number = Integer.parseInt(req.optString("number").trim());
				} catch (NumberFormatException e) {
					return fail("E0003", "参加人数应为数字").toString();
				}
				JSONArray signups = store.list("activitySignups");
				JSONObject s = null;
				for (int i = 0; i < signups.length(); i++) {
					JSONObject o = signups.getJSONObject(i);
					if (o.getString("huodongId").equals(req.getString("huodongId")) && o.getString("userid").equals(req.getString("userid"))) {
						s = o;
					}
				}
				if (s == null) {
					s = new JSONObject();
					s.put("huodongId", req.getString("huodongId"));
					s.put("userid", req.getString("userid"));
					signups.put(s);
				}
				s.put("tel", req.optString("tel"));
				s.put("name", req.optString("name"));
				s.put("number", number);
				s.put("bemo", req.optString("bemo"));
				return ok("").toString();
			}
		});
		server.on("aka/addActivity", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject u = store.user(req);
				if (u == null) {
					return NOT_LOGGED_IN.toString();
				}
				if (req.optString("title").trim().equals("") || req.optString("enddate").trim().equals("")) {
					return fail("E0003", "请填写活动标题和截止日期").toString();
				}
				JSONArray list = store.list("activities");
				JSONObject a = new JSONObject();
				a.put("huodongId", "h" + (list.length() + 1) + "u" + u.getString("userid"));
				a.put("communityNo", req.optString("communityNo"));
				a.put("communityName", "");
				a.put("title", req.getString("title"));
				a.put("bemo", req.optString("bemo"));
				a.put("adddate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
				a.put("enddate", req.getString("enddate"));
				a.put("ano", "");
				a.put("bno", "");
				a.put("hno", "");
				a.put("btop", 0);
				a.put("bzt", 1);
				a.put("createPerson", u.getString("username"));
				a.put("lx", 2);
				a.put("nickname", u.getString("username"));
				a.put("tel", req.optString("tel"));
				a.put("tuisong", 0);
				a.put("typeId", "2");
				list.put(a);
				return ok("").toString();
			}
		});
		server.on("aka/smsloglist", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				if (store.user(req) == null) {
					return "";
				}
				return where(store, "smslog", "userid", req.getString("userid")).toString();
			}
		});
		server.on("web/bridge", new StandInServer.Method() {
			public String call(Store store, String body) {
				return page("使用帮助", "<p id=\"info\"></p><button onclick=\"JsApi.akaWebFinish()\">关闭</button>"
						+ "<script>document.getElementById('info').innerText=window.JsApi?JsApi.getLocalinfo():'';</script>");
			}
		});
		server.on("web/mall", new StandInServer.Method() {
			public String call(Store store, String body) {
				return page("生活商城", "<p>商品列表</p>");
			}
		});
	}
}
