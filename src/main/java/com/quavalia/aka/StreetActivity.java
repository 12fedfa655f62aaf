/*
 * Lets the user pick a street as the last step of a chain of pickers. A background thread asks the
 * sysRegin service for the regions under the parentid extra, and the reply fills a list of name,
 * code and level rows. Tapping a row gathers the pro, city and area values carried in this
 * screen's intent and adds the street. It then returns them all as the result of
 * ProActivity.instance and closes this screen together with the area, city and pro pickers.
 * mHandler, mThread and dialog are inherited.
 */
package com.quavalia.aka;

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

public class StreetActivity extends BaseActivity {
	private String Tag_StreetActivity="StreetActivity";
	private ListView listView;

	private ImageView ige_fanhui, nodate;
	private TextView sysregin_title;

	MyRunnable runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			String parentid=getIntent().getStringExtra("parentid");
			if(parentid==null||parentid.equals("")){
				parentid="0";
			}
			JSONObject sj = new JSONObject();
			sj.put("userid", getSpStringForKey("userid"));
			sj.put("key", getSpStringForKey("encryption_key"));
			sj.put("parentid", parentid);
			String mystring = WebServiceHelper.webService(sj.toString(), "sysRegin");
			return mystring;
		}
	});
	@Override
	public void SuccessResult(Object o) {
		// Each map's three keys are bound in order to the title, code and level views of the row
		// layout; an empty reply shows the no-data image instead.
		if(o!=null&&!o.toString().equals("")){
			SimpleAdapter adapter = new SimpleAdapter(this, getData(o.toString()), R.layout.sysreginlistview,
					new String[] { "sysregin_title", "sysregin_id", "sysregin_lv" }, new int[] { R.id.sysregin_title,
							R.id.sysregin_id, R.id.sysregin_lv });
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(myOnItemClickListener);
		}else{
			nodate.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sysregin);
		initView();
	}
	private void initView() {
		nodate = (ImageView) findViewById(R.id.sysreginnodata);
		listView = (ListView) findViewById(R.id.sysregin_list);
		sysregin_title = (TextView) findViewById(R.id.sysregin_title);
		sysregin_title.setText("请选择街道");

		ige_fanhui = (ImageView) findViewById(R.id.sysregin_ige_fanhui);
		ige_fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Shows an indeterminate, cancelable progress dialog in the inherited dialog field before
		// the request thread starts.
		dialog = ProgressDialog.show(this, "", "数据加载中 …", true, true);
		mThread = new Thread(runnable);
		mThread.start();
	}
	private List<Map<String, Object>> getData(String jsonstring) {
		// Maps thecode, thename and thelevel of each element to the three keys bound in
		// SuccessResult; an empty array gives an empty list.
		JSONArray jsonArray = JSONArray.fromString(jsonstring);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				JSONObject jo = jsonArray.getJSONObject(i);
				
				map.put("sysregin_id", jo.getString("thecode"));
				map.put("sysregin_title", jo.getString("thename"));
				map.put("sysregin_lv", jo.getString("thelevel"));

				list.add(map);
		
			}
		}
		return list;
	}
	protected AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
			// Looked up in the tapped row, not the activity, because the header title view uses
			// the same id as the row's title view.
			TextView sysregin_lv = (TextView) view.findViewById(R.id.sysregin_lv);
			TextView sysregin_id = (TextView) view.findViewById(R.id.sysregin_id);
			TextView sysregin_title = (TextView) view.findViewById(R.id.sysregin_title);
						

			Intent itthis=getIntent();
			String pro=itthis.getStringExtra("pro");
			String proid=itthis.getStringExtra("proid");
			String city=itthis.getStringExtra("city");
			String cityid=itthis.getStringExtra("cityid");
			String area=itthis.getStringExtra("area");
			// The parentid that selected these streets is passed back as areaid.
			String areaid=itthis.getStringExtra("parentid");
			
		
			Intent it=new Intent();
			it.putExtra("pro", pro);
			it.putExtra("proid", proid);
			it.putExtra("city", city);
			it.putExtra("cityid", cityid);
			it.putExtra("area", area);
			it.putExtra("areaid", areaid);
			it.putExtra("street", sysregin_title.getText().toString());
			it.putExtra("streetid", sysregin_id.getText().toString());
			
			// hand the full address back through the first picker and close the whole chain
			ProActivity.instance.setResult(getIntent().getIntExtra("resultCode", 1), it);
		
			// setResult has already run, as a result must be set on ProActivity before it finishes
			// to reach its caller; the resultCode extra defaults to 1 when absent.
			finish();
			// Requires the area, city and pro pickers' static instances to be set when a row is
			// tapped.
			AreaActivity.instance.finish();
			CityActivity.instance.finish();
			ProActivity.instance.finish();

		}
	};

}
