/*
 * Shows the user's correspondence log (往来日志). initView first fills the list from the last response
 * cached in shared preferences under "falogListdata". It then starts a spinning icon and a
 * background fetch from the "faLogList" service. This class's own mHandler sends results to
 * SuccessResult or failureResult, and both stop the spinner and reset the title. A successful
 * non-empty response overwrites the cache and redraws the list, so the screen shows old data until
 * fresh data arrives.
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
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
 * 往来日志界面
 */
public class FaLogActivity extends BaseActivity {

	private String Tag_FaLogActivity = "FaLogActivity";
	private RelativeLayout rBtn;
	public static int finish = 0;
	private ListView listView;
	private Button rBtn1;

	private List<Map<String, Object>> datalist;

	private TextView falogtitletext;
//	动画标签
	private ImageView falogload, nodate;

	/**
	 * 处理线程结果:0为成功,1为失败
	 */
	public Handler mHandler = new Handler() {

		// On success, rows are bound before the dialog is dismissed. On failure, the dialog is
		// dismissed first and the error is shown after.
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
	 * 获取数据线程
	 */
	MyRunnable runnable = new MyRunnable(0, 1, mHandler,
			new IThreadCallback() {

				@Override
				public Object doInThread() throws Exception {
					String params;// 读取到的字符串参数的包装类的json对象
					JSONObject json = new JSONObject();
					String userid = getSpStringForKey("userid");
					String key = getSpStringForKey("encryption_key");
					json.put("userid", userid);
					json.put("key", key);
					params = json.toString();

					String result = WebServiceHelper.webService(params,
							"faLogList");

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
	 * 网络请求失败
	 */
	@Override
	public void failureResult(Object obj) {
		// The list already on screen, possibly from the cache, is left as it is; only the spinner
		// and title change.
		falogload.clearAnimation();
		falogload.setVisibility(View.GONE);
		falogtitletext.setText("加载失败，请检查您的网络");

	}

	@Override
	public void SuccessResult(Object obj) {
		// 如果结果不为空，则处理
		if (obj != null && !obj.toString().equals("")) {
			// Caching happens before rendering, so the next launch shows this response at once,
			// even before its own fetch finishes.
			setSharedPreferences("falogListdata", obj.toString());
			initListView(obj.toString());

		} else {
			nodate.setVisibility(View.VISIBLE);
		}
		falogload.clearAnimation();
		falogload.setVisibility(View.GONE);
		falogtitletext.setText("往来日志");
	}

	/**
	 * 初始化ListVIew控件
	 */
	private void initListView(String obj) {

		// Guards the cache read in initView, which can return nothing on a first launch.
		if (obj != null && !"".equals(obj)) {
			try {

				// 重构json数组，适用于ListView列表
				List<Map<String, Object>> list = getData(obj.toString());
				// 重构适配器
				ListAdapter listAdapter = new SimpleAdapter(FaLogActivity.this,
						list, R.layout.faloglistview, new String[] { "content",
								"addtime" }, new int[] {
								R.id.fa_logcontent, R.id.falog_time });
				// 设置适配器属性
				listView.setAdapter(listAdapter);

			} catch (Exception e) {
				// Parse errors are caught here, so a malformed cached or fetched string leaves the
				// list unchanged and cannot crash onCreate.
				e.printStackTrace();
			}

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.falog);
		setWindowStatus();
		initView();
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		listView = (ListView) findViewById(R.id.falog_list);
		// Runs before the other views are looked up. That works because initListView uses only
		// listView, which is assigned on the line above.
		initListView(this.getSpStringForKey("falogListdata"));
		falogtitletext = (TextView) findViewById(R.id.falogtitletext);
		falogload = (ImageView) findViewById(R.id.falogload);
		nodate = (ImageView) findViewById(R.id.myakanodata);
		rBtn = (RelativeLayout) findViewById(R.id.myaka_return_btn);
		rBtn1 = (Button) findViewById(R.id.myaka_return_btn1);
		rBtn.setOnClickListener(backonclick);
		rBtn1.setOnClickListener(backonclick);
		Animation operatingAnim = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		// 500 repeats of a 2000 ms turn come to 501 turns, about 1002 seconds of spinning, unless
		// a result clears it sooner.
		operatingAnim.setRepeatCount(500);
		operatingAnim.setDuration(2000);
		falogload.startAnimation(operatingAnim);

		mThread = new Thread(runnable);// 获取线程
		mThread.start();// 启动线程方法
	}

	/**
	 * 解析json数据(往来日志)
	 * 
	 * @param params
	 * @return
	 */
	private List<Map<String, Object>> getData(String params) {
		JSONArray jsArray = JSONArray.fromString(params);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (jsArray != null && jsArray.length() > 0) {
			for (int i = 0; i < jsArray.length(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				JSONObject jsObject = jsArray.getJSONObject(i);
				map.put("content", jsObject.getString("content"));
				// The server's "addtimestr" is stored under "addtime", the key the adapter binds
				// to the time view.
				map.put("addtime", jsObject.getString("addtimestr"));
				list.add(map);
			}
		}

		return list;
	}
}
