/*
 * Shows a list of entries fetched from the "jiashuakaList" web service and lets the user activate
 * an entry through the "atcaka" service. The raw JSON reply is cached in shared preferences, so
 * the cached list is shown at startup before the network reply arrives. Each request runs on a
 * background thread through MyRunnable, and mHandler picks the follow-up on the main thread by
 * message code. Tapping a row whose status is not "1" asks for confirmation and sends the
 * activation. After a successful activation, the confirm button reloads the list.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.CustomDialog1;
import com.quavalia.util.WebServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class JiashuakaActivity extends BaseActivity {
	
	public static int finish=0;
	private ListView listView;	
	private Button rBtn;// 返回按钮
	private TextView jiashuakatitle; //标题
	private ImageView myakaload;  //加载图标
	private ImageView nodate;  //没数据图标
	
	/**
	 * Rows built by getData and given to the adapter. The item click listener looks them up by
	 * position, so they must stay in adapter order.
	 */
	private List<Map<String, Object>> datalist;
	private String Tag_JiashuakaActivity = "JiashuakaActivity";

	/**
	 * Keeps the activation reply apart from the list reply, which uses code 0. Both requests use
	 * code 1 for failure.
	 */
	protected static final int ATC_SUCCESS = 2;
	protected Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The list result is applied before dissDilog is called. In the failure case the order
			// is reversed.
			case 0:
				SuccessResult(msg.obj);
				dissDilog();
				break;
			case 1:
				dissDilog();
				failureResult(msg.obj);
				break;
			case ATC_SUCCESS:
				atcSuccessResult(msg.obj);
				dissDilog();
				break;
				
			}
			
		};
	};

	//加载列表
	MyRunnable runnable = new MyRunnable(0, 1, mHandler,
			new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception {
					// The list request carries only the user id and the stored key. The runnable
					// was built with codes 0 and 1, the same codes mHandler switches on.
					JSONObject param = new JSONObject();
					param.put("userid", getSpStringForKey("userid"));
					param.put("key", getSpStringForKey("encryption_key"));
					return WebServiceHelper
							.webService(param.toString(), "jiashuakaList");
				}
			});
			
	
	//返回上一级
	View.OnClickListener backonclick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			finish();
		}
	};
	
	/**
	 * An empty reply returns silently, although the handler still calls dissDilog afterwards. A
	 * flag of "inputError" shows errorAlertDialog without a button. Any other flag shows
	 * ACTIONMSG, with a confirm button that reloads the list.
	 */
	public void atcSuccessResult(Object obj) {
		if (obj == null || obj.toString().equals("")) {
			return;
		}
		JSONObject resultobj = JSONObject.fromString(obj.toString());
		String flag = resultobj.getString("flag");
		if (flag.equals("inputError")) {
			String message = resultobj.getString("errorAlertDialog");
			CustomDialog.Builder customBuilder = new CustomDialog.Builder(this,message);
			customBuilder.create()
					.show();
		} else {
			String message = resultobj.getString("ACTIONMSG");
			CustomDialog.Builder customBuilder1 = new CustomDialog.Builder(this,message);
			customBuilder1.setPositiveButton("确认",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int which) {
						    // One full turn about the image centre every 2000 ms, repeated 500
						    // times, gives 501 turns, or about 1002 s. It keeps spinning until
						    // SuccessResult or failureResult clears it.
						    Animation rotateAnimation=new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						    LinearInterpolator lin=new LinearInterpolator();
				            rotateAnimation.setInterpolator(lin);
				            rotateAnimation.setRepeatCount(500);
				            rotateAnimation.setDuration(2000);
				            myakaload.setVisibility(View.VISIBLE);
				            myakaload.startAnimation(rotateAnimation);
				            // Reruns the same list runnable, so the reload sends the same request
				            // and reply codes as startup.
				            mThread = new Thread(runnable);
							mThread.start();
							dialog.dismiss();
		

						}
					});
			customBuilder1.create().show();
		}

	}
	@Override
	public void SuccessResult(Object obj) {
		// An empty reply shows the no-data image, and the spinner below is still stopped.
		if (obj == null || obj.toString().equals("")) {
			nodate.setVisibility(View.VISIBLE);
		}else {
			try {
				// This first parse only checks the reply. If it throws, the cache is not
				// overwritten and the no-data image is shown.
				getData(obj.toString());
				setSharedPreferences("jiashuaka_listdata", obj.toString());  //存储
				initListView(obj.toString());
			} catch (Exception e) {
				e.printStackTrace();
				nodate.setVisibility(View.VISIBLE);
			}
		}
		// Runs on every branch, so the spinner never outlives a list reply.
		myakaload.clearAnimation();
		myakaload.setVisibility(View.GONE);
		jiashuakatitle.setText("家属a卡");
		//注册事件
		listView.setOnItemClickListener(myOnItemClickListener);
	}

	@Override
	public void failureResult(Object obj) {
		// Any list already shown, cached or earlier, stays visible. Only the spinner and the title
		// change.
		myakaload.clearAnimation();
		myakaload.setVisibility(View.GONE);
		jiashuakatitle.setText("加载失败，请检查您的网络");
	}

	@Override
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiashuaka);
		initView();
	}
	
	/**
	 * listView加载数据
	 * @param jsondata json数组字符串
	 */
	private void initListView(String jsondata) {
		// A null or empty string, such as when nothing is cached yet, leaves the list untouched.
		if (jsondata != null && !"".equals(jsondata)) {
			try {
				datalist = getData(jsondata);
				// The from and to arrays pair by index: username goes to jiashuaka_no,
				// communityName to jiashuaka_cname, status to jiashuaka_status, and statusname to
				// jiashuaka_statusname.
				SimpleAdapter adapter = new SimpleAdapter(this, datalist,
						R.layout.jiashuakalistview, new String[] { "username",
								"communityName", "status", "statusname" },
						new int[] { R.id.jiashuaka_no, R.id.jiashuaka_cname,
								R.id.jiashuaka_status, R.id.jiashuaka_statusname });
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(myOnItemClickListener);
			} catch (Exception e) {
				// Parse errors are swallowed here, so unreadable cached data cannot stop the
				// screen from opening.
				e.printStackTrace();
			}
		}

	}

	/**
	 * 初始化所有组件
	 */
	private void initView() {
		// The list view must be found before the cached data is loaded, because initListView sets
		// its adapter.
		nodate=(ImageView) findViewById(R.id.myakanodata);
		listView = (ListView) this.findViewById(R.id.jiashuaka_list);
		//先显示缓存的列表数据
		initListView(getSpStringForKey("jiashuaka_listdata"));
		jiashuakatitle = (TextView) this.findViewById(R.id.jiashuakatitle);
		myakaload = (ImageView) this.findViewById(R.id.myakaload);
		rBtn = (Button) this.findViewById(R.id.myaka_return_btn);
		rBtn.setOnClickListener(backonclick);
		
		Animation rotateAnimation=new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    LinearInterpolator lin=new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setRepeatCount(500);
        rotateAnimation.setDuration(2000);
        // The spinner starts before the thread, so the reply handlers have an animation to clear.
        myakaload.startAnimation(rotateAnimation);
        // The thread starts last, after every view field is assigned, because the reply handlers
        // use myakaload, nodate and jiashuakatitle.
        mThread = new Thread(runnable);
		mThread.start();
		
	}
	/**
	 * listView点击事件;
	 */
	protected AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, final View view, final int position,
				long id) {
			// Rows with status "1" ignore taps. Any other value, including null, opens the
			// confirmation dialog.
			final String status=(String) datalist.get(position).get("status");
		    if(!"1".equals(status)){
		    	 new CustomDialog1.Builder(view.getContext())
							.setTitle("激活a卡")
							.setMessage("确定激活家属a卡吗？")
							.setPositiveButton("是", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// The progress dialog goes into the inherited dialog field.
									// The handler's dissDilog call runs when the activation reply
									// or failure arrives.
									JiashuakaActivity.this.dialog = ProgressDialog.show(
											view.getContext(), "", "数据提交中 …", true, true);
									//提交激活请求
									mThread = new Thread(new MyRunnable(
											ATC_SUCCESS, 1, mHandler, new IThreadCallback() {
												@Override
												public Object doInThread() throws Exception {
													// The request fields are read from the tapped row's
													// map on the background thread.
													String communityNo=(String) datalist.get(position).get("communityNo");
													String account=(String) datalist.get(position).get("account");
													String bno=(String) datalist.get(position).get("bno");
													String ano=(String) datalist.get(position).get("ano");
													String hno=(String) datalist.get(position).get("hno");
													JSONObject param = new JSONObject();
													param.put("userid", getSpStringForKey("userid"));
													param.put("account", account);
													param.put("bno", bno);	
													param.put("hno", hno);	
													param.put("ano",ano);
													param.put("communityNo", communityNo);
													param.put("key", getSpStringForKey("encryption_key"));
													return WebServiceHelper
															.webService(param.toString(), "atcaka");
												}
											}));
									mThread.start();
									// This dialog is the confirmation's own parameter, which
									// shadows the field just set, so the progress dialog stays
									// open.
									dialog.dismiss();
								}
							}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).create().show();
		    }
		}
	};
	
	/**
	 * 从json字符串中提取数据，该json字符串采用[{},{},{}.....] 的格式
	 * 
	 * @param jsonStr
	 *            json字符串
	 * @return 列表数据
	 */
	private List<Map<String, Object>> getData(String jsonStr) {
		JSONArray result = JSONArray.fromString(jsonStr);
		List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
		if (result != null && result.length() > 0) {
			for (int inx = 0; inx < result.length(); inx++) {
				Map<String, Object> itemMap = new HashMap<String, Object>();
				JSONObject jobj = result.getJSONObject(inx);
				String status=jobj.getString("status");
				// For example, status "1" gives an empty label, while "0" gives "点击激活".
				String statusname="1".equals(status)?"":"点击激活";
				itemMap.put("username", jobj.getString("username"));
				itemMap.put("communityName", jobj.getString("communityName"));
				itemMap.put("status", status);
				itemMap.put("account", jobj.getString("account"));
				itemMap.put("bno", jobj.getString("bno"));   //楼栋号
				itemMap.put("ano", jobj.getString("ano"));   //单元号
				itemMap.put("hno", jobj.getString("hno"));   //户号
				itemMap.put("statusname", statusname);
				itemMap.put("communityNo", jobj.getString("communityNo"));
				lists.add(itemMap);
			}
		}
		// A null or empty array yields an empty list, so the adapter shows no rows.
		return lists;
	}
	
}
