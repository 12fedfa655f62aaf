/*
 * Binds a new lock to the account. The user scans a code with CaptureActivity, the scanned text is
 * kept in ssdata and shown, and the bind button posts it to /buildFp. post_fun sends the request
 * on a background thread, and handler reports the outcome with a toast on the UI thread. ssdata
 * stays null until a scan returns a non-empty value, so a bind pressed before scanning carries no
 * scanned value.
 */
package com.quavalia.aka;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.zxing.CaptureActivity;
import com.quavalia.common.BaseActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.sf.json.JSONObject;

public class LockBindActivity extends BaseActivity {
	private String Tag_LockBindActivity = "LockBindActivity";
	private TextView tv_code;
	private Button bt_saosao,bt_bind;
	/**
	 * Holds the last scanned code and is replaced only by a non-empty scan result.
	 */
	private String ssdata;
	private RelativeLayout lock_back;
	private Button lock_back1;
	private String account;
	private String accountkey;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_lock_bind);
		initView(); 
	}
	
	private void initView(){
		// Credentials are loaded here, before any click can build a request.
		account=getSpStringForKey("account");
		accountkey=getSpStringForKey("encryption_key");
		lock_back=(RelativeLayout) findViewById(R.id.lock_back);
		lock_back1=(Button) findViewById(R.id.lock_back1);
		lock_back.setOnClickListener(backonclick);
		lock_back1.setOnClickListener(backonclick);
		tv_code=(TextView) findViewById(R.id.tv_code);
		bt_saosao=(Button)findViewById(R.id.bt_saosao);
		bt_saosao.setOnClickListener(ssOnClick);
		bt_bind=(Button)findViewById(R.id.bt_bind);
		bt_bind.setOnClickListener(bindOnClick);
	}
	
	View.OnClickListener ssOnClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 二维码扫码
			Intent intent = new Intent();
			intent.setClass(LockBindActivity.this,CaptureActivity.class);
			intent.putExtra("autoEnlarged", true);
			// 31 is both the request code and the resultCode extra given to the scanner.
			// onActivityResult accepts data only when resultCode equals 31.
			intent.putExtra("resultCode", 31);
			startActivityForResult(intent,31);
		}
	};
	View.OnClickListener bindOnClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			JSONObject object=new JSONObject();
			object.put("account", account);
			object.put("accountkey", accountkey);
			object.put("bcode", ssdata);
			// The reply comes back to handler case 1.
			post_fun("/buildFp", 1, object);
			
		}
	};
	View.OnClickListener backonclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 扫码成功，返回的数据
		try {
			// data is null when the scanner returns nothing, for example after pressing back. The
			// exception this causes is caught below, and the stored code is left unchanged.
			Bundle b = data.getExtras();
			if (resultCode == 31) {
				// A missing or empty value keeps the previous ssdata, so a failed rescan does not
				// erase a good code.
				if (b.getString("ssdata") != null
						&& !b.getString("ssdata").equals("")) {
					ssdata = b.getString("ssdata");
					tv_code.setText(ssdata);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same request flow as in LockActivity. It posts the JSON of tempObject to the lock server URL
	 * plus tempUri on a new thread. It then sends the reply text, or null after an IOException, to
	 * this activity's handler as message tempWhat.
	 */
	public void post_fun(final String tempUri, final int tempWhat, final JSONObject tempObject) {
		new Thread(new Runnable() {
			public void run() {
				HttpURLConnection conn = null;
				try {
					String uri=getString(R.string.lock_server_url)+tempUri;
					URL url = new URL(uri);
					conn = (HttpURLConnection) url.openConnection();
					conn.setConnectTimeout(5000);
					conn.setRequestMethod("POST"); // 设置请求方式
					conn.setDoInput(true);
					conn.setDoOutput(true); //设置是否向httpUrlConnection输出，因为这个是POST请求，参数要放在http正文内，因此需要设为true, 默认情况下是false;
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded"); //设置请求的头
					conn.setRequestProperty("Charset", "utf-8"); 
					conn.connect(); // 连接
					DataOutputStream out = new DataOutputStream(conn.getOutputStream());
					String content = tempObject.toString();
					out.write(content.getBytes());
					out.flush();
					out.close(); // flush and close
					BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					String inputLine = null;
					StringBuffer result = new StringBuffer();
					while((inputLine = reader.readLine()) != null){
						result.append(new String(inputLine.getBytes(), "UTF-8"));
					}
					reader.close();
					if(result.toString()!=null){
						Message msg=new Message();
						msg.what=tempWhat;
						msg.obj=result.toString();
						handler.sendMessage(msg);
					}
					if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					// obj stays null here, and the handler reports that as a failed bind.
					e.printStackTrace();
					Message msg=new Message();
					msg.what=tempWhat;
					handler.sendMessage(msg);
				} finally {
					if(conn!=null){
						conn.disconnect();
					}
				}
			}
		}).start();
	}
	/**
	 * Built on the main thread, so its toasts are shown from the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String obj=(String) msg.obj;
				// A null reply means the request failed, and it is shown as a bind failure.
				if(obj==null){
					Toast.makeText(LockBindActivity.this, "绑定失败！", Toast.LENGTH_SHORT).show();
					break;
				}
				JSONObject jo=new JSONObject(obj);
				String errorCode=jo.getString("errorCode");
				String msghj=jo.getString("msg");
				// Success requires both the S0000 code and the exact success message. Any other
				// reply counts as a failure.
				if(errorCode.equals("S0000") && msghj.equals("操作成功")){
					Toast.makeText(LockBindActivity.this, "绑定成功！", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(LockBindActivity.this, "绑定失败！", Toast.LENGTH_SHORT).show();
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
