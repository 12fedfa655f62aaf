package standin.server;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

/**
 * Part of the back-end stand-in (stubs/server, see StandInServer).
 * Repairs, snapshots and daily inspections (leixing 1, 2, 3): filing with photos, the user's list
 * of one kind, the detail with its progress, the rating and deleting; and the staff scans.
 * Replies: errorCode "S0000" / another code, msg, datas.
 */
public class RepairMethods {

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static JSONObject answer(String code, String msg) {
		JSONObject r = new JSONObject();
		r.put("errorCode", code);
		r.put("msg", msg);
		return r;
	}

	/** The user's repair with this id, or null. */
	static JSONObject own(Store store, JSONObject user, String repairId) {
		JSONObject r = store.find("repairs", "repairId", repairId);
		return r != null && r.getString("userid").equals(user.getString("userid")) ? r : null;
	}

	public static void register(StandInServer server) {
		server.on("aka/upRepair", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject u = store.user(req);
				if (u == null) {
					return answer("E0001", "请重新登录").toString();
				}
				if (req.optString("title").trim().equals("") || req.optString("bemo").trim().equals("")) {
					return answer("E0002", "标题和内容不能为空").toString();
				}
				String id = store.newId();
				JSONArray photos = req.has("photos") ? req.getJSONArray("photos") : new JSONArray();
				JSONArray urls = new JSONArray();
				for (int i = 0; i < photos.length(); i++) {
					byte[] jpeg = Base64.getMimeDecoder().decode(photos.getString(i));
					urls.put(store.putFile("repair_" + id + "_" + i + ".jpg", jpeg));
				}
				JSONObject r = new JSONObject();
				r.put("repairId", id);
				r.put("userid", u.getString("userid"));
				r.put("leixing", Integer.parseInt(req.optString("leixing", "1")));
				r.put("typeId", req.optString("typeId"));
				r.put("title", req.getString("title"));
				r.put("bemo", req.getString("bemo"));
				r.put("communityNo", req.optString("communityNo"));
				r.put("bno", req.optString("bno"));
				r.put("ano", req.optString("ano"));
				r.put("hno", req.optString("hno"));
				r.put("photos", urls);
				r.put("state", 0);
				r.put("date1", now());
				store.list("repairs").put(r);
				return answer("S0000", "提交成功").toString();
			}
		});
		server.on("aka/repairList", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject u = store.user(req);
				if (u == null) {
					return answer("E0001", "请重新登录").toString();
				}
				JSONArray rows = new JSONArray();
				JSONArray all = store.list("repairs");
				for (int i = 0; i < all.length(); i++) {
					JSONObject r = all.getJSONObject(i);
					if (r.getString("userid").equals(u.getString("userid"))
							&& r.getString("communityNo").equals(req.optString("communityNo"))
							&& String.valueOf(r.get("leixing")).equals(req.optString("leixing"))) {
						rows.put(row(store, u, r));
					}
				}
				JSONObject a = answer("S0000", "成功");
				a.put("datas", rows);
				return a.toString();
			}
		});
		server.on("aka/repairDetail", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject u = store.user(req);
				JSONObject r = u == null ? null : own(store, u, req.optString("repairId"));
				if (r == null) {
					return answer("E0003", "记录不存在").toString();
				}
				JSONObject d = row(store, u, r);
				Store.set(d, "photos", r.getJSONArray("photos").toString());
				JSONObject a = answer("S0000", "成功");
				a.put("datas", d);
				JSONArray steps = new JSONArray();
				String[] names = { "已受理", "处理中", "已完成", "已评价" };
				for (int i = 0; i < names.length; i++) {
					JSONObject step = new JSONObject();
					step.put("name", names[i]);
					step.put("done", r.getInt("state") > i);
					steps.put(step);
				}
				a.put("rList", steps);
				return a.toString();
			}
		});
		server.on("aka/evaRepair", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject u = store.user(req);
				JSONObject r = u == null ? null : own(store, u, req.optString("repairId"));
				if (r == null) {
					return answer("E0003", "记录不存在").toString();
				}
				if (r.getInt("state") != 3) {
					return answer("E0004", "处理完成后才能评价").toString();
				}
				Store.set(r, "pingjia", req.optString("pingjia"));
				Store.set(r, "state", 4);
				return answer("S0000", "评价成功").toString();
			}
		});
		server.on("aka/repairDelete", new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject req = JSONObject.fromString(body);
				JSONObject u = store.user(req);
				JSONObject r = u == null ? null : own(store, u, req.optString("repairId"));
				if (r == null) {
					return answer("E0003", "记录不存在").toString();
				}
				JSONArray all = store.list("repairs");
				JSONArray kept = new JSONArray();
				for (int i = 0; i < all.length(); i++) {
					if (all.getJSONObject(i) != r) {
						kept.put(all.getJSONObject(i));
					}
				}
				Store.set(store.data, "repairs", kept);
				return answer("S0000", "删除成功").toString();
			}
		});
		StandInServer.Method staffScan = new StandInServer.Method() {
			public String call(Store store, String body) {
				JSONObject u = store.user(JSONObject.fromString(body));
				return (u == null ? answer("E0001", "请重新登录") : answer("S0000", "成功")).toString();
			}
		};
		server.on("aka/inspectionScan", staffScan);
		server.on("aka/visitorRegist", staffScan);
	}

	/** One record as the lists read it. */
	static JSONObject row(Store store, JSONObject u, JSONObject r) {
		JSONObject c = store.find("communities", "communityNo", r.getString("communityNo"));
		JSONObject d = new JSONObject();
		String[] keys = { "repairId", "typeId", "title", "bemo", "communityNo", "bno", "ano", "hno", "date1" };
		for (String k : keys) {
			d.put(k, r.optString(k));
		}
		d.put("leixing", r.getInt("leixing"));
		d.put("state", r.getInt("state"));
		d.put("tuisong", 1);
		d.put("person", r.optString("person"));
		d.put("chuli", r.optString("chuli"));
		d.put("clrxm", r.optString("clrxm"));
		d.put("clrdh", r.optString("clrdh"));
		d.put("date2", r.optString("date2"));
		d.put("tel", r.optString("tel"));
		d.put("result", r.optString("result"));
		d.put("pingjia", r.optString("pingjia"));
		d.put("pdage", "1");
		d.put("regionId", "");
		d.put("clrq", r.optString("date1"));
		d.put("communityName", c != null ? c.optString("communityName") : communityName(u, r.getString("communityNo")));
		return d;
	}

	static String communityName(JSONObject u, String communityNo) {
		JSONArray hs = u.getJSONArray("households");
		for (int i = 0; i < hs.length(); i++) {
			if (hs.getJSONObject(i).getString("communityNo").equals(communityNo)) {
				return hs.getJSONObject(i).getString("communityName");
			}
		}
		return "";
	}
}
