/*
 * Runs one community-name search when the screen opens and lists the reply. onCreate shows a
 * cancelable progress dialog and starts mThread on runnable. SuccessResult turns the JSON array
 * into mList with letter header rows. A tap on a real entry passes that community's address fields
 * on to the building picker, which is started for a result.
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

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.SearchResultObj;
import com.quavalia.util.TxListViewAdapter;
import com.quavalia.util.WebServiceHelper;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 按名称搜索小区: the communities whose name holds the text "csearchtext", under an index row per
 * first letter. Picking one goes on to its buildings (BuildingAcvitity); HouseNumberAcvitity hands
 * the chosen room back through instance, with the caller's "resultCode".
 */
public class SearchCommunityActivity extends BaseActivity {
	public static Activity instance = null;
	private ImageView ige_fanhui, nodate;
	private ListView listView;
	private List<SearchResultObj> mList = new ArrayList<SearchResultObj>();

	/**
	 * Off the UI thread, sends the saved userid and encryption key with the trimmed search text to
	 * communitysearch, and returns the reply text unparsed.
	 */
	MyRunnable runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			JSONObject json = new JSONObject();
			json.put("userid", getSpStringForKey("userid"));
			json.put("key", getSpStringForKey("encryption_key"));
			json.put("communityName", getIntent().getStringExtra("csearchtext").trim());
			return WebServiceHelper.webService(json.toString(), "communitysearch");
		}
	});

	@Override
	public void SuccessResult(Object obj) {
		mList.clear();
		JSONArray array = JSONArray.fromString(obj.toString());
		// index holds the current header letter, and a header row is added whenever the
		// upper-cased first pinyin letter changes. So each letter gets one header only when the
		// reply is sorted by pinyin. Example: anju, aoyuan, binhe gives the rows A, anju, aoyuan,
		// B, binhe.
		String index = "";
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			String py = o.getString("pinyin").toUpperCase();
			if (!py.substring(0, 1).equals(index)) {
				index = py.substring(0, 1);
				mList.add(new SearchResultObj("", index, "", "", "", "", "", ""));
			}
			SearchResultObj item = new SearchResultObj(o.getString("communityNo"), o.getString("communityName"),
					o.getString("cityname") + o.getString("quyuname") + o.getString("streetname"), o.getString("proname"),
					o.getString("quyuname"), o.getString("cityname"), o.getString("streetname"), o.getString("streetcode"));
			item.setPinYinName(py);
			item.setIssfz(o.getInt("issfz"));
			mList.add(item);
		}
		// The adapter is set even for an empty reply, which replaces any earlier list; the no-data
		// image shows only in that case.
		nodate.setVisibility(array.length() == 0 ? View.VISIBLE : View.GONE);
		listView.setAdapter(new TxListViewAdapter(this, mList));
	}

	@Override
	public void failureResult(Object obj) {
		nodate.setVisibility(View.VISIBLE);
	}

	AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions count header rows too, since the adapter wraps mList; header rows carry a
			// one-letter name and are ignored.
			SearchResultObj o = mList.get(position);
			// 单字符为索引行
			if (o.getName().length() > 1) {
				pick(o);
			}
		}
	};

	/** 选中小区后选择楼栋、单元、房号 */
	protected void pick(SearchResultObj o) {
		Intent intent = new Intent(this, BuildingAcvitity.class);
		intent.putExtra("communityNo", o.getNo());
		intent.putExtra("communityName", o.getName());
		intent.putExtra("proname", o.getProname());
		intent.putExtra("cityname", o.getCityname());
		intent.putExtra("quyuname", o.getQuyuname());
		intent.putExtra("streetname", o.getStreetname());
		intent.putExtra("streetcode", o.getStreetcode());
		intent.putExtra("issfz", String.valueOf(o.getIssfz()));
		// The caller's resultCode, or 1 when it is absent, travels on so that the room chosen
		// later comes back with it; issfz goes as a String.
		intent.putExtra("resultCode", getIntent().getIntExtra("resultCode", 1));
		startActivityForResult(intent, 0);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchcommunity);
		instance = this;
		setWindowStatus();
		nodate = (ImageView) findViewById(R.id.searchcommunity_nodata);
		listView = (ListView) findViewById(R.id.searchcommunity_list);
		listView.setOnItemClickListener(myOnItemClickListener);
		ige_fanhui = (ImageView) findViewById(R.id.searchcommunity_ige_fanhui);
		ige_fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		dialog = ProgressDialog.show(this, "", "数据加载中 …", true, true);
		mThread = new Thread(runnable);
		mThread.start();
	}

	@Override
	protected void onDestroy() {
		// Clears instance only when it still points to this screen and the screen is finishing, so
		// a newer instance registered in the meantime keeps its reference.
		if (instance == this && isFinishing()) {
			instance = null;
		}
		super.onDestroy();
	}
}
