package standin.server;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the back-end stand-in (stubs/server, see StandInServer).
 * The three car-service partners (seed cars.json):
 * - "xiche", car wash (JSON bodies, userid + key): shops of a city by distance / score / sales,
 *   a shop's detail, an order placed for a service (WeChat prepay parameters; it stays unpaid,
 *   status 1, as nothing here marks it paid), the user's orders by status, an order's state and
 *   voucher code (an unused voucher past its date reads as expired, 9).
 * - "tuanyou", refuel (GBK form bodies, sign = MD5(secret + sorted k1v1k2v2… + secret) over the
 *   signed keys, checked with the secrets the app holds): login token, stations within range
 *   that sell an oil number, by distance or price, the user's orders.
 * - "chongdian", EV charging (GBK form bodies, sig = MD5withRSA over sorted "k=v&…" of the raw
 *   values, checked with the public half of the app's key): token, stations by fast/slow piles
 *   within a distance, the charge-code page address for a token and that page, a station's price
 *   periods, orders by status in a time window.
 */
public class CarMethods {

	interface Call {
		JSONObject call(Store store, Map<String, String> form) throws Exception;
	}

	public static void register(StandInServer server) {
		registerXiche(server);
		registerTuanyou(server);
		registerChongdian(server);
	}

	// ---------------------------------------------------------------- car wash

	static JSONObject xcreply(String code, String desc) {
		JSONObject r = new JSONObject();
		r.put("resultCode", code);
		r.put("resultDesc", desc);
		return r;
	}

	private static void xiche(StandInServer server, String name, final Call call) {
		server.on("xiche/3app/" + name, new StandInServer.Method() {
			public String call(Store store, String body) throws Exception {
				JSONObject req = JSONObject.fromString(body);
				if (store.user(req) == null) {
					JSONObject r = xcreply("1001", "用户未登录");
					r.put("success", false);
					r.put("datas", new JSONArray());
					r.put("totalCount", 0);
					r.put("smap", "");
					return r.toString();
				}
				// A TreeMap keeps the keys sorted, and every value is turned into a string, so the
				// Calls read JSON bodies the same way they read form bodies.
				Map<String, String> form = new TreeMap<String, String>();
				for (java.util.Iterator<?> it = req.keys(); it.hasNext();) {
					String k = (String) it.next();
					form.put(k, String.valueOf(req.get(k)));
				}
				return call.call(store, form).toString();
			}
		});
	}

	/** Metres between two points (haversine). */
	static double metres(double lng1, double lat1, double lng2, double lat2) {
		double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		return 2 * r * Math.asin(Math.sqrt(a));
	}

	static int num(String s, int dflt) {
		try {
			return (int) Double.parseDouble(s);
		} catch (Exception e) {
			return dflt;
		}
	}

	/** The page (1-based) of a sorted list. */
	static JSONArray page(List<JSONObject> all, int page, int size) {
		JSONArray a = new JSONArray();
		// A page below 1 is read as page 1. With size 20, page 2 takes indices 20 to 39, and a
		// page past the end gives an empty array.
		for (int i = (Math.max(page, 1) - 1) * size; i < all.size() && i < Math.max(page, 1) * size; i++) {
			a.put(all.get(i));
		}
		return a;
	}

	static String now(long plusMillis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + plusMillis));
	}

	private static void registerXiche(StandInServer server) {
		xiche(server, "getShopListForCity", new Call() {
			public JSONObject call(Store store, Map<String, String> q) {
				final double lng = Double.parseDouble(q.get("cusLongitude")), lat = Double.parseDouble(q.get("cusLatitude"));
				final String priority = q.get("priority");
				List<JSONObject> shops = new ArrayList<JSONObject>();
				JSONArray all = store.list("carShops");
				for (int i = 0; i < all.length(); i++) {
					JSONObject s = all.getJSONObject(i);
					if (s.getString("cityName").equals(q.get("cityName"))) {
						JSONObject o = JSONObject.fromString(s.toString());
						o.put("distance", String.valueOf(Math.round(metres(lng, lat, s.getDouble("longitude"), s.getDouble("latitude")))));
						shops.add(o);
					}
				}
				Collections.sort(shops, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						if ("score".equals(priority)) {
							return Double.compare(b.getDouble("score"), a.getDouble("score"));
						}
						if ("sales".equals(priority)) {
							return b.getInt("totalNum") - a.getInt("totalNum");
						}
						return Double.compare(a.getDouble("distance"), b.getDouble("distance"));
					}
				});
				JSONObject data = new JSONObject();
				data.put("totalCount", shops.size());
				data.put("carWashStoreList", page(shops, num(q.get("pageNum"), 1), num(q.get("pageSize"), 20)));
				JSONObject r = xcreply("0000", "成功");
				r.put("data", data);
				return r;
			}
		});
		xiche(server, "shopDetail", new Call() {
			public JSONObject call(Store store, Map<String, String> q) {
				JSONObject s = store.find("carShops", "shopCode", q.get("shopCode"));
				if (s == null) {
					return xcreply("2001", "门店不存在");
				}
				JSONObject r = xcreply("0000", "成功");
				r.put("data", s);
				return r;
			}
		});
		xiche(server, "getCarWashOrderPay", new Call() {
			public JSONObject call(Store store, Map<String, String> q) throws Exception {
				JSONObject s = store.find("carShops", "shopCode", q.get("shopCode"));
				JSONObject v = null;
				for (int i = 0; s != null && i < s.getJSONArray("serviceList").length(); i++) {
					JSONObject o = s.getJSONArray("serviceList").getJSONObject(i);
					if (o.getString("serviceCode").equals(q.get("serviceCode"))) {
						v = o;
					}
				}
				if (v == null || !"1".equals(s.getString("isStatus"))) {
					JSONObject r = xcreply("2002", v == null ? "服务不存在" : "门店暂停营业");
					r.put("smap", "");
					return r;
				}
				JSONArray orders = store.list("carOrders");
				String no = "XD" + System.currentTimeMillis() + orders.length();
				JSONObject u = store.find("users", "userid", q.get("userid"));
				JSONObject o = new JSONObject();
				o.put("outOrderNo", no);
				o.put("userid", q.get("userid"));
				o.put("shopCode", s.getString("shopCode"));
				o.put("shopName", s.getString("shopName"));
				o.put("serviceCode", v.getString("serviceCode"));
				o.put("amount", v.getDouble("price"));
				o.put("payAmount", v.getDouble("finalPrice"));
				o.put("status", 1);
				o.put("effTime", now(30L * 24 * 3600 * 1000));
				o.put("orderNo", "ON" + no);
				o.put("serOrderNo", "SO" + no);
				o.put("qrString", "QR" + no);
				o.put("phoneNo", u.getString("account"));
				o.put("organCode", "QZXC");
				orders.put(o);
				JSONObject smap = new JSONObject();
				smap.put("appid", "wx-standin");
				smap.put("noncestr", "n" + no);
				smap.put("package", "Sign=WXPay");
				smap.put("partnerid", "1900000001");
				smap.put("prepayid", "wx" + no);
				smap.put("sub_mch_id", "1900000002");
				smap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
				smap.put("paySign", md5(smap.toString()));
				JSONObject r = xcreply("0000", "成功");
				r.put("smap", smap);
				return r;
			}
		});
		xiche(server, "getUserCarWashOrders", new Call() {
			public JSONObject call(Store store, Map<String, String> q) {
				List<JSONObject> mine = new ArrayList<JSONObject>();
				JSONArray all = store.list("carOrders");
				for (int i = 0; i < all.length(); i++) {
					JSONObject o = all.getJSONObject(i);
					if (o.getString("userid").equals(q.get("userid")) && String.valueOf(o.getInt("status")).equals(q.get("status"))) {
						JSONObject row = new JSONObject();
						for (String k : new String[] {"outOrderNo", "shopName", "shopCode", "serviceCode", "amount", "payAmount", "status"}) {
							row.put(k, o.get(k));
						}
						mine.add(row);
					}
				}
				JSONObject r = new JSONObject();
				r.put("success", true);
				r.put("datas", page(mine, num(q.get("page"), 1), num(q.get("pageSize"), 20)));
				r.put("lasttime", System.currentTimeMillis());
				r.put("totalCount", mine.size());
				return r;
			}
		});
		xiche(server, "queryOrderState", new Call() {
			public JSONObject call(Store store, Map<String, String> q) {
				JSONObject o = store.find("carOrders", "outOrderNo", q.get("outOrderNo"));
				if (o == null || !o.getString("userid").equals(q.get("userid"))) {
					return xcreply("3001", "订单不存在");
				}
				int state = o.getInt("status");
				// effTime and now() use the same pattern, so comparing the strings orders them by
				// time. Only an order in status 2 can be reported as expired (9).
				if (state == 2 && o.getString("effTime").compareTo(now(0)) < 0) {
					state = 9;
				}
				JSONObject d = new JSONObject();
				for (String k : new String[] {"organCode", "outOrderNo", "orderNo", "serOrderNo", "effTime", "qrString", "phoneNo", "amount"}) {
					d.put(k, o.get(k));
				}
				d.put("state", String.valueOf(state));
				JSONObject r = xcreply("0000", "成功");
				r.put("data", d);
				return r;
			}
		});
	}

	// ---------------------------------------------------------------- refuel

	static Map<String, String> form(String body) throws Exception {
		Map<String, String> m = new TreeMap<String, String>();
		for (String kv : body.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) {
				m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "GBK"));
			}
		}
		return m;
	}

	static String md5(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	static JSONObject tyreply(String code, String message) {
		JSONObject r = new JSONObject();
		r.put("code", code);
		r.put("message", message);
		return r;
	}

	/** A refuel method whose sign (over every key but sign, accout, skey, action) uses this secret. */
	private static void tuanyou(StandInServer server, String name, final String secret, final Call call) {
		server.on("tuanyou/" + name, new StandInServer.Method() {
			public String call(Store store, String body) throws Exception {
				Map<String, String> q = form(body);
				StringBuilder signed = new StringBuilder();
				for (Map.Entry<String, String> e : q.entrySet()) {
					if (!e.getKey().matches("sign|accout|skey|action")) {
						signed.append(e.getKey()).append(e.getValue());
					}
				}
				if (!md5(secret + signed + secret).equals(q.get("sign"))) {
					return tyreply("401", "签名错误").toString();
				}
				return call.call(store, q).toString();
			}
		});
	}

	/** The user that accout + skey name, or null. */
	static JSONObject tyuser(Store store, Map<String, String> q) {
		JSONObject req = new JSONObject();
		req.put("userid", q.get("accout"));
		req.put("key", q.containsKey("skey") ? q.get("skey") : "");
		return store.user(req);
	}

	private static void registerTuanyou(StandInServer server) {
		tuanyou(server, "begin/platformLoginSimpleAppV4", "YOUR_SIGN_KEY", new Call() {
			public JSONObject call(Store store, Map<String, String> q) throws Exception {
				if (store.find("users", "userid", q.get("platformCode")) == null) {
					return tyreply("404", "用户不存在");
				}
				JSONObject result = new JSONObject();
				result.put("token", md5("token" + q.get("platformCode") + q.get("timestamp")));
				JSONObject r = tyreply("200", "OK");
				r.put("result", result);
				return r;
			}
		});
		tuanyou(server, "gasws/channel/gasListV2", "YOUR_SIGN_KEY", new Call() {
			public JSONObject call(Store store, Map<String, String> q) {
				if (tyuser(store, q) == null) {
					return tyreply("403", "用户未登录");
				}
				double lat = Double.parseDouble(q.get("userLatStr")), lng = Double.parseDouble(q.get("userLngStr"));
				double range = Double.parseDouble(q.get("range"));
				final boolean byprice = "1".equals(q.get("sort"));
				List<JSONObject> found = new ArrayList<JSONObject>();
				JSONArray all = store.list("gasStations");
				for (int i = 0; i < all.length(); i++) {
					JSONObject g = all.getJSONObject(i);
					double km = metres(lng, lat, g.getDouble("gasAddressLongitude"), g.getDouble("gasAddressLatitude")) / 1000;
					JSONArray oils = g.getJSONArray("oils");
					// The range test sits in the loop condition, so a station farther than range
					// adds no rows at all.
					for (int k = 0; k < oils.length() && km <= range; k++) {
						JSONObject oil = oils.getJSONObject(k);
						if (String.valueOf(oil.getInt("oilNo")).equals(q.get("oilNo"))) {
							JSONObject o = JSONObject.fromString(g.toString());
							o.remove("oils");
							o.put("distance", Math.round(km * 100) / 100.0);
							o.put("oilNo", oil.getInt("oilNo"));
							o.put("priceOfficial", oil.getString("priceOfficial"));
							o.put("priceGun", oil.getString("priceGun"));
							o.put("price", oil.getString("price"));
							o.put("priceDiscount", String.format("%.2f", oil.getDouble("priceOfficial") - oil.getDouble("price")));
							for (String k2 : new String[] {"sqDetailContent", "sqTag", "gunList", "labelMap", "markingLabelList"}) {
								o.put(k2, "");
							}
							found.add(o);
						}
					}
				}
				Collections.sort(found, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return byprice ? Double.compare(a.getDouble("price"), b.getDouble("price"))
								: Double.compare(a.getDouble("distance"), b.getDouble("distance"));
					}
				});
				JSONObject result = new JSONObject();
				result.put("totalCount", found.size());
				result.put("gasInfoList", page(found, num(q.get("pageIndex"), 1), num(q.get("pageSize"), 20)));
				JSONObject r = tyreply("200", "OK");
				r.put("result", result);
				return r;
			}
		});
		tuanyou(server, "orderws/platformOrderInfoV2", "YOUR_APP_SECRET", new Call() {
			public JSONObject call(Store store, Map<String, String> q) {
				if (tyuser(store, q) == null) {
					return tyreply("403", "用户未登录");
				}
				List<JSONObject> mine = new ArrayList<JSONObject>();
				JSONArray all = store.list("gasOrders");
				for (int i = 0; i < all.length(); i++) {
					if (all.getJSONObject(i).getString("phone").equals(q.get("phone"))) {
						mine.add(all.getJSONObject(i));
					}
				}
				JSONObject r = tyreply("200", "OK");
				r.put("totalRow", mine.size());
				r.put("result", page(mine, num(q.get("pageIndex"), 1), num(q.get("pageSize"), 100)));
				return r;
			}
		});
	}

	// ---------------------------------------------------------------- EV charging

	static JSONObject cdreply(int ret, String msg) {
		JSONObject r = new JSONObject();
		r.put("ret", ret);
		r.put("msg", msg);
		return r;
	}

	private static void chongdian(StandInServer server, String name, final Call call) {
		server.on("chongdian/" + name, new StandInServer.Method() {
			public String call(Store store, String body) throws Exception {
				Map<String, String> q = form(body);
				StringBuilder signed = new StringBuilder();
				for (Map.Entry<String, String> e : q.entrySet()) {
					if (!e.getKey().equals("sig")) {
						signed.append(signed.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
					}
				}
				boolean ok;
				try {
					Signature v = Signature.getInstance("MD5withRSA");
					v.initVerify(KeyFactory.getInstance("RSA").generatePublic(
							new X509EncodedKeySpec(Base64.getDecoder().decode(store.data.getString("chongdianPublicKey")))));
					v.update(signed.toString().getBytes(StandardCharsets.UTF_8));
					// A missing or malformed sig, or a public key that fails to decode, ends in
					// the catch and gets the same 4001 answer as a wrong signature.
					ok = v.verify(Base64.getDecoder().decode(q.containsKey("sig") ? q.get("sig") : ""));
				} catch (Exception e) {
					ok = false;
				}
				if (!ok) {
					return cdreply(4001, "签名验证失败").toString();
				}
				return call.call(store, q).toString();
			}
		});
	}

	private static void registerChongdian(StandInServer server) {
		chongdian(server, "queryUserToken", new Call() {
			public JSONObject call(Store store, Map<String, String> q) throws Exception {
				if (store.find("users", "userid", q.get("phone")) == null) {
					return cdreply(4004, "用户不存在");
				}
				String token = md5("cd" + q.get("phone") + q.get("seq"));
				JSONObject t = new JSONObject();
				t.put("token", token);
				t.put("phone", q.get("phone"));
				store.list("chargeTokens").put(t);
				JSONObject data = new JSONObject();
				data.put("token", token);
				data.put("availableTime", 7200);
				JSONObject r = cdreply(0, "OK");
				r.put("data", data);
				return r;
			}
		});
		chongdian(server, "queryStationSummaries", new Call() {
			public JSONObject call(Store store, Map<String, String> q) {
				String[] ll = q.get("location").split(",");
				double lng = Double.parseDouble(ll[0]), lat = Double.parseDouble(ll[1]);
				String piles = "1".equals(q.get("chargeType")) ? "directCount" : "alternateCount";
				List<JSONObject> found = new ArrayList<JSONObject>();
				JSONArray all = store.list("chargeStations");
				for (int i = 0; i < all.length(); i++) {
					JSONObject s = all.getJSONObject(i);
					double km = metres(lng, lat, s.getDouble("stationLng"), s.getDouble("stationLat")) / 1000;
					if (s.getInt(piles) > 0 && km <= Double.parseDouble(q.get("distance"))) {
						JSONObject o = JSONObject.fromString(s.toString());
						o.remove("directPolicies");
						o.remove("alternatePolicies");
						o.put("distance", Math.round(km * 100) / 100.0);
						found.add(o);
					}
				}
				Collections.sort(found, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return Double.compare(a.getDouble("distance"), b.getDouble("distance"));
					}
				});
				int size = num(q.get("pageSize"), 20);
				JSONObject data = new JSONObject();
				data.put("pageNo", num(q.get("pageNo"), 1));
				// Ceiling division: 45 stations at size 20 gives 3 pages.
				data.put("pageCount", (found.size() + size - 1) / size);
				data.put("itemSize", found.size());
				data.put("stationInfos", page(found, num(q.get("pageNo"), 1), size));
				JSONObject r = cdreply(0, "OK");
				r.put("data", data);
				return r;
			}
		});
		chongdian(server, "getInputCodeUrl", new Call() {
			public JSONObject call(Store store, Map<String, String> q) {
				if (store.find("chargeTokens", "token", q.get("token")) == null) {
					return cdreply(4002, "token无效");
				}
				JSONObject data = new JSONObject();
				data.put("seq", q.get("seq"));
				data.put("url", store.baseUrl + "/chongdian/inputCode?token=" + q.get("token"));
				JSONObject r = cdreply(0, "OK");
				r.put("data", data);
				return r;
			}
		});
		chongdian(server, "queryStationDetail", new Call() {
			public JSONObject call(Store store, Map<String, String> q) {
				JSONObject s = store.find("chargeStations", "stationId", q.get("stationId"));
				if (s == null) {
					return cdreply(4005, "充电站不存在");
				}
				JSONObject r = cdreply(0, "OK");
				r.put("data", s);
				return r;
			}
		});
		// the charge-code page of a token (getInputCodeUrl)
		server.on("chongdian/inputCode", new StandInServer.Method() {
			public String call(Store store, String body) throws Exception {
				JSONObject t = store.find("chargeTokens", "token", String.valueOf(form(body).get("token")));
				return HubMethods.page("输入充电码", t == null ? "<p>token无效</p>"
						: "<p>" + t.getString("phone") + "</p><form><input name=\"code\" placeholder=\"充电桩编号\"><button>开始充电</button></form>");
			}
		});
		chongdian(server, "queryOrderInfos", new Call() {
			public JSONObject call(Store store, Map<String, String> q) {
				List<String> statuses = java.util.Arrays.asList(q.get("orderStatus").split(","));
				List<JSONObject> found = new ArrayList<JSONObject>();
				JSONArray all = store.list("chargeOrders");
				for (int i = 0; i < all.length(); i++) {
					JSONObject o = JSONObject.fromString(all.getJSONObject(i).toString());
					// The times are rebuilt on each call from daysAgo, so a seed order always lies
					// that many days before now. The window check compares these strings with
					// startTime and endTime, which orders them correctly only if the client sends
					// the same yyyy-MM-dd HH:mm:ss format.
					long ago = (long) o.getInt("daysAgo") * 24 * 3600 * 1000;
					o.put("startChargeTime", now(-ago));
					o.put("endChargeTime", now(-ago + 3600 * 1000));
					o.put("payDate", now(-ago + 3600 * 1000));
					if (o.getString("phone").equals(q.get("phone")) && statuses.contains(String.valueOf(o.getInt("orderStatus")))
							&& o.getString("startChargeTime").compareTo(q.get("startTime")) >= 0
							&& o.getString("startChargeTime").compareTo(q.get("endTime")) <= 0) {
						found.add(o);
					}
				}
				int size = num(q.get("pageSize"), 100);
				JSONObject data = new JSONObject();
				data.put("totalRow", found.size());
				data.put("pageSize", size);
				data.put("curPage", num(q.get("pageNo"), 1));
				data.put("records", page(found, num(q.get("pageNo"), 1), size));
				JSONObject r = cdreply(0, "OK");
				r.put("data", data);
				return r;
			}
		});
	}
}
