/*
 * Loads and shows the user's list of monthly cars. onCreate finds the views, starts a spinning
 * load indicator, and starts a thread that runs the runnable field. That runnable posts the user
 * id, status "0" and the stored encryption key to the "monthcar" web-service method. mHandler runs
 * on the main thread and treats message code 0 as a result and 1 as a failure; these are the two
 * codes given to MyRunnable. On a result, SuccessResult stops the indicator and fills the ListView
 * from the response's "carlist" array through MonthCarapter. The add button opens
 * MonthCarAddActivity.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.MonthCarapter;
import com.quavalia.util.WebServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class MonthCarActivity extends BaseActivity {

	private String Tag_MonthCarActivity = "MonthCarActivity";
	private RelativeLayout back;
	private Button back1;
	private TextView monthtitletext;
	private View monthload;
	private View month_add_btn;

	private ListView listView;

	/**
	 * Created while the activity is being constructed on the main thread, so messages are handled
	 * there and may touch views.
	 */
	public Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				SuccessResult(msg.obj);
				dissDilog();
				break;
			case 1:
				// On the failure path the indicator is stopped and hidden before the failure title
				// is set. BaseActivity's failureResult then receives the error object.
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
	 * Created once, as a field. onCreate wraps it in a new Thread and starts it.
	 */
	MyRunnable runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {

		public Object doInThread() throws Exception {
			Intent intent = MonthCarActivity.this.getIntent();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", getSpStringForKey("userid"));
			jsonObject.put("status", "0");
			jsonObject.put("key", getSpStringForKey("encryption_key"));
			return WebServiceHelper.webService(jsonObject.toString(),
					"monthcar");
		}
	});

	View.OnClickListener backOnclick = new View.OnClickListener() {
		public void onClick(View v) {
			MonthCarActivity.this.finish();
		}
	};
	View.OnClickListener month_add_btnOnclick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			// "mark3" is sent as the text "null", not as a null reference. MonthCarAddActivity
			// calls equals on this extra, so it must be present. Any value other than "request2"
			// hides the extra buttons there and, after a save, leads back to this list.
			intent.putExtra("mark3", "null");
			intent.setClass(MonthCarActivity.this, MonthCarAddActivity.class);
			startActivity(intent);
			MonthCarActivity.this.overridePendingTransition(
					R.anim.in_from_left200, R.anim.out_from_right200);
		}
	};

	@Override
	public void SuccessResult(Object data) {
		// A null or empty response takes the failure path and returns early. The indicator is
		// stopped on this path too.
		if (data == null || data.toString().equals("")
				|| data.toString() == null) {
			monthload.clearAnimation();
			monthload.setVisibility(View.GONE);
			monthtitletext.setText("加载失败");
			return;
		} else {
			// The title is set before parsing. If initListView fails, it overwrites the title with
			// the failure text.
			monthtitletext.setText("月卡车辆");
			initListView(data.toString());
		}

		monthload.clearAnimation();
		monthload.setVisibility(View.GONE);

	}

	/**
	 * Parses the response as an object and gives its "carlist" array to MonthCarapter, with this
	 * activity as context. Malformed JSON or a missing "carlist" key is caught: the stack trace is
	 * printed and the list is left without an adapter.
	 */
	private void initListView(String data) {
		if (data != null && !"".equals(data)) {
			try {
				JSONObject responseObj = JSONObject.fromObject(data);

				MonthCarapter adapter = new MonthCarapter(responseObj.getJSONArray("carlist"), this);
				listView.setAdapter(adapter);

			} catch (Exception e) {
				e.printStackTrace();
				monthtitletext.setText("加载失败");
			}
		}

	}

	private List<Map<String, Object>> getData(String data) {
		List<Map<String, Object>> listItems = null;
		JSONArray carArr = null;
		try {
			JSONObject responseObj = JSONObject.fromString(data);
			carArr = responseObj.getJSONArray("carlist");
			listItems = new ArrayList<Map<String, Object>>();
			if (carArr != null && carArr.length() > 0) {
				for (int i = 0; i < carArr.length(); i++) {
					Map<String, Object> arr = new HashMap<String, Object>();
					JSONObject carobj = carArr.getJSONObject(i);
					String car_id = carobj.getString("account") + ","
							+ carobj.getString("carNo") + ","
							+ carobj.getString("communityNo");
					arr.put("car_id", car_id);
					String status = carobj.getString("status");
					arr.put("status", status);
					String adminPhone = "";
					if (carobj.has("adminphone")) {
						adminPhone = carobj.getString("adminphone");
					}
					if (!status.equals("1")) {
						adminPhone.equals("");
					}
					int typeInt = carobj.getInt("mtype");
					String mtype = "月租车";
					if (typeInt == 0)
						mtype = "车位管理费";
					arr.put("carno", carobj.getString("carno"));
					arr.put("mtype", mtype);
					arr.put("cname", "示例园区");
					arr.put("rentEndTime", carobj.get("rentEndTime"));
					listItems.add(arr);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listItems;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.monthcar);
		setWindowStatus();
		back = (RelativeLayout) this.findViewById(R.id.month_back);
		back1 = (Button) this.findViewById(R.id.month_back1);
		monthtitletext = (TextView) this.findViewById(R.id.monthtitletext);
		monthload = this.findViewById(R.id.monthload);
		month_add_btn = this.findViewById(R.id.month_add_btn);
		listView = (ListView) this.findViewById(R.id.monthcar_list);

		back1.setOnClickListener(backOnclick);
		back.setOnClickListener(backOnclick);
		month_add_btn.setOnClickListener(month_add_btnOnclick);
		// 动画
		Animation mRotateAnimation = new RotateAnimation(0, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		mRotateAnimation.setInterpolator(lin);
		mRotateAnimation.setRepeatCount(500);
		mRotateAnimation.setDuration(2000);
		monthload.startAnimation(mRotateAnimation);

		// mThread comes from BaseActivity. The thread is started last so that every view and
		// listener exists before a result can be handled.
		mThread = new Thread(runnable);
		mThread.start();
	}

}
