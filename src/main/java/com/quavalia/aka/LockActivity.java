/*
 * Shows the user's lock list and lets them open a lock remotely, add a new lock, view lock details
 * or go to the password screen. Each request runs through post_fun on a background thread.
 * post_fun posts the raw response text to handler with a what code: 1 for the list from
 * /getFpList, 2 for an /openOnline result. The handler runs on the UI thread, where it fills
 * lockList, builds the adapter and stops the spinner started in onCreate or onRestart. account and
 * accountkey are set in initView, so initView must run before any request body is built.
 */
package com.quavalia.aka;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.LockItem;
import com.quavalia.util.CustomDialog1;
import com.quavalia.util.LockListAdapter;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class LockActivity extends BaseActivity {
	private Context context;
	private RelativeLayout lock_back;
	private Button lock_back1;
	private LinearLayout bt_add;
	private Button bt_add1;
	private String Tag_LockActivity="LockActivity";
	private ListView my_listView;
	/**
	 * Filled only by handler case 1 and cleared in onRestart. mListener and the row click listener
	 * both index it by row position, so it must stay in step with the adapter built from it.
	 */
	private List<LockItem> lockList = new ArrayList<LockItem>();
	/**
	 * Created only in handler case 1 once lockList has items, so it stays null while the list is
	 * empty. onRestart relies on this by checking the size before notifying.
	 */
	private LockListAdapter lockListAdapter;
	private ImageView iv_ad;
	private String account;
	private String accountkey;
	/**
	 * Spinner image that rotates while /getFpList is pending and is hidden when the reply arrives.
	 */
	private ImageView cdload;
	private LinearLayout ll_no_screen,ll_screen;

	/**
	 * Posts the JSON text of tempObject to the lock server URL plus tempUri, then passes the reply
	 * to handler with what set to tempWhat. The caller picks the code that selects the handler
	 * branch.
	 */
	public void post_fun(final String tempUri, final int tempWhat, final JSONObject tempObject) {
		new Thread(new Runnable() {
			public void run() {
				HttpURLConnection conn = null;
				try {
					// The base address comes from the lock_server_url string resource, for example
					// base plus "/getFpList".
					String uri=getString(R.string.lock_server_url)+tempUri;
					URL url = new URL(uri);
					conn = (HttpURLConnection) url.openConnection();
					// Only the connect step has a time limit, 5000 ms.
					conn.setConnectTimeout(5000);
					conn.setRequestMethod("POST"); // 设置请求方式
					conn.setDoInput(true);
					conn.setDoOutput(true); //设置是否向httpUrlConnection输出，因为这个是POST请求，参数要放在http正文内，因此需要设为true, 默认情况下是false;
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded"); //设置请求的头
					conn.setRequestProperty("Charset", "utf-8"); 
					conn.connect(); // 连接
					DataOutputStream out = new DataOutputStream(conn.getOutputStream());
					String content = tempObject.toString();
					// getBytes() without a charset uses the platform default encoding.
					out.write(content.getBytes());
					out.flush();
					out.close(); // flush and close
					BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					String inputLine = null;
					StringBuffer result = new StringBuffer();
					// Lines are joined without their line breaks, which does no harm to a single
					// JSON document.
					while((inputLine = reader.readLine()) != null){
						result.append(new String(inputLine.getBytes(), "UTF-8"));
					}
					reader.close();
					if(result.toString()!=null){
						Message msg=new Message();
						msg.what=tempWhat;
						msg.obj=result.toString();
						// sendMessage hands the text to the UI thread, since views may only be
						// touched there.
						handler.sendMessage(msg);
					}
					if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					Message msg=new Message();
					msg.what=tempWhat;
					handler.sendMessage(msg);
				} finally {
					// disconnect runs on every path, including after an exception.
					if(conn!=null){
						conn.disconnect();
					}
				}
			}
		}).start();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock);
		// initView must run first, because it binds the views and loads the account and accountkey
		// used just below.
		initView();
		JSONObject object=new JSONObject();
		object.put("account", account);
		object.put("accountkey", accountkey);
		post_fun("/getFpList", 1, object);

		// Spins the loading image about its own centre at a linear rate, one turn per 2000 ms,
		// repeated 500 times until handler case 1 clears it.
		Animation operatingAnim = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);  
		operatingAnim.setRepeatCount(500);
		operatingAnim.setDuration(2000);
		cdload.startAnimation(operatingAnim);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// The list is cleared first because handler case 1 appends, and refetching without
		// clearing would duplicate rows. The size check also ensures the adapter exists, since it
		// is created only once the list has items.
		if(lockList.size()>0){
			lockList.clear();
			lockListAdapter.notifyDataSetChanged();
		}
		JSONObject object=new JSONObject();
		object.put("account", account);
		object.put("accountkey", accountkey);
		post_fun("/getFpList", 1, object);

		// The previous reply hid the spinner, so it is shown again before the animation restarts.
		cdload.setVisibility(View.VISIBLE);
		Animation operatingAnim = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);  
		operatingAnim.setRepeatCount(500);
		operatingAnim.setDuration(2000);
		cdload.startAnimation(operatingAnim);
	}
	public void initView(){
		context=this;
		lock_back=(RelativeLayout) findViewById(R.id.lock_back);
		lock_back1=(Button) findViewById(R.id.lock_back1);
		lock_back.setOnClickListener(backonclick);
		lock_back1.setOnClickListener(backonclick);
		bt_add=(LinearLayout) findViewById(R.id.bt_add);
		bt_add1=(Button) findViewById(R.id.bt_add1);
		bt_add.setOnClickListener(addOnclick);
		bt_add1.setOnClickListener(addOnclick);
		my_listView=(ListView) findViewById(R.id.lv_listView);
		iv_ad=(ImageView) findViewById(R.id.iv_ad);
		iv_ad.setOnClickListener(adOnclick);
		// Credentials are read from stored preferences once here and reused by every request.
		account=getSpStringForKey("account");
		accountkey=getSpStringForKey("encryption_key");
		cdload=(ImageView)findViewById(R.id.cdload);
		ll_no_screen=(LinearLayout)findViewById(R.id.ll_no_screen);
		ll_no_screen.setOnClickListener(noScreenOnclick);
		ll_screen=(LinearLayout)findViewById(R.id.ll_screen);
		ll_screen.setOnClickListener(screenOnclick);
	}
	/**
	 * The two panels open LockPwdActivity with a fixed deviceType of "1" or "2". The row password
	 * button sends the same extra, filled from the item's type.
	 */
	View.OnClickListener noScreenOnclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent in=new Intent(LockActivity.this,LockPwdActivity.class);
			in.putExtra("deviceType", "1");
			startActivity(in);
		}
	};
	View.OnClickListener screenOnclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent in=new Intent(LockActivity.this,LockPwdActivity.class);
			in.putExtra("deviceType", "2");
			startActivity(in);
		}
	};
	View.OnClickListener backonclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	View.OnClickListener addOnclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent in=new Intent(LockActivity.this,LockBindActivity.class);
			startActivity(in);
		}
	};
	View.OnClickListener adOnclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};
	/**
	 * Row button callback handed to LockListAdapter. position indexes lockList, and the view id
	 * tells which button was pressed.
	 */
	private LockListAdapter.MyClickListener mListener = new LockListAdapter.MyClickListener() {
		@Override
		public void myOnClick(int position, View v) {
			switch (v.getId()) {
			case R.id.bt_pwd:
				LockItem li1=lockList.get(position);
				Intent in=new Intent(LockActivity.this,LockPwdActivity.class);
				in.putExtra("deviceType", li1.getType());
				startActivity(in);
				break;
			case R.id.bt_open:
				LockItem li=lockList.get(position);
				JSONObject object=new JSONObject();
				object.put("account", account);
				object.put("accountkey", accountkey);
				object.put("deviceNo", li.getDeviceNo());
				// The reply arrives in handler case 2, which shows a dialog only on success.
				post_fun("/openOnline", 2, object);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Created as a field while the activity is constructed on the main thread, so handleMessage
	 * runs on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// The spinner is stopped before parsing, so it ends whether the reply is an error
				// or a list.
				cdload.clearAnimation();
				cdload.setVisibility(View.GONE);
				String obj=(String) msg.obj;
				// A null obj means post_fun hit an IOException.
				if(obj==null){
					Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
					break;
				}
				JSONObject jo=new JSONObject(obj);
				String errorCode=jo.getString("errorCode");
				String msghj=jo.getString("msg");
				// Without a datas array, the server's msg text is shown and no rows are added.
				if(!jo.has("datas")){
					Toast.makeText(context, msghj, Toast.LENGTH_SHORT).show();
					break;
				}
				JSONArray datas=jo.getJSONArray("datas");
				for(int i=0;i<datas.length();i++){
					JSONObject object=datas.getJSONObject(i);
					String deviceNo=object.getString("deviceNo");
					String deviceName=object.getString("deviceName");
					String type=object.getString("type");
					LockItem lockItem=new LockItem(deviceNo, deviceName, type);
					lockList.add(lockItem);
				}
				// If datas is empty, no adapter is set and the list view is left as it was.
				if(lockList.size()>0){
					lockListAdapter=new LockListAdapter(context,lockList,mListener);
					int totalHeight=0;
					// Measures every row to size the ListView to its full content height. For
					// example, three 120 px rows with a 2 px divider give 360 + 2 * 2 = 364 px.
					for (int i = 0; i < lockListAdapter.getCount(); i++) {  
						//listAdapter.getCount()返回数据项的数目  
						View listItem = lockListAdapter.getView(i, null, my_listView);  
						listItem.measure(0, 0);  //计算子项View的宽高  
						totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度  
					}  
					ViewGroup.LayoutParams params = my_listView.getLayoutParams();  
					params.height = totalHeight  
							+ (my_listView.getDividerHeight() * (lockListAdapter.getCount() - 1));  
					//listView.getDividerHeight()获取子项间分隔符占用的高度  
					//params.height最后得到整个ListView完整显示需要的高度  
					my_listView.setLayoutParams(params);  
					my_listView.setAdapter(lockListAdapter);
					// Tapping a row opens LockDetailActivity with that lock's number and name.
					my_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							LockItem lockItem=lockList.get(position);
							Intent in=new Intent(LockActivity.this,LockDetailActivity.class);
							in.putExtra("deviceNo", lockItem.getDeviceNo());
							in.putExtra("deviceName", lockItem.getDeviceName());
							startActivity(in);
						}
					});
				}
				break;
			case 2:
				String obj2=(String) msg.obj;
				// A null or empty reply from a failed request is ignored and no message is shown.
				if(obj2!=null && !obj2.equals("")){
					JSONObject jobj=new JSONObject(obj2);
					String errorCode2=jobj.getString("errorCode");
					String msg2=jobj.getString("msg");
					// Success needs both the S0000 code and the exact success message text. Any
					// other reply shows nothing.
					if(errorCode2.equals("S0000") && msg2.equals("操作成功")){
						new CustomDialog1.Builder(LockActivity.this).setTitle("温馨提示").setMessage("房屋已开，进屋请随手关门").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).create().show();
					}
				}
				break;
			default:
				break;
			}
		};
	};
	@Override
	public void SuccessResult(Object responseBean) {
		return;
	}
}
