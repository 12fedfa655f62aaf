package standin.server;

import net.sf.json.JSONObject;

/**
 * Sign-in methods: login, and the WeChat / Alipay sign-in stand-ins (which refuse: no such
 * service can be reached here).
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
	}
}
