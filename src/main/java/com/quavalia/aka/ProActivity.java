/*
 * Shows a region list from the sysRegin web service and lets the user pick an entry to open
 * CityActivity. initView shows a progress dialog and starts a thread running runnable. runnable
 * sends the stored userid and encryption_key, plus a parentid taken from the launching intent.
 * SuccessResult builds the list from the reply text, using getData to turn the JSON array into
 * SimpleAdapter rows; a null or empty reply shows the no-data image instead. Tapping a row passes
 * its code, its name and the caller's resultCode to CityActivity, which is started for a result.
 */
package com.quavalia.aka;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
 * 省份Activity
 */
public class ProActivity extends BaseActivity {
	 public static int finish;
	 private String Tag_ProActivity ="ProActivity";
	 private ImageView ige_fanhui;// 返回
	 private ListView listView; // 地区列表
	 private ImageView nodate; // 无数据
	 private TextView sysregin_title; // 标题
	 public static Activity instance = null;
	 /**
	  * Although this is a field initializer, getIntent() is read only inside doInThread, which
	  * runs on initView's thread after onCreate, so the launching intent is there by then. Codes 0
	  * and 1 match the values RegisterActivity names MSG_SUCCESS and MSG_FAILURE.
	  */
	 MyRunnable runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {
			@Override
			public Object doInThread() throws Exception {
				//父ID
				String parentid = getIntent().getStringExtra("parentid");
				// A missing or empty parentid falls back to "0", so the screen still loads a list
				// when opened without one.
				if (parentid == null || parentid.equals("")) {
					parentid = "0";
				}
				JSONObject json = new JSONObject();
				// Both values come from shared preferences; RegisterActivity stores the server's
				// key under encryption_key.
				json.put("userid", getSpStringForKey("userid"));
				json.put("key", getSpStringForKey("encryption_key"));
				json.put("parentid", parentid);
				return WebServiceHelper.webService(json.toString(),"sysRegin");
			}
		});
	 protected AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unused")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView sysregin_lv_txt = (TextView) view.findViewById(R.id.sysregin_lv); // 省份的级别
				TextView sysregin_id_txt = (TextView) view.findViewById(R.id.sysregin_id);// ID
				TextView sysregin_title_txt = (TextView) view.findViewById(R.id.sysregin_title);// name
				// SimpleAdapter filled these texts from the row map, so sysreginId is the item's
				// thecode and title is its thename.
				String sysreginId = sysregin_id_txt.getText().toString();
				String title = sysregin_title_txt.getText().toString();
				int resultCode=1;
				Intent i = new Intent(parent.getContext(), CityActivity.class);
					i.putExtra("parentid", sysreginId);
					i.putExtra("pro", title);
					// Overwrites the default set above with the caller's resultCode, which is 1
					// when absent, and passes it on unchanged.
					resultCode = getIntent().getIntExtra("resultCode", 1);
					i.putExtra("resultCode", resultCode);
					// Request code 0; the slide animation must be set right after starting the
					// activity to apply to this transition.
					startActivityForResult(i, 0);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		};
 	@SuppressWarnings("rawtypes")
 	@Override
	public void SuccessResult(Object obj) {
 		// A reply of "[]" passes this test but produces an empty list, so the no-data image
 		// appears only for a null or empty reply.
 		if(obj!=null&&!obj.toString().equals("")){
 			// From-keys and view ids pair up by position: sysregin_title, sysregin_id and
 			// sysregin_lv each go to the view with the same name.
 			SimpleAdapter sa = new SimpleAdapter(this, getData(obj.toString()), R.layout.sysreginlistview, new String[] { "sysregin_title", "sysregin_id", "sysregin_lv" }, new int[] {R.id.sysregin_title, R.id.sysregin_id, R.id.sysregin_lv });
 			listView.setAdapter(sa);
 			listView.setOnItemClickListener(myOnItemClickListener);
 		}else {
 			nodate.setVisibility(View.VISIBLE);
 		}
	}
 	@Override
    public void onCreate(Bundle savedInstanceState) {
 		// Static reference to the most recently created instance; it is cleared in onDestroy when it finishes.
 		instance =this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sysregin);
        initView();
 	}
 	@Override
 	protected void onDestroy() {
 		// Clears the static only if it still points at this object and the activity is really
 		// finishing: a rotation keeps it, and a newer instance created meanwhile is left in place.
 		if (instance == this && isFinishing()) {
 			instance = null;
 		}
 		super.onDestroy();
 	}
 	 /**
 	 * 控件初始化
 	 */
 	private void initView() {
		 nodate =(ImageView) findViewById(R.id.sysreginnodata);
		 listView = (ListView) findViewById(R.id.sysregin_list);
		 // Looked up before any list rows exist, so this finds the header title even though the
		 // row layout reuses the same id.
		 sysregin_title=(TextView)findViewById(R.id.sysregin_title);
		 sysregin_title.setText("请选择省份");
		 ige_fanhui = (ImageView) findViewById(R.id.sysregin_ige_fanhui);
		 ige_fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
         // dialog and mThread are not declared in this class; the dialog is cancelable, and
         // cancelling it does not stop the thread.
         dialog = ProgressDialog.show(ProActivity.this, "", "数据加载中 …", true, true);
         mThread = new Thread(runnable);
         mThread.start();
 	}
 		private List<Map<String, Object>> getData(String data) {
 			// Example: [{"thecode":"11","thename":"A","thelevel":"1"}] gives one map
 			// {sysregin_id=11, sysregin_title=A, sysregin_lv=1}; a null or empty array gives an
 			// empty list.
 			JSONArray jsonArray = JSONArray.fromString(data);  
 			List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
 			Map<String, Object> map;
 			if (jsonArray!=null&&jsonArray.length()>0) {
 				for (int i = 0; i < jsonArray.length(); i++) {
 					map = new HashMap<String, Object>();
 					JSONObject json = jsonArray.getJSONObject(i);
 					map.put("sysregin_id", json.getString("thecode"));
 					map.put("sysregin_title",  json.getString("thename"));
 					map.put("sysregin_lv", json.getString("thelevel"));
 					dataList.add(map);
 				}
 			}
 			return dataList;
 		}
}
