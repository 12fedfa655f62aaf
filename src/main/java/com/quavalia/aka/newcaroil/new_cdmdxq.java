/*
 * Shows a charging station from the list screen's extras and starts one signed queryStationDetail
 * request. Its reply refills the application's shared direct and alternate price lists, which
 * new_cdpolicies later reads by chargeTypeId. The navigation row passes the station's address, id,
 * name and coordinates to new_navi.
 */
package com.quavalia.aka.newcaroil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.typegriditem.PoliciesGridItem;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.RSAUtils;
import com.quavalia.util.WebServiceHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 充电站详情: a station of the charging list (from the list's extras), its price periods asked of
 * the charging partner (queryStationDetail), which the 快充/慢充价格 rows open in new_cdpolicies
 * (chargeTypeId 1 direct, 2 alternate), and the way there.
 */
public class new_cdmdxq extends BaseAPPActivity {
	private static final String PLATFORM_CODE = "YOUR_PLATFORM_CODE";
	private ayun_app myda;
	private String address, stationId, stationName;
	private double longitude, latitude;

	/**
	 * Replaces the base handler for this screen. Only code 1, the query's success code, is handled
	 * here.
	 */
	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				decodequeryStationDetail(msg.obj.toString().trim());
				break;
			}
		}
	};

	/**
	 * Declared after mHandler, so the subclass handler is already set when this runnable is built.
	 */
	private MyRunnable post_queryStationDetail = new MyRunnable(1, 2, mHandler, new IThreadCallback() {
		public Object doInThread() throws Exception {
			// The same millisecond value is used for both seq and timestamp.
			String timeStamp = System.currentTimeMillis() + "";
			Map<String, String> paramsn = new HashMap<String, String>();
			paramsn.put("platformCode", PLATFORM_CODE);
			paramsn.put("seq", timeStamp);
			paramsn.put("timestamp", timeStamp);
			paramsn.put("stationId", stationId);
			// The sorted TreeMap gives a fixed key order (platformCode, seq, stationId,
			// timestamp). The plain values in that order are signed with the application's RSA
			// key.
			String sig = RSAUtils.sign(myda.AYun_CDRsaKey(), myda.AYun_CDbuildOrderParam(new TreeMap<String, String>(paramsn)));
			Map<String, String> getp = new HashMap<String, String>();
			// The values are GBK URL-encoded only for the body, after signing, so the signature
			// covers the unencoded values.
			for (Map.Entry<String, String> e : paramsn.entrySet()) {
				getp.put(e.getKey(), URLEncoder.encode(e.getValue(), "GBK"));
			}
			// The body uses the same sorted order, with the encoded signature added last as sig.
			String body = myda.AYun_CDbuildOrderParam(new TreeMap<String, String>(getp)) + "&sig=" + URLEncoder.encode(sig, "GBK");
			return WebServiceHelper.sendChongDianPost("", "queryStationDetail", body);
		}
	});

	/** Fills the application's direct and alternate price lists that new_cdpolicies shows. */
	private void decodequeryStationDetail(String reply) {
		try {
			JSONObject json = JSONObject.fromString(reply);
			// A non-zero ret shows msg and returns without touching the lists, so earlier prices
			// stay.
			if (json.getInt("ret") != 0) {
				myda.APPNote_tongyong(this, json.getString("msg"));
				return;
			}
			JSONObject data = json.getJSONObject("data");
			// Header ids 1 and 2 match the chargeTypeId extras that the price rows send to
			// new_cdpolicies.
			fillpolicies(myda.mdirectPoliciesGridItemList, data.getJSONArray("directPolicies"), 1, "直流快充");
			fillpolicies(myda.malternatePoliciesGridItemList, data.getJSONArray("alternatePolicies"), 2, "交流慢充");
		} catch (Exception e) {
			// On any parse error both lists are emptied, so new_cdpolicies shows nothing rather
			// than a partial list.
			e.printStackTrace();
			myda.mdirectPoliciesGridItemList.clear();
			myda.malternatePoliciesGridItemList.clear();
			myda.APPNote_tongyong(this, "获取充电站详情失败");
		}
	}

	/**
	 * The list is cleared first, then given one item per JSON entry. For station "S1" the first
	 * entry gets the id "S1...0", with i as its index.
	 */
	private void fillpolicies(List<PoliciesGridItem> list, JSONArray a, int headerid, String headername) {
		list.clear();
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			list.add(new PoliciesGridItem(stationId + "..." + i, stationId, 0, i, headerid, headername, o.getString("startendTime"),
					o.getDouble("elecPrice"), o.getDouble("sevicePrice"), o.getDouble("oriElecPrice"), o.getDouble("oriSevicePrice")));
		}
	}

	private void policies(int chargeTypeId) {
		Intent it = new Intent(this, new_cdpolicies.class);
		// Only the type id is passed, because the prices are read from the application's lists.
		it.putExtra("chargeTypeId", chargeTypeId);
		startActivity(it);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private void settext(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_cdmdxq);
		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		// Missing int and double extras default to 0, and a missing string shows as "null" in the
		// concatenated texts.
		Intent it = getIntent();
		address = it.getStringExtra("address");
		stationId = it.getStringExtra("stationId");
		stationName = it.getStringExtra("stationName");
		longitude = it.getDoubleExtra("longitude", 0.0);
		latitude = it.getDoubleExtra("latitude", 0.0);
		settext(R.id.newcdmdxq_tv_stationName, stationName);
		settext(R.id.newcdmdxq_tv_address, address);
		settext(R.id.newcdmdxq_tv_distance, it.getStringExtra("distance"));
		settext(R.id.newcdmdxq_tv_openTime, "营业时间：" + it.getStringExtra("openTime"));
		settext(R.id.newcdmdxq_tv_direct, "快充 空闲" + it.getIntExtra("directFreeCount", 0) + "/共" + it.getIntExtra("directCount", 0)
				+ "  " + it.getStringExtra("directFeeRemark"));
		settext(R.id.newcdmdxq_tv_alternate, "慢充 空闲" + it.getIntExtra("alternateFreeCount", 0) + "/共"
				+ it.getIntExtra("alternateCount", 0) + "  " + it.getStringExtra("alternateFeeRemark"));
		findViewById(R.id.newcdmdxq_ige_fanhui).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.newcdmdxq_tv_directpolicies).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				policies(1);
			}
		});
		findViewById(R.id.newcdmdxq_tv_alternatepolicies).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				policies(2);
			}
		});
		findViewById(R.id.newcdmdxq_tv_navi).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent navi = new Intent(new_cdmdxq.this, new_navi.class);
				navi.putExtra("address", address);
				// The station id is sent to new_navi under the key shopCode.
				navi.putExtra("shopCode", stationId);
				navi.putExtra("shopName", stationName);
				navi.putExtra("longitude", longitude);
				navi.putExtra("latitude", latitude);
				startActivity(navi);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		// The query starts only after the station fields are read, since the request uses
		// stationId.
		mThread = new Thread(post_queryStationDetail);
		mThread.start();
	}

	/**
	 * Left empty: this screen's query reply is handled in mHandler's case 1.
	 */
	@Override
	public void SuccessResult(Object object) {
	}
}
