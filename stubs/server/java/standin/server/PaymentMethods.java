package standin.server;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Part of the back-end stand-in (stubs/server, see StandInServer).
 * Payments: a household's property bills (pay one, apply for late-fee relief), prepay packages,
 * the paid door service (ad-free door access) and its orders, and the user's points (balance, log,
 * exchange into the account balance). Every payment is an order that stays unpaid until the
 * payment provider's notification (payNotify) marks it paid; only then does the bill, prepayment
 * or service count as paid. A community's property page (its uris) tells its unpaid bills.
 */
public class PaymentMethods {

	static int orderSeq = 0;

	static JSONObject ok(Object datas) {
		JSONObject r = fail("S0000", "成功");
		if (datas != null) {
			r.put("datas", datas);
		}
		return r;
	}

	static JSONObject fail(String code, String msg) {
		JSONObject r = new JSONObject();
		r.put("errorCode", code);
		r.put("msg", msg);
		return r;
	}

	static final String NOT_LOGGED_IN = fail("E0001", "请重新登录").toString();

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	static boolean sameHousehold(JSONObject o, JSONObject req) {
		return o.optString("communityNo").equals(req.optString("communityNo")) && o.optString("bno").equals(req.optString("bno"))
				&& o.optString("ano").equals(req.optString("ano")) && o.optString("hno").equals(req.optString("hno"));
	}

	/** A new unpaid order; the reply carries the WeChat app-pay parameters of its prepay id. */
	static JSONObject order(Store store, JSONObject req, String kind, double amount) {
		JSONObject o = new JSONObject();
		o.put("orderNo", "PO" + now("yyyyMMddHHmmss") + (++orderSeq));
		o.put("kind", kind);
		o.put("userid", req.getString("userid"));
		o.put("amount", amount);
		o.put("state", "unpaid");
		store.list("payOrders").put(o);
		return store.list("payOrders").getJSONObject(store.list("payOrders").length() - 1);
	}

	/**
	 * The parameters carry WeChat app pay's names, but paySign here is only the hex hash code of
	 * "sign" plus the order number, and noncestr is the hex hash code of the order number. WeChat
	 * Pay instead signs the sorted parameters with the merchant's key.
	 */
	static JSONObject wxParams(JSONObject order) {
		JSONObject p = new JSONObject();
		p.put("appid", "wxstandin0000001");
		p.put("noncestr", Integer.toHexString(order.getString("orderNo").hashCode()));
		p.put("package", "Sign=WXPay");
		p.put("partnerid", "1900000109");
		p.put("paySign", Integer.toHexString(("sign" + order.getString("orderNo")).hashCode()));
		p.put("prepayid", "wx" + order.getString("orderNo"));
		p.put("sub_mch_id", "1900000110");
		p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		return p;
	}

	/** Adds points (negative: takes them) with a log line. */
	static void points(Store store, JSONObject account, int change, String typename) {
		int before = account.getInt("integral");
		Store.set(account, "integral", before + change);
		JSONObject log = new JSONObject();
		log.put("userid", account.getString("userid"));
		log.put("typename", typename);
		log.put("change", change);
		log.put("before", before);
		log.put("actiontime", now("yyyy-MM-dd HH:mm:ss"));
		log.put("billno", "JF" + now("yyyyMMddHHmmss") + (++orderSeq));
		store.list("integralLog").put(log);
	}

	static JSONObject account(Store store, JSONObject user) {
		JSONObject a = store.find("integralAccounts", "userid", user.getString("userid"));
		if (a == null) {
			a = new JSONObject();
			a.put("userid", user.getString("userid"));
			a.put("integral", 0);
			a.put("user_blance", 0);
			store.list("integralAccounts").put(a);
			a = store.find("integralAccounts", "userid", user.getString("userid"));
		}
		return a;
	}

	/** What a paid order gives: the bill paid, a prepayment booked on the household, the service on. */
	static void paid(Store store, JSONObject order) {
		Store.set(order, "state", "paid");
		String kind = order.getString("kind");
		if ("property".equals(kind)) {
			JSONObject bill = store.find("propertyBills", "propertyId", order.getString("propertyId"));
			Store.set(bill, "status", 1);
			Store.set(bill, "payMoney", (int) Math.round(order.getDouble("amount")));
			Store.set(bill, "tradeNo", order.getString("orderNo"));
			Store.set(bill, "jfrq", now("yyyy-MM-dd HH:mm:ss"));
			Store.set(bill, "payment", "微信支付");
		} else if ("prepay".equals(kind)) {
			JSONObject bill = JSONObject.fromString(store.list("propertyBills").getJSONObject(0).toString());
			for (String k : new String[] {"communityNo", "bno", "ano", "hno"}) {
				Store.set(bill, k, order.getString(k));
			}
			Store.set(bill, "propertyId", "P" + order.getString("orderNo"));
			Store.set(bill, "bemo", order.getString("tcmc"));
			Store.set(bill, "jflb", "预缴");
			Store.set(bill, "status", 1);
			Store.set(bill, "payje", order.getDouble("amount"));
			Store.set(bill, "payMoney", (int) Math.round(order.getDouble("amount")));
			Store.set(bill, "tradeNo", order.getString("orderNo"));
			Store.set(bill, "yjrq", now("yyyy-MM-dd HH:mm:ss"));
			Store.set(bill, "jfrq", now("yyyy-MM-dd HH:mm:ss"));
			Store.set(bill, "years", now("yyyy"));
			Store.set(bill, "months", now("MM"));
			Store.set(bill, "overDays", 0);
			Store.set(bill, "overMoney", 0);
			Store.set(bill, "jianmian", 0);
			store.list("propertyBills").put(bill);
		} else if ("adfee".equals(kind)) {
			JSONObject m = new JSONObject();
			m.put("userid", order.getString("userid"));
			m.put("cno", order.getString("cno"));
			m.put("lv", order.getString("lv"));
			m.put("orderNo", order.getString("orderNo"));
			store.list("adFeeMembers").put(m);
		}
	}

	public static void register(StandInServer server) {
		server.on("aka/propertyList", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				if (store.user(req) == null) {
					return NOT_LOGGED_IN;
				}
				JSONArray all = store.list("propertyBills");
				JSONArray out = new JSONArray();
				for (int i = 0; i < all.length(); i++) {
					if (sameHousehold(all.getJSONObject(i), req)) {
						out.put(all.getJSONObject(i));
					}
				}
				return ok(out).toString();
			}
		});
		server.on("aka/payProperty", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				if (store.user(req) == null) {
					return NOT_LOGGED_IN;
				}
				JSONObject bill = store.find("propertyBills", "propertyId", req.optString("propertyId"));
				if (bill == null) {
					return fail("E0031", "账单不存在").toString();
				}
				if (bill.getInt("status") != 0) {
					return fail("E0031", "该账单已缴费").toString();
				}
				double amount = bill.getDouble("payje") + (bill.getInt("jianmian") == 2 ? 0 : bill.getDouble("overMoney"));
				JSONObject o = order(store, req, "property", amount);
				o.put("propertyId", bill.getString("propertyId"));
				return ok(wxParams(o)).toString();
			}
		});
		server.on("aka/applyForReliefProperty", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				if (store.user(req) == null) {
					return NOT_LOGGED_IN;
				}
				JSONObject bill = store.find("propertyBills", "propertyId", req.optString("propertyId"));
				if (bill == null || bill.getInt("status") != 0 || bill.getDouble("overMoney") <= 0 || bill.getInt("jianmian") != 0) {
					return fail("E0032", "该账单不能申请减免").toString();
				}
				Store.set(bill, "jianmian", 1);
				return ok(null).toString();
			}
		});
		server.on("aka/getAdvancePayment", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				if (store.user(req) == null) {
					return NOT_LOGGED_IN;
				}
				JSONObject all = store.data.getJSONObject("prepayPackages");
				String no = req.optString("communityNo");
				return ok(all.has(no) ? all.getJSONArray(no) : new JSONArray()).toString();
			}
		});
		server.on("aka/payPrepaymentOrder", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				if (store.user(req) == null) {
					return NOT_LOGGED_IN;
				}
				JSONObject all = store.data.getJSONObject("prepayPackages");
				JSONArray list = all.has(req.optString("communityNo")) ? all.getJSONArray(req.optString("communityNo")) : new JSONArray();
				for (int i = 0; i < list.length(); i++) {
					JSONObject p = list.getJSONObject(i);
					if (p.getInt("lid") == req.optInt("lid") && p.getInt("xmid") == req.optInt("xmid") && p.getInt("xh") == req.optInt("xh")) {
						JSONObject o = order(store, req, "prepay", p.getDouble("price"));
						for (String k : new String[] {"communityNo", "bno", "ano", "hno"}) {
							o.put(k, req.getString(k));
						}
						o.put("tcmc", p.getString("tcmc"));
						return ok(wxParams(o)).toString();
					}
				}
				return fail("E0031", "预缴套餐不存在").toString();
			}
		});
		server.on("aka/getNewCommunityAdFee", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				if (store.user(req) == null) {
					return NOT_LOGGED_IN;
				}
				JSONObject all = store.data.getJSONObject("adFeePlans");
				if (!all.has(req.optString("cno"))) {
					return fail("E0002", "本小区未开通门禁免广告").toString();
				}
				JSONObject r = JSONObject.fromString(all.getJSONObject(req.optString("cno")).toString());
				r.put("errorCode", "S0000");
				r.put("msg", "成功");
				return r.toString();
			}
		});
		server.on("aka/getNewCommunityAdOrder", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				if (store.user(req) == null) {
					return NOT_LOGGED_IN;
				}
				JSONObject all = store.data.getJSONObject("adFeePlans");
				String cno = req.optString("cno");
				String lv = req.optString("lv");
				if (!all.has(cno) || lv.length() == 0 || all.getJSONObject(cno).optInt(lv) <= 0) {
					return fail("E0003", "请选择套餐").toString();
				}
				String zfid = req.optString("zfid");
				if (!"weixin".equals(zfid) && !"zhifubao".equals(zfid)) {
					return fail("E0004", "请选择支付方式").toString();
				}
				JSONObject o = order(store, req, "adfee", all.getJSONObject(cno).getInt(lv) / 100.0);
				o.put("cno", cno);
				o.put("lv", lv);
				o.put("zfid", zfid);
				JSONObject r = fail("S0000", "成功");
				if ("weixin".equals(zfid)) {
					r.put("smap", wxParams(o).toString());
				} else {
					// Alipay's app pay expects an order string that carries the trade in
					// biz_content and is signed with the merchant's RSA key. Here, sign is only
					// the hex hash code of the order number, and out_trade_no and total_amount
					// stand as plain top-level fields.
					r.put("orderInfo", "app_id=2021000000000001&method=alipay.trade.app.pay&out_trade_no=" + o.getString("orderNo")
							+ "&total_amount=" + o.getDouble("amount") + "&sign=" + Integer.toHexString(o.getString("orderNo").hashCode()));
				}
				return r.toString();
			}
		});
		server.on("aka/payNotify", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject o = store.find("payOrders", "orderNo", req.optString("out_trade_no"));
				if (o == null) {
					return ChargingMethods.paid(store, req.optString("out_trade_no")) ? "SUCCESS" : "FAIL";
				}
				if (!"paid".equals(o.getString("state"))) {
					paid(store, o);
				}
				return "SUCCESS";
			}
		});
		server.on("aka/getUserIntegral", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject user = store.user(req);
				if (user == null) {
					return NOT_LOGGED_IN;
				}
				JSONObject a = account(store, user);
				JSONArray all = store.list("integralLog");
				JSONArray log = new JSONArray();
				for (int i = all.length() - 1; i >= 0; i--) {
					JSONObject l = all.getJSONObject(i);
					if (l.getString("userid").equals(user.getString("userid"))) {
						JSONObject e = new JSONObject();
						e.put("account", user.getString("account"));
						e.put("addtime", l.getString("actiontime"));
						e.put("appid", "aka");
						e.put("billno", l.getString("billno"));
						e.put("billtype", l.getString("typename"));
						e.put("bmoney", l.getInt("before"));
						e.put("emoney", l.getInt("before") + l.getInt("change"));
						e.put("lid", i);
						e.put("moneyadd", Math.max(0, l.getInt("change")));
						e.put("moneydown", Math.max(0, -l.getInt("change")));
						log.put(e);
					}
				}
				JSONObject datas = new JSONObject();
				datas.put("integral", a.getInt("integral"));
				datas.put("loglist", log);
				return ok(datas).toString();
			}
		});
		server.on("aka/userjfInfo", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject user = store.user(req);
				if (user == null) {
					return NOT_LOGGED_IN;
				}
				JSONObject a = account(store, user);
				JSONArray all = store.list("integralLog");
				JSONArray list = new JSONArray();
				for (int i = all.length() - 1; i >= 0; i--) {
					JSONObject l = all.getJSONObject(i);
					if (l.getString("userid").equals(user.getString("userid"))) {
						JSONObject e = new JSONObject();
						e.put("typename", l.getString("typename"));
						e.put("actiontime", l.getString("actiontime"));
						e.put("status", (l.getInt("change") > 0 ? "+" : "") + l.getInt("change"));
						list.put(e);
					}
				}
				JSONObject r = new JSONObject();
				r.put("integral", a.getInt("integral"));
				r.put("user_blance", String.format("%.2f", a.getInt("user_blance") / 100.0));
				r.put("integrallist", list);
				return r.toString();
			}
		});
		server.on("aka/userjfduihuan", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject user = store.user(req);
				JSONObject r = new JSONObject();
				if (user == null) {
					r.put("ACTIONMSG", "请重新登录");
					return r.toString();
				}
				JSONObject rule = store.data.getJSONObject("integralExchange");
				JSONObject a = account(store, user);
				int units = a.getInt("integral") / rule.getInt("points");
				if (units <= 0) {
					r.put("ACTIONMSG", "积分不足" + rule.getInt("points") + "，不能兑换");
					return r.toString();
				}
				points(store, a, -units * rule.getInt("points"), "积分兑换余额");
				Store.set(a, "user_blance", a.getInt("user_blance") + units * rule.getInt("fen"));
				r.put("ACTIONMSG", "兑换成功：" + units * rule.getInt("points") + "积分兑换" + String.format("%.2f", units * rule.getInt("fen") / 100.0) + "元");
				return r.toString();
			}
		});
		// the property pages of the communities (their uris, opened from 物业缴费)
		JSONArray cs = server.store.list("communities");
		for (int i = 0; i < cs.length(); i++) {
			final String cno = cs.getJSONObject(i).getString("communityNo");
			JSONArray uris = cs.getJSONObject(i).optJSONArray("uris");
			for (int k = 0; uris != null && k < uris.length(); k++) {
				server.on(StandInServer.path(uris.getJSONObject(k).getString("uri")), new StandInServer.Method() {
					public String call(Store store, String body) {
						int unpaid = 0;
						JSONArray bills = store.list("propertyBills");
						for (int b = 0; b < bills.length(); b++) {
							if (bills.getJSONObject(b).getString("communityNo").equals(cno) && bills.getJSONObject(b).getInt("status") == 0) {
								unpaid++;
							}
						}
						return HubMethods.page("物业服务", "<p>" + store.find("communities", "communityNo", cno).getString("communityName")
								+ "</p><p>未缴账单" + unpaid + "笔，请在物业缴费中缴纳。</p>");
					}
				});
			}
		}
	}
}
