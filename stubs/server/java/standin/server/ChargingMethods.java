/*
 * Serves the app's charging, parking, visitor-pass and live-page requests from in-memory Store
 * lists rather than a real back end. Each request is registered under "aka/<name>" through on(),
 * which finds the user from the request body and answers "userError" when there is none. A charge
 * task begins at status 1, counts as charging (status 3) once inbattery() has been asked about it
 * a second time, and ends at status 2 when a new charge replaces it or endbattery() closes it.
 * endbattery() rounds the charging time up to whole minutes, with at least one once charging
 * began, takes them from the matching account and writes a cdLogs entry. Orders add nothing until
 * paid() is called for them, which credits package minutes or moves a monthly car's rentEndTime1
 * forward by the months bought.
 */
package standin.server;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Part of the back-end stand-in (stubs/server, see StandInServer).
 * E-bike charging and its help page, monthly parking cars, visitor passes and their page, the
 * "a卡生活" page and the pages of its ads. Charging sockets belong to communities (cdCommunities); a
 * started charge (cdTasks) occupies its socket until it is stopped, which frees it and bills the
 * minutes used from the user's account (cdAccounts, one per package bought). Buying time or renewing
 * a car makes an unpaid order (cdOrders); only a paid order (paid(), the payment platform's notice)
 * adds the time.
 */
public class ChargingMethods {

	static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

	interface UserMethod {
		Object call(Store s, JSONObject req, JSONObject user) throws Exception;
	}

	static void on(StandInServer server, String name, final UserMethod m) {
		server.on("aka/" + name, new StandInServer.Method() {
			public String call(Store store, String body) throws Exception {
				JSONObject req = JSONObject.fromString(body);
				JSONObject u = store.user(req);
				if (u == null) {
					return Store.reply("userError").toString();
				}
				return m.call(store, req, u).toString();
			}
		});
	}

	static JSONObject msg(String flag, String text) {
		JSONObject r = Store.reply(flag);
		r.put("ACTIONMSG", text);
		return r;
	}

	static JSONObject community(Store s, String cno) {
		return s.find("cdCommunities", "communityNo", cno);
	}

	static JSONObject account(Store s, String userid, String pid) {
		JSONArray a = s.list("cdAccounts");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			if (o.getString("userid").equals(userid) && o.getString("pid").equals(pid)) {
				return o;
			}
		}
		return null;
	}

	/** The user's owner account (a package other than temporary) in the community, or null. */
	static JSONObject ownerAccount(Store s, String userid, String cno) {
		JSONArray a = s.list("cdAccounts");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			if (o.getString("userid").equals(userid) && o.getString("communityNo").equals(cno) && !o.getString("abtype").equals("3")) {
				return o;
			}
		}
		return null;
	}

	static String leftstr(JSONObject acc) {
		return "剩余" + acc.getInt("minutes") + "分钟";
	}

	static JSONObject activeTask(Store s, String userid) {
		JSONArray a = s.list("cdTasks");
		for (int i = 0; i < a.length(); i++) {
			JSONObject t = a.getJSONObject(i);
			if (t.getString("userid").equals(userid) && !t.getString("status").equals("2")) {
				return t;
			}
		}
		return null;
	}

	static JSONObject socketTask(Store s, String cno, String dno) {
		JSONArray a = s.list("cdTasks");
		for (int i = 0; i < a.length(); i++) {
			JSONObject t = a.getJSONObject(i);
			if (t.getString("communityNo").equals(cno) && t.getString("dno").equals(dno) && !t.getString("status").equals("2")) {
				return t;
			}
		}
		return null;
	}

	/** The user's charge in progress; a waiting socket has powered on by the time it is asked again. */
	static JSONObject inbattery(Store s, String userid) {
		JSONObject t = activeTask(s, userid);
		JSONObject r = new JSONObject();
		if (t == null) {
			r.put("flag", "0");
			return r;
		}
		if (t.getString("status").equals("1") && t.getLong("asked") > 0) {
			Store.set(t, "status", "3");
			Store.set(t, "started", System.currentTimeMillis());
			Store.set(t, "btime", TIME.format(new Date()));
		}
		Store.set(t, "asked", t.getLong("asked") + 1);
		JSONObject acc = account(s, userid, t.getString("pid"));
		String[] keys = { "tid", "communityNo", "communityName", "dno", "status", "btime", "acounttype" };
		r.put("flag", "1");
		for (String k : keys) {
			r.put(k, t.getString(k));
		}
		r.put("etime", acc == null ? "" : "可用" + acc.getInt("minutes") + "分钟");
		r.put("ytime", t.getString("status").equals("3")
				? "已充" + Math.max(0, (System.currentTimeMillis() - t.getLong("started")) / 60000) + "分钟" : "");
		return r;
	}

	/** Starts a charge on the socket with the account, or says why not. */
	static JSONObject start(Store s, JSONObject u, String cno, String dno, JSONObject acc, String acounttype) {
		JSONObject c = community(s, cno);
		if (c == null) {
			return msg("FAILED", "该小区未开通充电");
		}
		boolean found = false;
		JSONArray sockets = c.getJSONArray("sockets");
		for (int i = 0; i < sockets.length(); i++) {
			found |= sockets.getString(i).equals(dno);
		}
		if (!found) {
			return msg("FAILED", "插座号" + dno + "不存在");
		}
		if (socketTask(s, cno, dno) != null) {
			return msg("FAILED", "插座" + dno + "正在使用中");
		}
		if (acc == null || acc.getInt("minutes") <= 0) {
			return msg("blanceerror", "充电时间不足，请先购买");
		}
		JSONObject old = activeTask(s, u.getString("userid"));
		if (old != null) {
			Store.set(old, "status", "2");
		}
		JSONObject t = new JSONObject();
		t.put("tid", "T" + (s.list("cdTasks").length() + 1001));
		t.put("userid", u.getString("userid"));
		t.put("communityNo", cno);
		t.put("communityName", c.getString("communityName"));
		t.put("dno", dno);
		t.put("pid", acc.getString("pid"));
		t.put("acounttype", acounttype);
		t.put("status", "1");
		t.put("asked", 0);
		t.put("started", 0);
		t.put("btime", TIME.format(new Date()));
		s.list("cdTasks").put(t);
		JSONObject r = msg("SUCCESSED", "充电指令已发送，请插好充电插头");
		r.put("tid", t.getString("tid"));
		return r;
	}

	/** An unpaid order for a package (or a parking fee), answered in the form the pay method needs. */
	static JSONObject order(Store s, JSONObject u, String kind, String zfid, String amount, JSONObject what) {
		JSONObject o = new JSONObject();
		String no = "CD" + (s.list("cdOrders").length() + 10001);
		o.put("orderNo", no);
		o.put("userid", u.getString("userid"));
		o.put("kind", kind);
		o.put("amount", amount);
		o.put("zfid", zfid);
		o.put("paid", false);
		o.put("what", what);
		s.list("cdOrders").put(o);
		JSONObject r = Store.reply("SUCCESSED");
		r.put("orderNo", no);
		if ("weixin".equals(zfid)) {
			JSONObject smap = new JSONObject();
			smap.put("appid", "wx-standin");
			smap.put("partnerid", "1900000001");
			smap.put("prepayid", no);
			smap.put("noncestr", Long.toHexString(System.nanoTime()));
			smap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			// The WeChat pay fields here are fixed text plus a hex Java hashCode of the order
			// number and amount, unlike WeChat Pay, where the payment platform issues the prepay
			// id and the sign is computed with the merchant's key, so these values cannot open a
			// real payment.
			smap.put("paySign", Integer.toHexString((no + amount).hashCode()));
			r.put("smap", smap);
		} else {
			r.put("orderInfo", "out_trade_no=" + no + "&total_amount=" + amount + "&subject=" + kind);
		}
		return r;
	}

	/**
	 * The payment platform's notice (payNotify) that an order was paid: adds what it bought. False
	 * when the order is not one of these.
	 */
	public static boolean paid(Store s, String orderNo) {
		JSONObject o = s.find("cdOrders", "orderNo", orderNo);
		if (o == null || o.getBoolean("paid")) {
			return o != null;
		}
		Store.set(o, "paid", true);
		JSONObject w = o.getJSONObject("what");
		if (o.getString("kind").equals("battery")) {
			JSONObject acc = account(s, o.getString("userid"), w.getString("pid"));
			if (acc == null) {
				acc = new JSONObject();
				acc.put("userid", o.getString("userid"));
				acc.put("communityNo", w.getString("communityNo"));
				acc.put("pid", w.getString("pid"));
				acc.put("abtype", w.getString("abtype"));
				acc.put("minutes", 0);
				s.list("cdAccounts").put(acc);
			}
			Store.set(acc, "minutes", acc.getInt("minutes") + w.getInt("minutes"));
		} else if (o.getString("kind").equals("monthcar")) {
			JSONObject car = car(s, o.getString("userid"), w.getString("carno"), w.getString("communityNo"));
			Calendar c = Calendar.getInstance();
			Date end = DAY.parse(car.getString("rentEndTime1"), new java.text.ParsePosition(0));
			c.setTime(end.after(new Date()) ? end : new Date());
			c.add(Calendar.MONTH, w.getInt("mtime"));
			Store.set(car, "rentEndTime1", DAY.format(c.getTime()));
		}
		return true;
	}

	static JSONObject car(Store s, String userid, String carno, String cno) {
		JSONArray a = s.list("monthCars");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			if (o.getString("userid").equals(userid) && o.getString("carNo").equals(carno) && o.getString("communityNo").equals(cno)) {
				return o;
			}
		}
		return null;
	}

	static JSONArray packages(Store s, String cno, boolean temporary) {
		JSONArray out = new JSONArray();
		JSONArray a = s.list("cdPackages");
		for (int i = 0; i < a.length(); i++) {
			JSONObject p = a.getJSONObject(i);
			if (p.getString("communityNo").equals(cno) && p.getString("abtype").equals("3") == temporary) {
				out.put(p);
			}
		}
		return out;
	}

	static JSONObject batteryCommunity(JSONObject c) {
		JSONObject bc = new JSONObject();
		bc.put("communityNo", c.getString("communityNo"));
		bc.put("communityName", c.getString("communityName"));
		bc.put("mnprice", c.getString("mnprice"));
		return bc;
	}

	public static void register(StandInServer server) {
		on(server, "batteryInitforyz", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				String userid = u.getString("userid");
				JSONObject r = Store.reply("SUCCESSED");
				r.put("helpuri", s.baseUrl + "/help/chongdian.html");
				JSONArray info = new JSONArray();
				JSONArray newAccounts = new JSONArray();
				JSONArray accs = s.list("cdAccounts");
				for (int i = 0; i < accs.length(); i++) {
					JSONObject acc = accs.getJSONObject(i);
					if (!acc.getString("userid").equals(userid)) {
						continue;
					}
					JSONObject c = community(s, acc.getString("communityNo"));
					JSONObject p = s.find("cdPackages", "pid", acc.getString("pid"));
					if (!acc.getString("abtype").equals("3")) {
						JSONObject o = new JSONObject();
						o.put("communityNo", c.getString("communityNo"));
						o.put("communityName", c.getString("communityName"));
						o.put("leftstr", leftstr(acc));
						info.put(o);
					}
					JSONObject n = new JSONObject();
					n.put("cno", c.getString("communityNo"));
					n.put("cname", c.getString("communityName"));
					n.put("pid", acc.getString("pid"));
					n.put("abtype", acc.getString("abtype"));
					n.put("abtypename", p.getString("abtypename"));
					n.put("ext", p.getString("ext"));
					n.put("leftstr", leftstr(acc));
					newAccounts.put(n);
				}
				if (info.length() > 0) {
					r.put("chongdianinitInfo", info);
				}
				r.put("newAccountList", newAccounts);
				r.put("inbatteryobj", inbattery(s, userid));
				return r;
			}
		});
		on(server, "batteryInitforls", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				JSONObject r = Store.reply("SUCCESSED");
				r.put("inbatteryobj", inbattery(s, u.getString("userid")));
				return r;
			}
		});
		on(server, "batteryAction", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				String cno = req.optString("communityNo");
				if ("3".equals(req.optString("abtype"))) {
					JSONArray temp = packages(s, cno, true);
					JSONObject acc = null;
					for (int i = 0; i < temp.length() && acc == null; i++) {
						acc = account(s, u.getString("userid"), temp.getJSONObject(i).getString("pid"));
					}
					return start(s, u, cno, req.optString("cdnum"), acc, "3");
				}
				return start(s, u, cno, req.optString("cdnum"), ownerAccount(s, u.getString("userid"), cno), "1");
			}
		});
		on(server, "batteryActionForTemp", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				JSONObject p = s.find("cdPackages", "pid", req.optString("pid"));
				if (p == null) {
					return msg("FAILED", "请选择充电套餐");
				}
				return start(s, u, p.getString("communityNo"), req.optString("cdnum"), account(s, u.getString("userid"), p.getString("pid")), p.getString("abtype"));
			}
		});
		on(server, "endbattery", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				JSONObject t = s.find("cdTasks", "tid", req.optString("tid"));
				if (t == null || !t.getString("userid").equals(u.getString("userid")) || t.getString("status").equals("2")) {
					return msg("FAILED", "没有进行中的充电任务");
				}
				int used = 0;
				if (t.getString("status").equals("3")) {
					used = (int) Math.max(1, (System.currentTimeMillis() - t.getLong("started") + 59999) / 60000);
				}
				Store.set(t, "status", "2");
				JSONObject acc = account(s, u.getString("userid"), t.getString("pid"));
				Store.set(acc, "minutes", Math.max(0, acc.getInt("minutes") - used));
				JSONObject log = new JSONObject();
				log.put("userid", u.getString("userid"));
				log.put("communityNo", t.getString("communityNo"));
				log.put("communityName", t.getString("communityName"));
				log.put("dno", t.getString("dno"));
				log.put("actiontime", t.getString("btime"));
				log.put("status", used > 0 ? "2" : "4");
				log.put("minutes", used);
				s.list("cdLogs").put(log);
				return msg("SUCCESSED", "结束充电成功，用时" + used + "分钟");
			}
		});
		on(server, "getTempBatteryPp", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				JSONObject c = community(s, req.optString("communityNo"));
				JSONArray out = new JSONArray();
				JSONArray temp = c == null ? new JSONArray() : packages(s, c.getString("communityNo"), true);
				for (int i = 0; i < temp.length(); i++) {
					JSONObject p = temp.getJSONObject(i);
					JSONObject o = new JSONObject();
					o.put("pid", p.getString("pid"));
					o.put("name", p.getString("abtypename"));
					o.put("price", p.getString("ext"));
					o.put("cname", c.getString("communityName"));
					out.put(o);
				}
				return out;
			}
		});
		on(server, "getBatteryCommunityInfo", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				JSONObject c = community(s, req.optString("communityNo"));
				if (c == null) {
					return msg("FAILED", "该小区未开通充电");
				}
				JSONObject r = Store.reply("SUCCESSED");
				r.put("BatteryCommunity", batteryCommunity(c));
				r.put("abtype", packages(s, c.getString("communityNo"), false));
				return r;
			}
		});
		on(server, "checkSdata", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				// a socket's code: "cd:<communityNo>:<socket>"
				String[] code = req.optString("ssdata").split(":");
				if (code.length != 3 || !code[0].equals("cd") || community(s, code[1]) == null) {
					JSONObject r = msg("FAILED", "无法识别的二维码");
					r.put("type", 0);
					return r;
				}
				JSONObject sdata = new JSONObject();
				sdata.put("cno", code[1]);
				sdata.put("dno", Integer.parseInt(code[2]));
				JSONObject r = Store.reply("SUCCESSED");
				r.put("type", ownerAccount(s, u.getString("userid"), code[1]) != null ? 2 : 3);
				r.put("sdata", sdata.toString());
				return r;
			}
		});
		on(server, "scan", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				return msg("SUCCESSED", "扫码成功");
			}
		});
		on(server, "paybattery", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				String cno = req.optString("communityNo");
				JSONArray p = packages(s, cno, false);
				for (int i = 0; i < p.length(); i++) {
					if (p.getJSONObject(i).getString("abtype").equals(req.optString("abtype"))) {
						return order(s, u, "battery", req.optString("zfid"), p.getJSONObject(i).getString("ext"), p.getJSONObject(i));
					}
				}
				return msg("FAILED", "请选择充电类型");
			}
		});
		on(server, "newPaybattery", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				JSONObject p = s.find("cdPackages", "pid", req.optString("pid"));
				if (p == null) {
					return msg("FAILED", "请选择充电套餐");
				}
				return order(s, u, "battery", req.optString("zfid"), p.getString("ext"), p);
			}
		});
		on(server, "batteryBuyInit", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				JSONArray list = new JSONArray();
				JSONArray accs = s.list("cdAccounts");
				for (int i = 0; i < accs.length(); i++) {
					JSONObject acc = accs.getJSONObject(i);
					if (!acc.getString("userid").equals(u.getString("userid")) || acc.getString("abtype").equals("3")) {
						continue;
					}
					JSONObject c = community(s, acc.getString("communityNo"));
					JSONObject o = batteryCommunity(c);
					o.put("abtype", acc.getString("abtype"));
					o.put("parkingFee", c.getString("parkingFee"));
					o.put("atypelist", packages(s, c.getString("communityNo"), false).toString());
					list.put(o);
				}
				JSONObject r = Store.reply("SUCCESSED");
				r.put("userbatteryaccountList", list.toString());
				return r;
			}
		});
		on(server, "payParking", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				JSONObject c = community(s, req.optString("communityNo"));
				if (c == null || c.getString("parkingFee").equals("")) {
					return msg("FAILED", "该小区未开通停车缴费");
				}
				return order(s, u, "parking", req.optString("zfid"), c.getString("parkingFee"), req);
			}
		});
		on(server, "savebatterysq", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				String cno = req.optString("communityNo");
				if (community(s, cno) == null) {
					return msg("FAILED", "该小区未开通充电");
				}
				if (ownerAccount(s, u.getString("userid"), cno) != null) {
					return msg("FAILED", "您已开通该小区的充电");
				}
				JSONObject a = new JSONObject();
				a.put("userid", u.getString("userid"));
				a.put("communityNo", cno);
				a.put("memo", req.optString("memo"));
				a.put("status", "0");
				s.list("cdApplies").put(a);
				return msg("SUCCESSED", "申请已提交，请等待物业审核");
			}
		});
		on(server, "userbatteryLoglist", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				int page = Math.max(1, req.optInt("page", 1));
				String mon = req.optString("mon");
				JSONArray all = s.list("cdLogs");
				JSONArray out = new JSONArray();
				int n = 0;
				for (int i = all.length() - 1; i >= 0; i--) {
					JSONObject l = all.getJSONObject(i);
					if (l.getString("userid").equals(u.getString("userid")) && l.getString("actiontime").startsWith(mon)
							&& n++ >= (page - 1) * 10 && out.length() < 10) {
						out.put(l);
					}
				}
				JSONObject r = Store.reply("SUCCESSED");
				r.put("loglist", out);
				return r;
			}
		});
		registerCars(server);
	}

	static void registerCars(StandInServer server) {
		on(server, "monthcar", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				JSONArray out = new JSONArray();
				JSONArray all = s.list("monthCars");
				for (int i = 0; i < all.length(); i++) {
					JSONObject c = all.getJSONObject(i);
					if (c.getString("userid").equals(u.getString("userid"))) {
						JSONObject o = JSONObject.fromString(c.toString());
						o.put("account", u.getString("account"));
						o.put("carno", c.getString("carNo"));
						o.put("rentEndTime", c.getString("rentEndTime1"));
						out.put(o);
					}
				}
				JSONObject r = Store.reply("SUCCESSED");
				r.put("carlist", out);
				return r;
			}
		});
		on(server, "monthcarAddinit", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				JSONArray types = JSONArray.fromString("[{\"id\":\"1\",\"listname\":\"月租车\"},{\"id\":\"0\",\"listname\":\"车位管理费\"}]");
				JSONArray parks = new JSONArray();
				JSONArray all = s.list("parkLots");
				for (int i = 0; i < all.length(); i++) {
					JSONObject p = new JSONObject();
					p.put("id", all.getJSONObject(i).getString("id"));
					p.put("listname", all.getJSONObject(i).getString("listname"));
					parks.put(p);
				}
				JSONObject r = Store.reply("SUCCESSED");
				r.put("mtypeList", types);
				r.put("parkList", parks);
				return r;
			}
		});
		on(server, "monthcarSave", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				String carno = req.optString("carno").trim().toUpperCase();
				JSONObject park = s.find("parkLots", "id", req.optString("communityNo"));
				if (park == null) {
					return msg("FAILED", "请选择停车场");
				}
				if (!carno.matches("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}$")) {
					return msg("FAILED", "车牌号格式不正确");
				}
				if (car(s, u.getString("userid"), carno, park.getString("id")) != null) {
					return msg("FAILED", "该车辆已登记");
				}
				JSONObject c = new JSONObject();
				c.put("userid", u.getString("userid"));
				c.put("carNo", carno);
				c.put("communityNo", park.getString("id"));
				c.put("cname", park.getString("listname"));
				c.put("mtype", req.optString("mtype"));
				c.put("rentEndTime1", DAY.format(new Date()));
				c.put("status", "0");
				s.list("monthCars").put(c);
				return msg("SUCCESSED", "登记成功，请等待物业审核");
			}
		});
		on(server, "monthcarpp", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				JSONObject park = s.find("parkLots", "id", req.optString("communityNo"));
				JSONObject pp = new JSONObject();
				for (String k : new String[] { "mprice", "qprice", "hyprice", "yprice" }) {
					pp.put(k, park.getString(k));
				}
				JSONObject r = Store.reply("SUCCESSED");
				r.put("carno", req.optString("carno"));
				r.put("pp", pp);
				return r;
			}
		});
		on(server, "pppay", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				JSONObject car = car(s, u.getString("userid"), req.optString("carno"), req.optString("communityNo"));
				JSONObject park = s.find("parkLots", "id", req.optString("communityNo"));
				String key = new String[] { "", "mprice", "", "qprice", "", "", "hyprice", "", "", "", "", "", "yprice" }[Math.min(12, Math.max(0, req.optInt("mtime")))];
				if (car == null || park == null || key.equals("")) {
					JSONObject r = Store.reply("inputError");
					r.put("errorAlertDialog", car == null ? "车辆不存在" : "请选择续费时长");
					return r;
				}
				JSONObject what = new JSONObject();
				what.put("carno", car.getString("carNo"));
				what.put("communityNo", car.getString("communityNo"));
				what.put("mtime", req.optInt("mtime"));
				return order(s, u, "monthcar", req.optString("zfid"), park.getString(key), what);
			}
		});
		on(server, "saveUser_Fa", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				String name = req.optString("fname").trim();
				String phone = req.optString("fphone").trim();
				if (name.equals("") || !phone.matches("^1\\d{10}$")) {
					JSONObject r = Store.reply("inputError");
					r.put("errorAlertDialog", name.equals("") ? "请输入访客姓名" : "请输入正确的手机号");
					return r;
				}
				String key = Integer.toHexString((u.getString("userid") + phone + System.currentTimeMillis()).hashCode());
				JSONObject log = new JSONObject();
				log.put("userid", u.getString("userid"));
				log.put("communityNo", req.optString("communityNo"));
				log.put("content", "访客" + name + "(" + phone + ")" + (req.optString("fcarno").equals("") ? "" : "，车辆" + req.optString("fcarno"))
						+ "，" + req.optString("bno") + "幢" + req.optString("ano") + "单元" + req.optString("hno") + "室");
				log.put("addtimestr", TIME.format(new Date()));
				log.put("encodeKey", key);
				s.list("faLogs").put(log);
				JSONObject cc = new JSONObject();
				cc.put("weburl", s.baseUrl + "/fa/pass.html");
				cc.put("img", key);
				cc.put("encodeKey", key);
				cc.put("carno", req.optString("fcarno"));
				JSONObject r = msg("SUCCESSED", "访客登记成功，可将通行证分享给访客");
				r.put("customContent", cc);
				return r;
			}
		});
		on(server, "faLogList", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				JSONArray out = new JSONArray();
				JSONArray all = s.list("faLogs");
				for (int i = all.length() - 1; i >= 0; i--) {
					if (all.getJSONObject(i).getString("userid").equals(u.getString("userid"))) {
						out.put(all.getJSONObject(i));
					}
				}
				return out;
			}
		});
		on(server, "liveinit", new UserMethod() {
			public Object call(Store s, JSONObject req, JSONObject u) {
				JSONObject r = Store.reply("SUCCESSED");
				r.put("livead", s.list("liveAds"));
				r.put("dcid", "DC" + u.getString("userid") + req.optString("communityNo"));
				r.put("customContent", s.list("liveTiles"));
				return r;
			}
		});
		server.on("help/chongdian.html", new StandInServer.Method() {
			public String call(Store store, String body) {
				StringBuilder b = new StringBuilder();
				JSONArray cs = store.list("cdCommunities");
				for (int i = 0; i < cs.length(); i++) {
					JSONObject c = cs.getJSONObject(i);
					b.append("<p>").append(c.getString("communityName")).append("：").append(c.getJSONArray("sockets").length())
							.append("个插座，").append(c.getString("mnprice")).append("</p>");
				}
				return HubMethods.page("使用帮助", "<p>扫描插座上的二维码或输入插座号开始充电。</p>" + b);
			}
		});
		// the visitor's pass that a shared link (weburl?q=…&encodeKey=…) opens
		server.on("fa/pass.html", new StandInServer.Method() {
			public String call(Store store, String body) throws Exception {
				JSONObject log = store.find("faLogs", "encodeKey", String.valueOf(CarMethods.form(body).get("encodeKey")));
				return HubMethods.page("访客通行证", "<p>" + (log == null ? "通行证无效" : log.getString("content")) + "</p>");
			}
		});
		// the pages of the live page's ads
		HubMethods.adPages(server, "liveAds");
	}
}
