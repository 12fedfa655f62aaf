/*
 * Lists the user's messages. onCreate first draws the list cached in shared preferences, then a
 * background thread asks the web service for the current list, and a Handler brings the reply back
 * to the UI thread. A reply that parses replaces the cache and the list, and a failure stops the
 * spinner and shows an error title. Tapping a row adds its id to a second preference entry of read
 * messages, then opens a text or web screen according to the row's type.
 */
package com.quavalia.aka;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.SmsAdapter;
import com.quavalia.util.WebServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SmsActivity extends BaseActivity {
	private String Tag_SmsActivity = "SmsActivity";
	/**
	 * Set only by the first initView while it is null, and cleared in onDestroy, so a second
	 * instance opened meanwhile is never stored here.
	 */
	public static SmsActivity activity = null;
	private ListView listView;
	private SmsAdapter adapter;

	private List<Map<String, Object>> datalist;
	private ImageView ige_fanhui, nodate;
	private TextView smslogtitletext;
	private ImageView smslogload;

	/**
	 * Runs on the UI thread: what 0 passes the reply to SuccessResult and what 1 passes it to
	 * failureResult, and both also call dissDilog.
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
	/**
	 * mHandler's initializer has already run, so the handler is built when it is passed here; the
	 * 0 and 1 match the message codes mHandler handles.
	 */
	MyRunnable runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			// Runs off the UI thread; the request carries the stored user id and key, and the raw
			// reply text is the return value.
			JSONObject sj = new JSONObject();
			sj.put("userid", getSpStringForKey("userid"));
			sj.put("key", getSpStringForKey("encryption_key"));
			String mystring = WebServiceHelper.webService(sj.toString(), "smsloglist");
			return mystring;
		}
	});

	protected AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
			JSONObject jo = (JSONObject) listView.getItemAtPosition(position);
			ImageView sms_redimg = (ImageView) view.findViewById(R.id.sms_redimg);

			// remember which messages have been read
			String readlsit = getSpStringForKey("smsreadlogListdata");
			JSONObject jo_readlsit = null;

			// A missing or empty entry starts a fresh object, so the first tap creates the stored
			// read list.
			if (readlsit == null || "".equals(readlsit)) {
				jo_readlsit = new JSONObject();
			} else {
				jo_readlsit = JSONObject.fromString(readlsit);
			}
			if (LiveActivity.activity != null) {
				LiveActivity.activity.changePush("mysms");
			}
			// Keyed by "readsms_" plus the lid, so lid 42 gives readsms_42 and a repeat tap
			// overwrites that entry rather than adding another; it is saved before the type check,
			// so rows of any type are marked read.
			jo_readlsit.put("readsms_" + jo.getString("lid"), jo.getString("lid"));
			setSharedPreferences("smsreadlogListdata", jo_readlsit.toString());
			// Type "1" opens the text detail with pcontent and type "2" opens the web screen with
			// url; any other type opens nothing and keeps its icon.
			String stype = jo.getString("type");
			if ("1".equals(stype)) {
				Intent i = new Intent(arg0.getContext(), SmsDetailActivity.class);
				i.putExtra("lid", jo.getString("lid"));
				i.putExtra("title", jo.getString("title"));
				i.putExtra("actiontime", jo.getString("actiontime"));
				i.putExtra("pcontent", jo.getString("pcontent"));
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
				sms_redimg.setImageResource(R.drawable.smsread);

			} else if ("2".equals(stype)) {
				Intent i = new Intent(arg0.getContext(), SmsWebActivity.class);
				i.putExtra("lid", jo.getString("lid"));
				i.putExtra("title", jo.getString("title"));
				i.putExtra("actiontime", jo.getString("actiontime"));
				i.putExtra("url", jo.getString("url"));
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
				sms_redimg.setImageResource(R.drawable.smslinkread);

			}

		}
	};

	View.OnClickListener backonclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	public void failureResult(Object o) {
		smslogload.clearAnimation();
		smslogload.setVisibility(View.GONE);
		smslogtitletext.setText("加载失败，请检查您的网络");
	}

	@Override
	public void SuccessResult(Object o) {
		// A non-empty reply that parses as a list replaces the cache that initView shows on the
		// next open. An empty reply leaves the cached list visible and also shows the no-data image.
		if (o != null && !o.toString().equals("")) {
			try {
				// Parsed only to reject malformed text; the result is discarded, and on failure
				// the cache stays unchanged.
				JSONArray.fromString(o.toString());
			} catch (Exception e) {
				e.printStackTrace();
				failureResult(o);
				return;
			}
			// Cached before drawing, so the next open starts from this reply.
			setSharedPreferences("smslogListdata", o.toString());
			initListView(o.toString());
		} else {
			nodate.setVisibility(View.VISIBLE);
		}
		smslogload.clearAnimation();
		smslogload.setVisibility(View.GONE);

		smslogtitletext.setText("我的消息");

	}

	/**
	 * Each valid call replaces the adapter; a parse error is only logged and leaves the previous
	 * list on screen, and null or empty text does nothing.
	 */
	private void initListView(String str) {
		if (str != null && !"".equals(str)) {
			try {
				JSONArray ja = JSONArray.fromString(str);
				adapter = new SmsAdapter(ja, SmsActivity.this);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(myOnItemClickListener);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private void initView() {
		if (activity == null) {
			activity = this;
		}

		nodate = (ImageView) findViewById(R.id.myakanodata);
		listView = (ListView) findViewById(R.id.smslog_list);
		// The cached list is drawn before the request starts, so old messages stay visible while
		// loading.
		String alldatastr = getSpStringForKey("smslogListdata");
		initListView(alldatastr);

		smslogtitletext = (TextView) findViewById(R.id.smslogtitletext);
		// Must be looked up before loaddata, which animates it.
		smslogload = (ImageView) findViewById(R.id.smslogload);
		ige_fanhui = (ImageView) findViewById(R.id.smslog_ige_fanhui);		
		ige_fanhui.setOnClickListener(backonclick);
		loaddata();

	}

	public void loaddata() {
		// Spins the loader about its centre at 2000 ms per turn, repeated 500 times after the
		// first, so it stops by itself after 501 turns, about 1002 seconds, unless a result clears
		// it first.
		Animation rotateAnimation = new RotateAnimation(0, +360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setRepeatCount(500);
		rotateAnimation.setDuration(2000);
		smslogload.startAnimation(rotateAnimation);
		mThread = new Thread(runnable);
		mThread.start();

	}

	/**
	 * Maps each element's content and addtimestr to the keys content and addtime; an empty array
	 * gives an empty list.
	 */
	private List<Map<String, Object>> getData(String jsonstring) {
		JSONArray jsonArray = JSONArray.fromString(jsonstring);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				JSONObject jo = jsonArray.getJSONObject(i);
				map.put("content", jo.getString("content"));
				map.put("addtime", jo.getString("addtimestr"));
				list.add(map);
			}
		}
		return list;

	}

	@Override
	protected void onDestroy() {
		// Cleared so the static field no longer refers to this finishing instance.
		activity = null;
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smslog);
		setWindowStatus();
		initView();
	}
}
