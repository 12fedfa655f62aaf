package standin.server;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Part of the back-end stand-in (stubs/server, see StandInServer).
 * The fingerprint cloud-lock server (service "lock"): an account's locks (lockDevices whose
 * "account" is it), their family members (lockFamilies), binding a lock by the code on it,
 * renaming, opening online (logged in lockOpenLog) and one-time passwords computed from the
 * lock's admin password (issued ones kept in lockTempPsws).
 * Requests carry account + accountkey (the user's key); replies errorCode / msg / datas.
 */
public class LockMethods {

	public static final String OK = "S0000";

	interface Call {
		JSONObject call(Store store, JSONObject req, JSONObject user) throws Exception;
	}

	private static void on(StandInServer server, String name, final Call call) {
		server.on("lock/" + name, new StandInServer.Method() {
			public String call(Store store, String body) throws Exception {
				JSONObject req = JSONObject.fromString(body);
				JSONObject u = store.find("users", "account", req.optString("account"));
				if (u == null || !u.getString("key").equals(req.optString("accountkey"))) {
					return reply("E0001", "账号未登录").toString();
				}
				return call.call(store, req, u).toString();
			}
		});
	}

	static JSONObject reply(String code, String msg) {
		JSONObject r = new JSONObject();
		r.put("errorCode", code);
		r.put("msg", msg);
		r.put("datas", new JSONArray());
		return r;
	}

	/** The account's lock with this number, or null. */
	static JSONObject lock(Store store, JSONObject req) {
		JSONObject d = store.find("lockDevices", "deviceNo", req.optString("deviceNo"));
		return d != null && d.getString("account").equals(req.optString("account")) ? d : null;
	}

	public static void register(StandInServer server) {
		on(server, "getFpList", new Call() {
			public JSONObject call(Store store, JSONObject req, JSONObject u) {
				JSONObject r = reply(OK, "操作成功");
				JSONArray all = store.list("lockDevices");
				for (int i = 0; i < all.length(); i++) {
					JSONObject d = all.getJSONObject(i);
					if (d.getString("account").equals(req.optString("account"))) {
						JSONObject o = new JSONObject();
						o.put("deviceNo", d.getString("deviceNo"));
						o.put("deviceName", d.getString("deviceName"));
						o.put("type", d.getString("type"));
						r.getJSONArray("datas").put(o);
					}
				}
				return r;
			}
		});
		on(server, "openOnline", new Call() {
			public JSONObject call(Store store, JSONObject req, JSONObject u) {
				JSONObject d = lock(store, req);
				if (d == null) {
					return reply("E0002", "设备不存在");
				}
				JSONObject log = new JSONObject();
				log.put("deviceNo", d.getString("deviceNo"));
				log.put("account", req.optString("account"));
				log.put("time", System.currentTimeMillis());
				store.list("lockOpenLog").put(log);
				StandInServer.log("door opened: lock " + d.getString("deviceNo") + " by " + req.optString("account"));
				return reply(OK, "操作成功");
			}
		});
		on(server, "buildFp", new Call() {
			public JSONObject call(Store store, JSONObject req, JSONObject u) {
				JSONObject d = store.find("lockDevices", "deviceNo", req.optString("bcode").trim());
				if (d == null) {
					return reply("E0003", "无效的设备码");
				}
				if (!d.getString("account").equals("")) {
					return reply("E0004", "设备已被绑定");
				}
				Store.set(d, "account", req.optString("account"));
				JSONObject fa = new JSONObject();
				fa.put("deviceNo", d.getString("deviceNo"));
				fa.put("fano", "01");
				fa.put("faname", u.getString("username"));
				store.list("lockFamilies").put(fa);
				return reply(OK, "操作成功");
			}
		});
		on(server, "getUserFaList", new Call() {
			public JSONObject call(Store store, JSONObject req, JSONObject u) {
				if (lock(store, req) == null) {
					return reply("E0002", "设备不存在");
				}
				JSONObject r = reply(OK, "操作成功");
				JSONArray all = store.list("lockFamilies");
				for (int i = 0; i < all.length(); i++) {
					if (all.getJSONObject(i).getString("deviceNo").equals(req.optString("deviceNo"))) {
						r.getJSONArray("datas").put(all.getJSONObject(i));
					}
				}
				return r;
			}
		});
		on(server, "upFa", new Call() {
			public JSONObject call(Store store, JSONObject req, JSONObject u) {
				if (lock(store, req) == null) {
					return reply("E0002", "设备不存在");
				}
				JSONArray all = store.list("lockFamilies");
				for (int i = 0; i < all.length(); i++) {
					JSONObject fa = all.getJSONObject(i);
					if (fa.getString("deviceNo").equals(req.optString("deviceNo")) && fa.getString("fano").equals(req.optString("fano"))) {
						Store.set(fa, "faname", req.optString("faname"));
						return reply(OK, "操作成功");
					}
				}
				return reply("E0005", "家人不存在");
			}
		});
		on(server, "upFp", new Call() {
			public JSONObject call(Store store, JSONObject req, JSONObject u) {
				JSONObject d = lock(store, req);
				if (d == null) {
					return reply("E0002", "设备不存在");
				}
				Store.set(d, "deviceName", req.optString("deviceName"));
				return reply(OK, "操作成功");
			}
		});
		on(server, "getTempPsw", new Call() {
			public JSONObject call(Store store, JSONObject req, JSONObject u) throws Exception {
				JSONArray all = store.list("lockDevices");
				boolean has = false;
				for (int i = 0; i < all.length(); i++) {
					JSONObject d = all.getJSONObject(i);
					if (!d.getString("account").equals(req.optString("account")) || !d.getString("type").equals(req.optString("deviceType"))) {
						continue;
					}
					has = true;
					if (d.getString("adpsw").equals(req.optString("adpsw"))) {
						JSONArray issued = store.list("lockTempPsws");
						String psw = tempPsw(d.getString("adpsw"), d.getString("deviceNo"), issued.length(), System.currentTimeMillis() / 3600000L);
						JSONObject t = new JSONObject();
						t.put("deviceNo", d.getString("deviceNo"));
						t.put("psw", psw);
						issued.put(t);
						JSONObject r = reply(OK, "操作成功");
						r.put("psw", psw);
						return r;
					}
				}
				return has ? reply("E0006", "管理员密码错误") : reply("E0002", "设备不存在");
			}
		});
	}

	/** An 8-digit one-time code: digest of admin password, lock, serial number and hour of issue. */
	static String tempPsw(String adpsw, String deviceNo, int serial, long hour) throws Exception {
		byte[] h = MessageDigest.getInstance("SHA-256").digest((adpsw + ":" + deviceNo + ":" + serial + ":" + hour).getBytes(StandardCharsets.UTF_8));
		long n = 0;
		for (int i = 0; i < 5; i++) {
			n = (n << 8) | (h[i] & 0xff);
		}
		return String.format("%08d", n % 100000000L);
	}
}
