/*
 * Lets the user pick a city. It lists the regions that the "sysRegin" web service returns for the
 * parent id passed in the launching Intent, then opens AreaActivity for the chosen row. initView
 * shows a progress dialog and starts a thread that runs the runnable. Its callback builds a JSON
 * request from the stored user id and key and returns the raw response string. SuccessResult takes
 * that string, turns it into row maps with getData, binds them through a SimpleAdapter, and only
 * then makes the rows clickable.
 */
package com.quavalia.aka;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class CityActivity extends BaseActivity {

	private String Tag_CityActivity = "CityActivity";
	private ImageView ige_fanhui;
	private TextView sysregin_title;
	private ListView listView;
	private ImageView nodate;
	/**
	 * Points at the live screen while it exists. onCreate sets it, and onDestroy clears it only
	 * when this same instance is finishing, so an older instance being destroyed cannot wipe out a
	 * newer one's reference.
	 */
	public static Activity instance = null;

	/**
	 * 获取数据线程
	 */
	MyRunnable runnable = new MyRunnable(0, 1, mHandler,
			new IThreadCallback() {

				// Runs on the worker thread, so it only reads the Intent and stored values and
				// performs the blocking web call. It touches no views.
				@Override
				public Object doInThread() throws Exception {
					String params;// 读取到的字符串参数的包装类的json对象

					Intent intent = getIntent();
					String id = intent.getStringExtra("parentid");
					// A missing or empty "parentid" falls back to "0". With no extra, the request
					// becomes {"userid":…,"key":…,"parentid":"0"}.
					if (id == null || id.equals("")) {
						id = "0";
					}
					JSONObject json = new JSONObject();
					String userid = getSpStringForKey("userid");
					String key = getSpStringForKey("encryption_key");
					json.put("userid", userid);
					json.put("key", key);
					json.put("parentid", id);
					params = json.toString();
					String result = WebServiceHelper.webService(params,
							"sysRegin");

					return result;
				}
			});

	/**
	 * 返回监听
	 */
	View.OnClickListener backonclick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			finish();

		}

	};

	/**
	 * ListView点击处理方法
	 */
	protected AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			TextView sysregin_lv = (TextView) view
					.findViewById(R.id.sysregin_lv);
			TextView sysregin_id = (TextView) view
					.findViewById(R.id.sysregin_id);

			// The clicked row's hidden code becomes AreaActivity's "parentid". This screen's own
			// "pro" and "parentid" extras are passed on as "pro" and "proid", so the next screen
			// gets the earlier choice along with this one.
			Intent intent = new Intent(parent.getContext(), AreaActivity.class);
			intent.putExtra("parentid", sysregin_id.getText().toString());
			Intent intent2 = getIntent();
			String pro = intent2.getStringExtra("pro");
			String proid = intent2.getStringExtra("parentid");
			intent.putExtra("pro", pro);
			intent.putExtra("proid", proid);
			TextView sysregin_title = (TextView) view
					.findViewById(R.id.sysregin_title);
			intent.putExtra("city", sysregin_title.getText().toString());
			// When the caller gave no "resultCode" it defaults to 1, and the value is passed on
			// unchanged to the next screen.
			int resultcode = getIntent().getIntExtra("resultCode", 1);
			intent.putExtra("resultCode", resultcode);
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sysregin);
		instance = this;
		setWindowStatus();
		initView();
	}

	@Override
	protected void onDestroy() {
		if (instance == this && isFinishing()) {
			instance = null;
		}
		super.onDestroy();
	}

	private void initView() {
		nodate = (ImageView) findViewById(R.id.sysreginnodata);
		listView = (ListView) findViewById(R.id.sysregin_list);
		sysregin_title = (TextView) findViewById(R.id.sysregin_title);
		ige_fanhui = (ImageView) findViewById(R.id.sysregin_ige_fanhui);
		sysregin_title.setText("请选择市");
		ige_fanhui.setOnClickListener(backonclick);

		//进度条对话框显示
		dialog = ProgressDialog.show(CityActivity.this, "", "数据加载中 …", true,
				true);
		// Started only after the dialog is shown, so the dialog is already up when the result
		// comes back.
		mThread = new Thread(runnable);// 获取线程
		mThread.start();

	}

	private List<Map<String, Object>> getData(String params) {
		// Maps each element's "thecode", "thename" and "thelevel" to the same keys that
		// SuccessResult binds to the row views. A null or empty array produces an empty list
		// rather than an error.
		JSONArray jsArray = JSONArray.fromString(params);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		if (jsArray != null && jsArray.length() > 0) {
			for (int i = 0; i < jsArray.length(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				JSONObject jsObject = jsArray.getJSONObject(i);
				map.put("sysregin_id", jsObject.getString("thecode"));
				String name = jsObject.getString("thename");
				map.put("sysregin_title", name);
				String level = jsObject.getString("thelevel");
				map.put("sysregin_lv", level);
				list.add(map);
			}
		}

		return list;
	}

	@Override
	public void SuccessResult(Object obj) {
		// 如果结果不为空，则处理JSON数据
		if (obj != null && !obj.toString().equals("")) {
			// 重构json数组，适用于ListView列表
			List<Map<String, Object>> list = getData(obj.toString());
			// 重构适配器
			ListAdapter listAdapter = new SimpleAdapter(CityActivity.this,
					list, R.layout.sysreginlistview, new String[] {
							"sysregin_title", "sysregin_id", "sysregin_lv" },

					new int[] { R.id.sysregin_title, R.id.sysregin_id,
							R.id.sysregin_lv });

			// 设置适配器属性
			listView.setAdapter(listAdapter);
			// The listener is attached only on this branch, so rows are clickable only after data
			// has been bound.
			listView.setOnItemClickListener(myOnItemClickListener);

		} else {
			// Only a null or empty response shows the no-data image. A response of "[]" takes the
			// other branch and produces an empty list with the image still hidden.
			nodate.setVisibility(View.VISIBLE);
		}

	}
}
