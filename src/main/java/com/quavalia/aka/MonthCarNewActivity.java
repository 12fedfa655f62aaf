/*
 * Shows the signed-in user's monthly-card cars in a list. onCreate starts a spinning loader and a
 * worker thread. The worker posts the user id, the stored key and a fixed status "0" to the
 * "monthcar" web service. The reply comes back through mHandler: what 0 goes to SuccessResult and
 * what 1 goes to the failure branch, and both stop and hide the loader. SuccessResult passes the
 * raw JSON to initListView, which binds the "carlist" array to a MonthCarapterNew adapter, while
 * getData flattens the same array into per-car maps of display strings.
 */
package com.quavalia.aka;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.MonthCarapterNew;
import com.quavalia.util.WebServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 月卡车辆列表
 */
public class MonthCarNewActivity extends BaseActivity {

	private String Tag_MonthCarNewActivity = "MonthCarNewActivity";
	private ListView listView;
	private View monthload;
	private TextView monthtitletext;

	@Override
	public void SuccessResult(Object obj) {
		// Null or empty text counts as a failed load. The title is set before initListView is
		// called, so a parse failure inside it can still replace the title with the load-failed
		// text.
		if (null != obj && !obj.toString().equals("")) {
			monthtitletext.setText("月卡车辆");
			initListView(obj.toString());
			monthload.clearAnimation();
			monthload.setVisibility(View.GONE);
		} else {
			monthload.clearAnimation();
			monthload.setVisibility(View.GONE);
			monthtitletext.setText("加载失败");
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.monthcarnew);
		setWindowStatus();
		
		RelativeLayout backDes = (RelativeLayout) findViewById(R.id.month_back);
		Button backDes1 = (Button) findViewById(R.id.month_back1);
		backDes1.setOnClickListener(backonclick);
		backDes.setOnClickListener(backonclick);
		listView = (ListView) findViewById(R.id.monthcar_list);
		monthtitletext = (TextView) findViewById(R.id.monthtitletext);

		// One turn per 2000 ms with 500 repeats gives 501 turns, about 1002 seconds, unless
		// a response handler clears it first.
		Animation operatingAnim = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		operatingAnim.setInterpolator(new LinearInterpolator());
		operatingAnim.setRepeatCount(500);
		operatingAnim.setDuration(2000);
		monthload = findViewById(R.id.monthload);
		monthload.startAnimation(operatingAnim);
		// The request runs off the UI thread. runnable and mHandler are field initializers, so
		// both exist before onCreate reaches this line.
		mThread = new Thread(runnable);
		mThread.start();

	}

	View.OnClickListener backonclick = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * The adapter gets the "carlist" array as is; missing or malformed JSON is printed, the title
	 * shows the load-failed text, and the list stays without an adapter.
	 */
	private void initListView(String resultStr) {
		if (null == resultStr || "".equals(resultStr)) {
			return;
		}
		
		try {
			JSONObject responseJSON = JSONObject.fromObject(resultStr);
			MonthCarapterNew mcn = new MonthCarapterNew(
					responseJSON.getJSONArray("carlist"), MonthCarNewActivity.this);
			listView.setAdapter(mcn);
		} catch (Exception e) {
			e.printStackTrace();
			monthtitletext.setText("加载失败");
		}
	}

	/**
	 * Builds one map per "carlist" entry, and an empty array yields an empty list. Only adminphone
	 * is guarded by has(); every other key is read directly from each entry.
	 */
	private List<Map<String, Object>> getData(String result) {
		JSONObject root = JSONObject.fromString(result);

		JSONArray jsonArray = root.getJSONArray("carlist");

		List<Map<String, Object>> dataall = new ArrayList<Map<String, Object>>();
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				Map<String, Object> data = new HashMap<String, Object>();
				JSONObject temp = jsonArray.getJSONObject(i);
				// car_id joins account, carNo and communityNo with commas, so "a1", "B2" and "c3"
				// become "a1,B2,c3".
				data.put("car_id", temp.getString("account") + ","
						+ temp.getString("carNo") + ","
						+ temp.getString("communityNo"));
				String status = temp.getString("status");
				data.put("status", status);
				String adminphone = "";
				if (temp.has("adminphone")) {
					adminphone = temp.getString("adminphone");
				}
				String isgoumai = "";
				if (!status.equals("1")) {
					if (!adminphone.equals("")) {
						isgoumai = "";
					}
				}
				String mtype = "";
				// An mtype of 0 maps to the parking-space management fee label, and any other
				// value maps to the monthly rental label.
				if (temp.getInt("mtype") == 0) {
					mtype = "车位管理费";
				} else {
					mtype = "月租车";
				}
				// The plate is read here under "carno", while car_id above read "carNo", so each
				// entry is read under both spellings.
				data.put("carno", temp.getString("carno"));
				data.put("mtype", mtype);
				// The park name is a fixed string and is not taken from the entry.
				data.put("cname", "示例园区");
				data.put("rentEndTime", temp.get("rentEndTime"));
				dataall.add(data);
			}
		}

		return dataall;
	}

	/**
	 * The handler is created during field initialization on the activity's thread, so
	 * handleMessage runs on the UI thread and may touch views.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 0: 请求成功, 1: 请求失败
			switch (msg.what) {
			case 0:
				SuccessResult(msg.obj);
				dissDilog();
				break;
			case 1:
				monthload.clearAnimation();
				monthload.setVisibility(View.GONE);
				monthtitletext.setText("加载失败");
				dissDilog();
				failureResult(msg.obj);
				break;
			}
		}
	};

	/**
	 * The what codes 0 and 1 given here match the success and failure cases in mHandler.
	 */
	MyRunnable runnable = new MyRunnable(0, 1, mHandler,
			new IThreadCallback() {
				public Object doInThread() throws Exception {
					MonthCarNewActivity.this.getIntent();

					JSONObject root = new JSONObject();
					root.put("userid", getSpStringForKey("userid"));
					root.put("status", "0");
					root.put("key", getSpStringForKey("encryption_key"));
					String str = root.toString();
					String result = WebServiceHelper.webService(str,"monthcar");

					return result;
				}
			});

}
