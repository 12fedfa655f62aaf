/*
 * Lets the user pick a community (小区) within the street given by the "streetid" Intent extra. It
 * fetches the list from the "communityselect" web service on a background thread started in
 * initView. SuccessResult parses the returned JSON array with getData, which also keeps the rows
 * in mylist, and binds the name and number to the list rows. Tapping a row opens BuildingAcvitity
 * with that row's number, name and "issfz" value. mylist must be filled before any click, which
 * holds because the click listener is attached only after getData has run.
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

/**
 * 所选社区的名称、社区编号
 */
public class CommunityAcvity extends BaseActivity {

	private String Tag_CommunityAcvity = "CommunityAcvity";
	private ImageView ige_fanhui;
	private TextView sysregin_title;
	private ListView listView;
	/**
	 * Holds the same list that the adapter shows, so a row position maps directly to its map. It
	 * exists to reach "issfz", which the adapter binds to no view.
	 */
	private List<Map<String, Object>> mylist;
	private ImageView nodate;
	public static Activity instance = null;

	MyRunnable runnable = new MyRunnable(0, 1, mHandler,
			new IThreadCallback() {

				@Override
				public Object doInThread() throws Exception {
					String params;// 读取到的字符串参数的包装类的json对象

					// 从Intent中获取数据
					Intent intent = getIntent();
					// Unlike CityActivity, this sets no default: the extra is sent just as the
					// Intent holds it.
					String streetId = intent.getStringExtra("streetid");
					JSONObject json = new JSONObject();
					String userid = getSpStringForKey("userid");
					String key = getSpStringForKey("encryption_key");
					// 初始化数据
					json.put("userid", userid);
					json.put("key", key);
					json.put("streetid", streetId);
					params = json.toString();
					String result = WebServiceHelper.webService(params,
							"communityselect");

					return result;
				}
			});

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

			TextView sysregin_title = (TextView) view
					.findViewById(R.id.sysregin_title);

			// 页面跳转
			Intent intent = new Intent(parent.getContext(),
					BuildingAcvitity.class);
			intent.putExtra("communityNo", sysregin_id.getText().toString());
			intent.putExtra("communityName", sysregin_title.getText()
					.toString());

			// Reads from mylist by position because "issfz" appears in no view of the row. The
			// index lines up because getData stores the very list given to the adapter.
			intent.putExtra("issfz", mylist.get(position).get("issfz")
					.toString());

			// Forwards the caller's "resultCode", or 1 when none was given.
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
		// Clears the static reference only for this instance and only on a real finish, not when
		// the activity is recreated.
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
		sysregin_title.setText("请选择小区");
		ige_fanhui.setOnClickListener(backonclick);

		dialog = ProgressDialog.show(CommunityAcvity.this, "", "数据加载中 …", true, true);
		mThread = new Thread(runnable);// 获取线程
		mThread.start();// 启动线程方法

	}

	/**
	 * 解析存储在数组中的json数据,将数组以map的形式存储在list中
	 * 
	 * @param params
	 *            将参数解析成json格式
	 * @return
	 */
	private List<Map<String, Object>> getData(String params) {
		// Each array element becomes a map with "communityNo", "issfz" and "communityName". A null
		// or empty array gives an empty list, which also replaces mylist.
		JSONArray jsArray = JSONArray.fromString(params);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		if (jsArray != null && jsArray.length() > 0) {
			for (int i = 0; i < jsArray.length(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				JSONObject jsObject = jsArray.getJSONObject(i);
				map.put("communityNo", jsObject.getString("communityNo"));
				map.put("issfz", jsObject.getString("issfz"));
				map.put("communityName", jsObject.getString("communityName"));
				list.add(map);
			}
		}
		// The list is stored before SuccessResult builds the adapter, so the click handler never
		// sees a list older than the one on screen.
		this.mylist = list;
		return list;
	}

	@Override
	public void SuccessResult(Object obj) {
		// 如果结果不为空，则处理JSON数据
		if(obj!=null&&!obj.toString().equals("")){
			// 重构json数组，适用于ListView列表
			List<Map<String, Object>> list = getData(obj.toString());
			// 重构适配器
			ListAdapter listAdapter = new SimpleAdapter(CommunityAcvity.this,
					list, R.layout.sysreginlistview, new String[] { "communityName",
							"communityNo" },
	
					new int[] { R.id.sysregin_title, R.id.sysregin_id });
	
			// 设置适配器属性
			listView.setAdapter(listAdapter);
			// Set only once data has been parsed, so a click can never reach a null mylist.
			listView.setOnItemClickListener(myOnItemClickListener);
		}else{
			// The no-data image appears only for a null or empty response string, not for an empty
			// JSON array.
			nodate.setVisibility(View.VISIBLE);
		}
			
	}
}
