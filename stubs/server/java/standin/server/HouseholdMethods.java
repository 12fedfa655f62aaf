package standin.server;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Part of the back-end stand-in (stubs/server, see StandInServer).
 * Regions, communities and households: the address pickers (sysRegin … housenumbersselect), the
 * community search, applying for door access and the user's households (list, modify, delete),
 * house info, family members' join requests, family cards and a-cards, face pictures, feedback
 * and the property's pay links.
 */
public class HouseholdMethods {

	/** A method that needs the user of the request's userid and key. */
	interface UserMethod {
		Object call(Store store, JSONObject user, JSONObject req);
	}

	static void on(StandInServer server, String name, final UserMethod m) {
		server.on("aka/" + name, new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject user = store.user(req);
				if (user == null) {
					JSONObject r = error("登录已失效，请重新登录");
					r.put("errorCode", "E0001");
					r.put("msg", "登录已失效，请重新登录");
					return r.toString();
				}
				return m.call(store, user, req).toString();
			}
		});
	}

	static JSONObject error(String text) {
		JSONObject r = Store.reply("inputError");
		r.put("errorAlertDialog", text);
		return r;
	}

	static JSONObject done(String text) {
		JSONObject r = Store.reply("SUCCESSED");
		r.put("ACTIONMSG", text);
		return r;
	}

	static JSONObject code(String errorCode, String msg) {
		JSONObject r = new JSONObject();
		r.put("errorCode", errorCode);
		r.put("msg", msg);
		return r;
	}

	/** The element of the array whose key has the value, or null. */
	static JSONObject in(JSONArray a, String key, String value) {
		for (int i = 0; a != null && i < a.length(); i++) {
			if (String.valueOf(a.getJSONObject(i).opt(key)).equals(value)) {
				return a.getJSONObject(i);
			}
		}
		return null;
	}

	static JSONObject building(Store s, JSONObject req) {
		JSONObject c = s.find("communities", "communityNo", req.optString("communityNo"));
		return c == null ? null : in(c.getJSONArray("buildings"), "bno", req.optString("bno"));
	}

	static JSONObject unit(Store s, JSONObject req) {
		JSONObject b = building(s, req);
		return b == null ? null : in(b.getJSONArray("units"), "ano", req.optString("ano"));
	}

	static JSONObject room(Store s, JSONObject req) {
		JSONObject u = unit(s, req);
		return u == null ? null : in(u.getJSONArray("rooms"), "hno", req.optString("hno"));
	}

	static boolean same(JSONObject h, JSONObject req) {
		return h.optString("communityNo").equals(req.optString("communityNo")) && h.optString("bno").equals(req.optString("bno"))
				&& h.optString("ano").equals(req.optString("ano")) && h.optString("hno").equals(req.optString("hno"));
	}

	/** The user's household that the request names, or null. */
	static JSONObject household(JSONObject user, JSONObject req) {
		JSONArray a = user.getJSONArray("households");
		for (int i = 0; i < a.length(); i++) {
			if (same(a.getJSONObject(i), req)) {
				return a.getJSONObject(i);
			}
		}
		return null;
	}

	static JSONArray pick(JSONArray from, String... keys) {
		JSONArray out = new JSONArray();
		for (int i = 0; from != null && i < from.length(); i++) {
			JSONObject o = new JSONObject();
			for (String k : keys) {
				o.put(k, from.getJSONObject(i).opt(k));
			}
			out.put(o);
		}
		return out;
	}

	/** Adds a household (a room of a community) to the user's list. */
	static JSONObject addHousehold(Store s, JSONObject user, JSONObject req, String username, String ishead, String status) {
		JSONObject c = s.find("communities", "communityNo", req.optString("communityNo"));
		JSONObject h = new JSONObject();
		h.put("uid", user.getString("userid"));
		h.put("communityNo", c.getString("communityNo"));
		h.put("communityName", c.getString("communityName"));
		h.put("bno", req.optString("bno"));
		h.put("BName", building(s, req).getString("BName"));
		h.put("ano", req.optString("ano"));
		h.put("AName", unit(s, req).getString("AName"));
		h.put("hno", req.optString("hno"));
		h.put("HName", room(s, req).getString("HName"));
		h.put("bname", h.get("BName"));
		h.put("aname", h.get("AName"));
		h.put("hname", h.get("HName"));
		h.put("username", username);
		h.put("ishead", ishead);
		h.put("status", status);
		user.getJSONArray("households").put(h);
		return c;
	}

	public static void register(StandInServer server) {
		on(server, "sysRegin", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				JSONArray out = new JSONArray();
				JSONArray all = s.list("regions");
				for (int i = 0; i < all.length(); i++) {
					if (all.getJSONObject(i).getString("parentid").equals(req.optString("parentid"))) {
						out.put(all.getJSONObject(i));
					}
				}
				return pick(out, "thecode", "thename", "thelevel");
			}
		});
		on(server, "communityselect", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				JSONArray out = new JSONArray();
				JSONArray all = s.list("communities");
				for (int i = 0; i < all.length(); i++) {
					if (all.getJSONObject(i).getString("streetcode").equals(req.optString("streetid"))) {
						out.put(all.getJSONObject(i));
					}
				}
				return pick(out, "communityNo", "issfz", "communityName");
			}
		});
		on(server, "communitysearch", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				JSONArray out = new JSONArray();
				JSONArray all = s.list("communities");
				String text = req.optString("communityName");
				for (int i = 0; i < all.length(); i++) {
					JSONObject c = all.getJSONObject(i);
					if (text.length() > 0 && c.getString("communityName").contains(text)) {
						JSONObject o = JSONObject.fromString(pick(new JSONArray().put(c), "communityNo", "communityName", "issfz", "pinyin",
								"streetcode").getJSONObject(0).toString());
						JSONObject street = s.find("regions", "thecode", c.getString("streetcode"));
						JSONObject area = s.find("regions", "thecode", street.getString("parentid"));
						JSONObject city = s.find("regions", "thecode", area.getString("parentid"));
						JSONObject pro = s.find("regions", "thecode", city.getString("parentid"));
						o.put("streetname", street.getString("thename"));
						o.put("quyuname", area.getString("thename"));
						o.put("cityname", city.getString("thename"));
						o.put("proname", pro.getString("thename"));
						out.put(o);
					}
				}
				return out;
			}
		});
		on(server, "buildingselect", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				JSONObject c = s.find("communities", "communityNo", req.optString("communityNo"));
				return pick(c == null ? null : c.getJSONArray("buildings"), "bno", "BName");
			}
		});
		on(server, "apartmentsselect", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				JSONObject b = building(s, req);
				return pick(b == null ? null : b.getJSONArray("units"), "ano", "AName");
			}
		});
		on(server, "housenumbersselect", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				JSONObject u = unit(s, req);
				return pick(u == null ? null : u.getJSONArray("rooms"), "hno", "HName");
			}
		});
		on(server, "saveUser_household", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				if (room(s, req) == null) {
					return error("请选择住户信息");
				}
				if (req.optString("username").trim().equals("")) {
					return error("请输入姓名");
				}
				JSONObject c = s.find("communities", "communityNo", req.optString("communityNo"));
				if (c.getString("issfz").equals("1") && req.optString("sfz").length() != 18) {
					return error("该小区需要身份证，请输入正确的身份证");
				}
				if (household(user, req) != null) {
					return error("您已申请过该住户，请勿重复申请");
				}
				addHousehold(s, user, req, req.optString("username"), req.optString("ishead", "0"), "0");
				JSONObject r = done("申请已提交，请等待物业审核");
				r.put("adminphone", c.getString("adminphone"));
				return r;
			}
		});
		on(server, "userHouseholdList", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				JSONArray out = new JSONArray();
				JSONArray a = user.getJSONArray("households");
				for (int i = 0; i < a.length(); i++) {
					JSONObject h = a.getJSONObject(i);
					JSONObject c = s.find("communities", "communityNo", h.getString("communityNo"));
					JSONObject o = JSONObject.fromString(h.toString());
					Store.set(o, "bname", h.optString("BName"));
					Store.set(o, "aname", h.optString("AName"));
					Store.set(o, "hname", h.optString("HName"));
					Store.set(o, "status", h.optString("status", "1"));
					Store.set(o, "adminphone", c == null ? "" : c.getString("adminphone"));
					out.put(o);
				}
				return out;
			}
		});
		on(server, "modify_household", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				JSONObject h = household(user, req);
				if (h == null) {
					return error("该住户不存在");
				}
				Store.set(h, "username", req.optString("username"));
				return done("修改成功");
			}
		});
		on(server, "del_household", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				if (household(user, req) == null) {
					return error("该住户不存在");
				}
				JSONArray a = user.getJSONArray("households");
				JSONArray keep = new JSONArray();
				for (int i = 0; i < a.length(); i++) {
					if (!same(a.getJSONObject(i), req)) {
						keep.put(a.getJSONObject(i));
					}
				}
				Store.set(user, "households", keep);
				return done("删除成功");
			}
		});
		on(server, "getHouseHoldMsg", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				JSONObject r = room(s, req);
				if (r == null || household(user, req) == null) {
					return code("E0002", "没有该房屋的信息");
				}
				JSONObject o = code("S0000", "成功");
				o.put("datas", JSONObject.fromString(pick(new JSONArray().put(r), "jzmj", "snmj").getJSONObject(0).toString()));
				return o;
			}
		});
		on(server, "getHomeList", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				if (household(user, req) == null) {
					return code("E0002", "您不是该房屋的住户");
				}
				JSONArray out = new JSONArray();
				JSONArray all = s.list("homeUsers");
				for (int i = 0; i < all.length(); i++) {
					if (same(all.getJSONObject(i), req)) {
						out.put(all.getJSONObject(i));
					}
				}
				JSONObject o = code("S0000", "成功");
				o.put("datas", out);
				return o;
			}
		});
		on(server, "checkHomeUser", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				JSONArray all = s.list("homeUsers");
				for (int i = 0; i < all.length(); i++) {
					JSONObject o = all.getJSONObject(i);
					if (same(o, req) && o.getString("uid").equals(req.optString("uid")) && o.getInt("status") == 0
							&& household(user, req) != null) {
						// 1 通过 (the member gets the household), 0 拒绝 (kept as status 2)
						boolean ok = req.optString("status").equals("1");
						Store.set(o, "status", ok ? 1 : 2);
						JSONObject member = s.find("users", "userid", o.getString("uid"));
						if (ok && member != null && household(member, req) == null) {
							addHousehold(s, member, req, o.getString("username"), "0", "1");
						}
						return code("S0000", "提交成功");
					}
				}
				return code("E0002", "该申请不存在或已审核");
			}
		});
		on(server, "familycardlist", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				return pick(mine(s, "familycards", user), "cardno", "communityName", "status", "communityNo");
			}
		});
		on(server, "atccard", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				JSONObject card = in(mine(s, "familycards", user), "cardno", req.optString("cardno"));
				if (card == null || !card.getString("communityNo").equals(req.optString("communityNo"))) {
					return error("该卡不存在");
				}
				if (card.getString("status").equals("1")) {
					return error("该卡已激活");
				}
				Store.set(card, "status", "1");
				return done("激活成功");
			}
		});
		on(server, "jiashuakaList", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				return pick(mine(s, "acards", user), "username", "communityName", "status", "account", "bno", "ano", "hno", "communityNo");
			}
		});
		on(server, "atcaka", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				JSONArray a = mine(s, "acards", user);
				for (int i = 0; i < a.length(); i++) {
					JSONObject card = a.getJSONObject(i);
					if (card.getString("account").equals(req.optString("account")) && same(card, req)) {
						if (card.getString("status").equals("1")) {
							return error("该卡已激活");
						}
						Store.set(card, "status", "1");
						return done("激活成功");
					}
				}
				return error("该卡不存在");
			}
		});
		on(server, "uploadFace", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				if (household(user, req) == null) {
					return error("请先申请小区");
				}
				if (req.optString("img").length() == 0) {
					return error("请先拍摄人脸照片");
				}
				JSONObject face = JSONObject.fromString(pick(new JSONArray().put(req), "communityNo", "bno", "ano", "hno", "type", "fname")
						.getJSONObject(0).toString());
				face.put("userid", user.getString("userid"));
				face.put("bytes", java.util.Base64.getDecoder().decode(req.getString("img")).length);
				s.list("faces").put(face);
				return done("人脸已提交，请等待门禁机同步");
			}
		});
		on(server, "feedback", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				if (req.optString("feedText").trim().equals("")) {
					return error("请输入反馈内容");
				}
				JSONObject f = new JSONObject();
				f.put("userid", user.getString("userid"));
				f.put("feedText", req.getString("feedText"));
				f.put("communityNo", req.optString("communityNo"));
				f.put("os", req.optString("os"));
				s.list("feedbacks").put(f);
				return done("提交成功，感谢您的反馈");
			}
		});
		on(server, "getSomeUri", new UserMethod() {
			public Object call(Store s, JSONObject user, JSONObject req) {
				JSONObject c = s.find("communities", "communityNo", req.optString("communityNo"));
				return c == null ? new JSONArray() : c.getJSONArray("uris");
			}
		});
	}

	/** The user's entries of a list (family cards, a-cards). */
	static JSONArray mine(Store s, String name, JSONObject user) {
		JSONArray out = new JSONArray();
		JSONArray all = s.list(name);
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("userid").equals(user.getString("userid"))) {
				out.put(all.getJSONObject(i));
			}
		}
		return out;
	}
}
