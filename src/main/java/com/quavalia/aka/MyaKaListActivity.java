/*
 * Shows the user's door-access households and lets the user add one or open one to modify. The
 * runnable sends a userHouseholdList request built from stored preferences and posts the answer to
 * mHandler. mHandler routes the answer to SuccessResult or failureResult, and both stop the
 * rotating load icon. The add and edit screens are started for a result, and a reply with result
 * code 21 starts the same runnable again to reload the list.
 */
package com.quavalia.aka;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.WebServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Lists the user's door-access households. The cached JSON is shown at once, then a background
 * call reloads it, and each non-empty answer that parses replaces the cache.
 */
public class MyaKaListActivity extends BaseActivity {
	private String Tag_MyaKaListActivity = "MyaKaListActivity";
	private ImageView myakaload, ige_fanhui, ige_add, nodate;
	private ListView listView;
	private ScrollView scrollView;
	private TextView myakatitletext;
	protected static final int ATC_SUCCESS = 2;
	/**
	 * Guards the first load only. Later reloads start new threads through mThread.
	 */
	private Thread thread_menjin;

	/**
	 * Only the spinner and title change here, so rows already shown from the cache stay visible.
	 */
	@Override
	public void failureResult(Object result) {
		myakaload.clearAnimation();
		myakaload.setVisibility(View.GONE);
		myakatitletext.setText("加载失败，请检查您的网络");

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaka);
		setWindowStatus();
		initView();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		listView = (ListView) findViewById(R.id.myaka_list);
		ige_add = (ImageView) findViewById(R.id.myaka_ige_add);

		// 先显示缓存的列表数据
		String listData = getSpStringForKey("myakaListdata");
		// The cached rows appear before any network answer. The row click listener is attached
		// only in SuccessResult, so these rows cannot be opened until a network answer arrives.
		initListView(listData);

		nodate = (ImageView) findViewById(R.id.myakanodata);
		myakatitletext = (TextView) findViewById(R.id.myakatitletext);
		myakaload = (ImageView) findViewById(R.id.myakaload);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		ige_fanhui = (ImageView) findViewById(R.id.myaka_ige_fanhui);

		ige_fanhui.setOnClickListener(backonclick);

		ige_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MyaKaListActivity.this,
						UserhouseholdEditAcvity.class);
				intent.putExtra("resultCode", 21);
				startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
		});
		// The icon turns about its own centre at a constant speed, one turn per 2000 ms. A repeat
		// count of 500 gives 501 turns, about 16.7 minutes, unless a result clears it first.
		Animation operatingAnim = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		operatingAnim.setRepeatCount(500);
		operatingAnim.setDuration(2000);
		myakaload.startAnimation(operatingAnim);
		// 默认我的门禁
		if (thread_menjin == null) {
			thread_menjin = new Thread(runnable);
			thread_menjin.start();
		}
	}

	/**
	 * A null or empty string leaves the current adapter in place. A parse error is caught and also
	 * keeps the previous rows. The key and id arrays match by position, and "myaklist_statusname"
	 * fills R.id.myaklist_status.
	 */
	private void initListView(String result) {
		if (result != null && !"".equals(result)) {
			try {
				SimpleAdapter simpleAdapter = new SimpleAdapter(this,
						getData(result), R.layout.myakalistview, // 与下面数组元素要一一对应
						new String[] { "myaklist_id", "myaklist_cname",
								"myaklist_bno", "myaklist_ano", "myaklist_hno",
								"myaklist_statusname" }, new int[] {
								R.id.myaklist_id, R.id.myaklist_cname,
								R.id.myaklist_bno, R.id.myaklist_ano,
								R.id.myaklist_hno, R.id.myaklist_status });
				listView.setAdapter(simpleAdapter);
				int count = simpleAdapter.getCount();
				// Gives the list a fixed height that holds every row, so it does not scroll on its
				// own.
				setListViewHeightBasedOnChildren(listView, count);
			} catch (Exception err) {
				err.printStackTrace();
			}
		}
	}

	/**
	 * 从网络返回的数据中获取所要实用的数据
	 */
	private List<Map<String, Object>> getData(String result) {
		// communityNo, bno, ano, hno, status and communityName are read with getString. One
		// record lacking any of them throws, and no row of the list is shown.
		JSONArray JArry = JSONArray.fromString(result);
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		if (JArry != null && JArry.length() > 0) {
			for (int i = 0; i < JArry.length(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				JSONObject json_data = JArry.getJSONObject(i);
				// The row id joins four fields with commas. For example, communityNo "C1", bno
				// "3", ano "2" and hno "501" give "C1,3,2,501".
				map.put("myaklist_id", json_data.getString("communityNo") + ","
						+ json_data.getString("bno") + ","
						+ json_data.getString("ano") + ","
						+ json_data.getString("hno"));
				String myaklist_status = json_data.getString("status");
				map.put("myaklist_status", myaklist_status);
				String adminphone = json_data.has("adminphone") ? json_data
						.getString("adminphone") : "";
				// Status "1" gives an empty label. Any other status shows "联系管理员审核" when an admin
				// phone is present, else "未审核".
				map.put(
						"myaklist_statusname",
						myaklist_status.equals("1") ? "" : !adminphone
								.equals("") ? "联系管理员审核" : "未审核");
				map.put("myaklist_adminphone", adminphone);

				// The shown address is communityName, followed by bname and aname when present.
				// The bname and aname map values fall back to bno and ano.
				String myfulladdress = json_data.getString("communityName");
				map.put("communityName", myfulladdress);
				if (json_data.has("bname")) {
					myfulladdress += json_data.get("bname");
					map.put("bname", json_data.get("bname"));
				} else {
					map.put("bname", json_data.get("bno"));
				}
				if (json_data.has("aname")) {
					myfulladdress += json_data.get("aname");
					map.put("aname", json_data.get("aname"));
				} else {
					map.put("aname", json_data.get("ano"));
				}
				// hname falls back to hno both when the key is missing and when its value is null
				// or empty.
				if (json_data.has("hname")) {
					if (json_data.get("hname") != null
							&& !json_data.get("hname").equals("")) {
						map.put("hname", json_data.get("hname"));
					} else {
						map.put("hname", json_data.get("hno"));
					}
				} else {
					map.put("hname", json_data.get("hno"));
				}
				map.put("myaklist_cname", myfulladdress);
				map.put("username", json_data.get("username"));
				map.put("myaklist_bno", json_data.getString("bno") + "栋");
				// Any "单元" is stripped before it is appended once, so aname "2单元" and "2" both
				// show as "2单元".
				String aname = String.valueOf(map.get("aname")).replace("单元", "");
				map.put("myaklist_ano", aname + "单元");
				map.put("myaklist_hno", json_data.getString("hno"));
				data.add(map);
			}

		}
		return data;
	}

	// 动态加载ListView高度
	public static void setListViewHeightBasedOnChildren(ListView listView,
			int nu) {
		if (listView == null)
			return;
		// Rows are built through the adapter, so the adapter must be set before this call.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		// measure(0, 0) uses UNSPECIFIED in both dimensions, so each row reports its natural
		// height. For example, three 100 px rows with a 2 px divider give 300 + 2 × 2 = 304 px.
		for (int i = 0; i < nu; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));

		listView.setLayoutParams(params);
	}

	/**
	 * The request code is not checked. Both the add screen and the modify screen are given
	 * resultCode 21, so a reply from either that carries data reloads the list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null)
			try {
				Bundle bInfor = data.getExtras();
				boolean islistviewrefhief = resultCode == 21;
				if (islistviewrefhief) {
					mThread = new Thread(runnable);
					mThread.start();
				}
			} catch (Exception err) {
				err.printStackTrace();
			}
	}

	/**
	 * Created on the UI thread while the activity is constructed, so these callbacks touch views
	 * on the UI thread. The cases 0 and 1 match the two codes given to MyRunnable below.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				SuccessResult(msg.obj);
				dissDilog();
				break;
			case 1:
				dissDilog();
				failureResult(msg.obj);
				break;
			}
		}
	};

	@Override
	public void SuccessResult(Object result) {
		// getData parses the answer first, purely as a check. Only an answer that parses
		// overwrites the "myakaListdata" cache and rebuilds the list. An empty or unparsable
		// answer shows the no-data image and keeps the old cache.
		if (result != null && !result.toString().equals("")) {
			try {
				getData(result.toString());
				setSharedPreferences("myakaListdata", result.toString());
				initListView(result.toString());
			} catch (Exception e) {
				e.printStackTrace();
				nodate.setVisibility(View.VISIBLE);
			}
		} else
			nodate.setVisibility(View.VISIBLE);
		myakaload.clearAnimation();
		myakaload.setVisibility(View.GONE);
		myakatitletext.setText("我的门禁");
		listView.setOnItemClickListener(myOnItemClickListener);
	}

	public void atcSuccessResult(Object result) {
		if (result != null && !result.toString().equals("")) {
			JSONObject json = JSONObject.fromString(result.toString());
			// A "flag" of "inputError" only shows the error text. Any other flag shows ACTIONMSG,
			// and its confirm button restarts the spinner and reloads the list.
			if (json.getString("flag").equals("inputError")) {
				CustomDialog.Builder customBuilder = new CustomDialog.Builder(this,
						json.getString("errorAlertDialog"));
				customBuilder.create().show();
			} else {
				CustomDialog.Builder customBuilder = new CustomDialog.Builder(
						this, json.getString("ACTIONMSG"));
				customBuilder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Animation operatingAnim = new RotateAnimation(
										0f, 360f, Animation.RELATIVE_TO_SELF,
										0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
								LinearInterpolator lin = new LinearInterpolator();
								operatingAnim.setInterpolator(lin);
								operatingAnim.setRepeatCount(500);
								operatingAnim.setDuration(2000);
								myakaload.setVisibility(View.VISIBLE);
								myakaload.startAnimation(operatingAnim);
								mThread = new Thread(runnable);
								mThread.start();
								dialog.dismiss();
							}
						});
				customBuilder.create().show();
			}
		}

	}

	// 门禁列表对应点击事件
	protected AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {
		@SuppressWarnings({ "unchecked" })
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Each item is one map built by getData, so every key read below must be one that
			// getData puts in.
			Map<String, Object> map = (Map<String, Object>) listView
					.getItemAtPosition(position);
			map.get("myaklist_status").toString();
			Intent intent = new Intent(MyaKaListActivity.this,
					UserhouseholdModifyAcvity.class);
			intent.putExtra("myaklist_id", map.get("myaklist_id")
					.toString());
			intent.putExtra("communityName", map.get("communityName")
					.toString());
			intent.putExtra("bname", map.get("bname").toString());
			intent.putExtra("aname", map.get("aname").toString());
			intent.putExtra("hname", map.get("hname").toString());
			intent.putExtra("username", map.get("username").toString());
			intent.putExtra("adminphone",
					map.get("myaklist_adminphone").toString());
			intent.putExtra("resultCode", 21);
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
		}
	};

	// 访问网络数据
	MyRunnable runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			// 拼接交互数据
			JSONObject json = new JSONObject();

			json.put("userid", getSpStringForKey("userid"));
			json.put("status", "0");
			json.put("key", getSpStringForKey("encryption_key"));
			return WebServiceHelper.webService(json.toString(),
					"userHouseholdList");
		}
	});

	/**
	 * Finishes without setting a result.
	 */
	View.OnClickListener backonclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
}
