package standin.server;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import java.util.Random;

/**
 * Part of the back-end stand-in (stubs/server, see StandInServer).
 * Account methods: login, and the WeChat / Alipay sign-in stand-ins (which refuse: no such
 * service can be reached here); SMS codes (made per phone, "sent" by printing them to the
 * server's log), register, reset and change of the password, binding a phone to an account.
 */
public class AccountMethods {

	public static void register(StandInServer server) {
		server.on("aka/login", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject u = store.find("users", "account", req.optString("account"));
				if (u == null) {
					return Store.reply("userDoesNotExist").toString();
				}
				if (!u.getString("psw").equals(req.optString("psw"))) {
					return Store.reply("pswError").toString();
				}
				JSONObject r = Store.reply("SUCCESSED");
				r.put("userid", u.getString("userid"));
				r.put("key", u.getString("key"));
				r.put("uhlist", u.getJSONArray("households"));
				return r.toString();
			}
		});
		// One handler object answers both third-party sign-ins with the same error, whatever the
		// body holds.
		StandInServer.Method refuse = new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject r = new JSONObject();
				r.put("errorCode", "E0001");
				r.put("msg", "sign-in service not available");
				return r.toString();
			}
		};
		server.on("aka/wxAuth", refuse);
		server.on("aka/aliAuth", refuse);
		server.on("aka/verifyPhone", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				String phone = req.optString("phone");
				if (!phone.matches("1\\d{10}")) {
					return Store.reply("inputError").toString();
				}
				boolean exists = store.find("users", "account", phone) != null;
				if ("1".equals(req.optString("checktype"))) {
					if (!exists) {
						return Store.reply("userDoesNotExist").toString();
					}
				} else if (exists) {
					return Store.reply("userPhoneRepeat").toString();
				}
				sendCode(store, phone);
				return Store.reply("SUCCESSED").toString();
			}
		});
		server.on("aka/register", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				String phone = req.optString("phone");
				String psw = req.optString("psw");
				if (phone.equals("") || psw.equals("")) {
					return Store.reply("inputError").toString();
				}
				if (store.find("users", "account", phone) != null) {
					return Store.reply("userPhoneRepeat").toString();
				}
				if (!useCode(store, phone, req.optString("r"))) {
					return Store.reply("rError").toString();
				}
				JSONArray users = store.list("users");
				int id = 1001;
				for (int i = 0; i < users.length(); i++) {
					id = Math.max(id, Integer.parseInt(users.getJSONObject(i).getString("userid")) + 1);
				}
				JSONObject u = new JSONObject();
				u.put("userid", String.valueOf(id));
				u.put("account", phone);
				u.put("psw", psw);
				u.put("key", "k" + id + Integer.toHexString(new Random().nextInt(0x1000) + 0x1000).substring(1));
				u.put("username", "");
				u.put("households", new JSONArray());
				users.put(u);
				JSONObject r = Store.reply("SUCCESSED");
				r.put("userid", u.getString("userid"));
				r.put("key", u.getString("key"));
				return r.toString();
			}
		});
		server.on("aka/resetpsw", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				if (req.optString("psw").equals("")) {
					return Store.reply("inputError").toString();
				}
				JSONObject u = store.find("users", "account", req.optString("phone"));
				if (u == null || !useCode(store, req.optString("phone"), req.optString("r"))) {
					return Store.reply("rError").toString();
				}
				Store.set(u, "psw", req.optString("psw"));
				return Store.reply("SUCCESSED").toString();
			}
		});
		server.on("aka/editpsw", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject u = store.user(req);
				JSONObject r;
				if (u == null) {
					r = Store.reply("FAILED");
					r.put("ACTIONMSG", "登录已失效，请重新登录");
				} else if (req.optString("npsw").equals("")) {
					r = Store.reply("inputError");
					r.put("errorAlertDialog", "请输入新密码");
				} else if (!u.getString("psw").equals(req.optString("opsw"))) {
					r = Store.reply("pswError");
					r.put("ACTIONMSG", "原始密码错误");
				} else {
					Store.set(u, "psw", req.optString("npsw"));
					r = Store.reply("SUCCESSED");
					r.put("ACTIONMSG", "密码修改成功");
				}
				return r.toString();
			}
		});
		server.on("aka/sendSms", new StandInServer.Method() {
			public String call(Store store, String body) {
				String phone = JSONObject.fromString(body).optString("phone");
				if (!phone.matches("1\\d{10}")) {
					return error("E0001", "手机号格式错误").toString();
				}
				sendCode(store, phone);
				return error("S0000", "验证码已发送").toString();
			}
		});
		server.on("aka/authBuid", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject u = store.user(req);
				String phone = req.optString("phone");
				if (u == null) {
					return error("E0002", "登录已失效，请重新登录").toString();
				}
				JSONObject owner = store.find("users", "account", phone);
				if (owner != null && !owner.getString("userid").equals(u.getString("userid"))) {
					return error("E0003", "该手机号已绑定其他账号").toString();
				}
				if (!useCode(store, phone, req.optString("r"))) {
					return error("E0001", "验证码错误").toString();
				}
				Store.set(u, "account", phone);
				JSONObject r = error("S0000", "绑定成功");
				r.put("userid", u.getString("userid"));
				r.put("key", u.getString("key"));
				return r.toString();
			}
		});
	}

	private static JSONObject error(String code, String msg) {
		JSONObject r = new JSONObject();
		r.put("errorCode", code);
		r.put("msg", msg);
		return r;
	}

	/** Makes a new code for the phone and "sends" it: prints it to the server's log. */
	private static void sendCode(Store store, String phone) {
		// Six digits, from 100000 to 999999. A later request for the same phone overwrites the
		// earlier code, so only the latest one is accepted.
		String code = String.valueOf(100000 + new Random().nextInt(900000));
		Store.set(codes(store), phone, code);
		StandInServer.log("SMS to " + phone + ": code " + code);
	}

	/** True when the code is the one last sent to the phone; a code serves once. */
	private static boolean useCode(Store store, String phone, String code) {
		if (code.equals("") || !code.equals(codes(store).optString(phone))) {
			return false;
		}
		codes(store).remove(phone);
		return true;
	}

	private static JSONObject codes(Store store) {
		if (!store.data.has("smsCodes")) {
			store.data.put("smsCodes", new JSONObject());
		}
		return store.data.getJSONObject("smsCodes");
	}

	/** The code last sent to the phone, as the user reads it from the SMS (or null). */
	public static String code(Store store, String phone) {
		return codes(store).has(phone) ? codes(store).getString(phone) : null;
	}
}
