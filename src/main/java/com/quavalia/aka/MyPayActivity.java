/*
 * Payment menu screen whose rows lead to car payments (MonthCarActivity), charging payments
 * (ChongdianJfActivity), a site row that only shows a toast, and property fees opened in
 * WebActivity. On start, a worker sends the user id, the key and the selected household's
 * communityNo to "getSomeUri". mHandler passes a successful reply to SuccessResult, which stores a
 * uri and a type in fields and the uri in shared preferences. The property row hands those fields
 * to WebActivity, so tapping it before the reply arrives passes empty strings.
 */
package com.quavalia.aka;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class MyPayActivity extends BaseActivity{
	private String Tag_MyPayActivity = "MyPayActivity";
	RelativeLayout back;
	Button back1;
	private LinearLayout ll_car_pay, ll_dian_pay, ll_site_pay,ll_wuye_pay;
	@Override
	  public void SuccessResult(Object obj) {
		// The reply is a JSON array of objects with "uri" and "type", and the loop overwrites the
		// fields on each pass. With two entries, only the second entry's uri and type remain, and
		// optString yields "" for a missing key.
		try {

			JSONArray jsonArray= new JSONArray(obj.toString());
			for (int i = 0; i < jsonArray.length(); i++) { 
			    JSONObject item = (JSONObject) jsonArray.get(i); 
			    url=item.optString("uri");
			    type=item.optString("type");
			} 
			// Only url is persisted, under "wuyeUri"; type lives only in the field.
			setSharedPreferences("wuyeUri", url);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mypay);
		setWindowStatus();
		initviewok();
	}
	/**
	 * Both fields start empty and are filled only by SuccessResult.
	 */
	String url="";
	String type="";
	private void initviewok() {
		back1 = (Button) findViewById(R.id.my_back1);
		back = (RelativeLayout) findViewById(R.id.my_back);
		back.setOnClickListener(backOnClick);
		back1.setOnClickListener(backOnClick);
		ll_car_pay = (LinearLayout) findViewById(R.id.ll_car_pay);
		ll_car_pay.setOnClickListener(carPayOnClick);
		ll_dian_pay = (LinearLayout) findViewById(R.id.ll_dian_pay);
		ll_dian_pay.setOnClickListener(dianPayOnClick);
		ll_site_pay = (LinearLayout) findViewById(R.id.ll_site_pay);
		ll_site_pay.setOnClickListener(sitePayOnClick);
		ll_wuye_pay = (LinearLayout) findViewById(R.id.ll_wuye_pay);
		ll_wuye_pay.setOnClickListener(wuyePayOnClick);
		
		new Thread(runnable).start();
	}

	View.OnClickListener backOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};
	
	View.OnClickListener carPayOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent mIntent = new Intent();
			mIntent.setClass(MyPayActivity.this, MonthCarActivity.class);
			MyPayActivity.this.startActivity(mIntent);
			MyPayActivity.this.overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
			
			
		}
	};
	
	View.OnClickListener dianPayOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent mIntent = new Intent();
			mIntent.setClass(MyPayActivity.this, ChongdianJfActivity.class);
			MyPayActivity.this.startActivity(mIntent);
			MyPayActivity.this.overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
		}
	};
	View.OnClickListener sitePayOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			Toast.makeText(getApplicationContext(), "",
					Toast.LENGTH_SHORT).show();
		}
	};
	
	View.OnClickListener wuyePayOnClick = new View.OnClickListener() {
		public void onClick(View v) {		
			Intent intent = new Intent(MyPayActivity.this, WebActivity.class);
			intent.putExtra("title", "物业");
			intent.putExtra("url", url);
			intent.putExtra("type", type);
			
			   MyPayActivity.this.startActivity(intent);
			   MyPayActivity.this.overridePendingTransition(
			     R.anim.in_from_right, R.anim.out_to_left);
		}
	};

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 0: 请求成功, 1: 请求失败
			switch (msg.what) {
			// Both cases dismiss any dialog first, and failure does nothing else.
			case 0:
				dissDilog();
				SuccessResult(msg.obj);
				break;
			case 1:
				dissDilog();
				break;
			}
		}
	};
	
	MyRunnable runnable = new MyRunnable(0, 1, mHandler,
			new IThreadCallback() {
				public Object doInThread() throws Exception {
					
					JSONObject root = new JSONObject();
					String userid = getSpStringForKey("userid");

					root.put("userid", userid);
					root.put("key", getSpStringForKey("encryption_key"));
					// User_household_index selects one entry of the User_household array, so "1"
					// picks the second household. A non-numeric value makes parseInt throw.
					int pos = Integer.parseInt(getSpStringForKey("User_household_index"));
					
					
					JSONArray userHouses = JSONArray.fromString(getSpStringForKey("User_household"));
					JSONObject house = userHouses.getJSONObject(pos);
					root.put("communityNo", house.getString("communityNo"));			
					String str = root.toString();
					String result = WebServiceHelper.webService(str,"getSomeUri");
					return result;
				}
			});

	/**
	 * An empty override of BaseActivity's failure callback, so a failed request changes no state
	 * here and url and type keep their previous values.
	 */
	@Override
	public void failureResult(Object obj) {
		
		
	}
	
}
