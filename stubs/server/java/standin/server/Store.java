package standin.server;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the back-end stand-in (stubs/server, see StandInServer).
 * The stand-in server's state: the seed data as one JSON object, changed by the methods.
 */
public class Store {

	public JSONObject data;
	/** Files the app uploaded (pictures), served at baseUrl + "/files/" + name. */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();
	public String baseUrl = "";
	private int nextId = 1;

	public Store(JSONObject data) {
		load(data);
	}

	public void load(JSONObject data) {
		this.data = data;
		files.clear();
	}

	/** A new id, unique while the server runs. */
	public synchronized String newId() {
		return String.valueOf(System.currentTimeMillis() % 100000000L * 100 + nextId++ % 100);
	}

	/** Keeps an uploaded file and answers its address. */
	public String putFile(String name, byte[] bytes) {
		files.put(name, bytes);
		return baseUrl + "/files/" + name;
	}

	public JSONArray list(String name) {
		if (!data.has(name)) {
			data.put(name, new JSONArray());
		}
		return data.getJSONArray(name);
	}

	/** The first object of the list whose key has the value, or null. */
	public JSONObject find(String name, String key, String value) {
		JSONArray a = list(name);
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			if (o.has(key) && String.valueOf(o.get(key)).equals(value)) {
				return o;
			}
		}
		return null;
	}

	/** The user that the request's userid and key name, or null. */
	public JSONObject user(JSONObject req) {
		if (!req.has("userid")) {
			return null;
		}
		JSONObject u = find("users", "userid", req.getString("userid"));
		if (u == null || !req.has("key") || !u.getString("key").equals(req.getString("key"))) {
			return null;
		}
		return u;
	}

	/**
	 * Sets a key. json-lib 1.1's put() on a key that is already there accumulates the values into
	 * an array, so a changed value must go through here.
	 */
	public static void set(JSONObject o, String key, Object value) {
		o.remove(key);
		o.put(key, value);
	}

	public static JSONObject reply(String flag) {
		JSONObject r = new JSONObject();
		r.put("flag", flag);
		return r;
	}
}
