/*
 * A menu screen of resident requests: each row opens its own request screen, and the face,
 * auto-face and extension rows first check a stored household list. That check reads the
 * "User_household" preference as a JSON array and goes on only when the array is not empty. The
 * extension row first requests location permissions and tests whether GPS is enabled, offering a
 * dialog that leads to system location settings, before it runs the same check. create_qr joins
 * the temp_ fields and the user id into a query string, encrypts it, prefixes it and shows it as a
 * QR code in a dialog.
 */
package com.quavalia.aka;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavalia.aka.face.AutoFaceActivity;
import com.quavalia.aka.face.PreFaceActivity;
import com.quavalia.common.BaseActivity;
import com.quavalia.util.AESOperator;
import com.quavalia.util.CustomDialog1;
import com.quavalia.util.Utils;

import java.util.Calendar;

import net.sf.json.JSONArray;

public class UserRequestActivity extends BaseActivity {

	private String Tag_UserRequestActivity = "UserRequestActivity";
	private Context mContext;
	private ImageView ige_fanhui;
	
	private LinearLayout ll_menjin_request;
	private LinearLayout ll_chong_dian_request;
	private LinearLayout ll_car_request;
	private LinearLayout ll_my_face;
	private LinearLayout ll_my_auto_face;
	private LinearLayout ll_my_auto_wififj;
	
	/**
	 * These four start empty and fill the c, a, b and h keys of the query string built in
	 * create_qr.
	 */
	String temp_ano="";//区域
	String temp_bno="";//楼栋
	String temp_hno="";//房号
	String temp_cno="";//小区自动码
	
	
	/**
	 * setContentView must run before every findViewById below, or the lookups return null and
	 * binding the listeners throws.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_request);
		this.setWindowStatus();
		mContext = UserRequestActivity.this;
		
		ige_fanhui = (ImageView) findViewById(R.id.userrequest_ige_fanhui);
		ige_fanhui.setOnClickListener(my_backOnclick);
		
		ll_menjin_request = (LinearLayout) findViewById(R.id.ll_menjin_request);
		ll_menjin_request.setOnClickListener(menjinOnclick);
		
		ll_chong_dian_request = (LinearLayout) findViewById(R.id.ll_chong_dian_request);
		ll_chong_dian_request.setOnClickListener(powerOnclick);
		
		ll_car_request = (LinearLayout) findViewById(R.id.ll_car_request);
		ll_car_request.setOnClickListener(carOnclick);
		
		ll_my_face = (LinearLayout) findViewById(R.id.ll_my_face);
		ll_my_face.setOnClickListener(faceClick);
		
		ll_my_auto_face = (LinearLayout) findViewById(R.id.ll_my_auto_face);
		ll_my_auto_face.setOnClickListener(autofaceClick);
		
		ll_my_auto_wififj = (LinearLayout) findViewById(R.id.ll_my_auto_wififj);
		ll_my_auto_wififj.setOnClickListener(wififjclick);
				
	}
	
	/**
	 * 后退
	 */
	OnClickListener my_backOnclick = new OnClickListener(){
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	/**
	 * 智能二维码授权
	 */
	OnClickListener autofaceClick = new OnClickListener(){
		@Override
		public void onClick(View v) {
			// If reading or parsing the stored value throws, the catch shows the same prompt as an
			// empty array, so the user is always told to apply for a community first.
			try {
				String json_ygzz = getSpStringForKey("User_household");//判断是否在小区
				JSONArray json_qy_1 = JSONArray.fromString(json_ygzz);
				// Emptiness is tested by re-serialising the array and comparing it with "[]": a
				// stored "[{...}]" opens the next screen, while "[]" shows the prompt.
				if (!json_qy_1.toString().equals("[]")) {
					Intent intent = new Intent();
					intent.setClass(UserRequestActivity.this, AutoFaceActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(getApplicationContext(), "请先申请小区", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "请先申请小区", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * 分机wifi授权
	 */
	OnClickListener wififjclick = new OnClickListener(){
		@Override
		public void onClick(View v) {
			// The permission and GPS checks run first, and the household check in fenjishenqing
			// comes last.
			showGPSContacts();
		}
	};
	
	/**
	 * 人脸识别授权
	 */
	OnClickListener faceClick = new OnClickListener(){
		@Override
		public void onClick(View v) {
			try {
			String json_ygzz = getSpStringForKey("User_household");//判断是否在小区
			JSONArray json_qy_1 = JSONArray.fromString(json_ygzz);
			if (!json_qy_1.toString().equals("[]")) {
				Intent intent = new Intent();
				intent.setClass(UserRequestActivity.this, PreFaceActivity.class);
				// The face screen gets an empty "mark" extra here.
				intent.putExtra("mark", "");
				startActivity(intent);
				// This is called right after startActivity, so the new screen slides in from the
				// right while this one leaves to the left.
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			} else {
				Toast.makeText(getApplicationContext(), "请先申请小区", Toast.LENGTH_SHORT).show();
			}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "请先申请小区", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * 门禁申请
	 */
	OnClickListener menjinOnclick = new OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(UserRequestActivity.this, UserhouseholdEditAcvity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,
			R.anim.out_to_left);
		}
	};
	
	/**
	 * 充电桩申请
	 */
	OnClickListener powerOnclick = new OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(UserRequestActivity.this, ChongdianSqActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
		}
	};
	
	/**
	 * 月租车申请
	 */
	OnClickListener carOnclick = new OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(UserRequestActivity.this, MonthCarAddActivity.class);
			// The extra is the four-letter string "null", not a null value.
			intent.putExtra("mark3", "null");
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};
	
	/**
	 * This overrides the BaseActivity result callback and does nothing.
	 */
	@Override
	public void SuccessResult(Object result) {

	}
	
	/**
	 * This runs the same household check as the face rows, but a parse exception here is only
	 * logged, so the user sees no prompt.
	 */
	private void fenjishenqing(){
		try {
			String json_ygzz = getSpStringForKey("User_household");//判断是否在小区
			JSONArray json_qy_1 = JSONArray.fromString(json_ygzz);
			if (!json_qy_1.toString().equals("[]")) {
				Intent intent = new Intent();
				intent.setClass(UserRequestActivity.this, WififjRequest.class);
				startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(), "请先申请小区", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * The result depends on the GPS provider alone: with only network location enabled it returns
	 * false, and showGPSContacts then shows the settings dialog.
	 */
	public boolean isOPen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络确定的位置
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps) {
            return true;
        }
        return false;
    }
	 
	/**
	 * The intent asks for the location source settings first and falls back to the general
	 * settings screen if no activity handles it; a failure of the fallback is only logged.
	 */
	private void gotosetsystemgps() {
		Intent intent = new Intent();
		intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			intent.setAction(Settings.ACTION_SETTINGS);
			try {
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void showGPSContacts() {
	     try {
		// requestPermissions returns at once, so the checks below and the location-service dialog
		// run whether or not the user grants access. Fine and coarse go in one request (code 19),
		// since only one request can run at a time.
		if (Build.VERSION.SDK_INT >= 23) {
	        int per_locationstate = ContextCompat.checkSelfPermission(UserRequestActivity.this,
	        		Manifest.permission.ACCESS_FINE_LOCATION);
	        if (per_locationstate != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(UserRequestActivity.this,
	        		Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
		     ActivityCompat.requestPermissions(this,
		    		 new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 19);
		   }
	      }
	       // While GPS is off, the dialog is shown and the household check does not run until the
	       // user taps the row again.
	       if (!isOPen(mContext)) {//未打开位置服务
			 CustomDialog1.Builder builder = new CustomDialog1.Builder(mContext);
			 builder.setTitle("提示");
			 builder.setMessage("a卡不能确定你的位置，你可以通过以下操作提高a卡的定位精准度：在位置设置中打开GPS和无线网络");
			 // The positive button is labelled cancel and only dismisses the dialog; the negative
			 // button, labelled go to settings, dismisses it and opens the location settings.
			 builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				 @Override
				 public void onClick(DialogInterface dialog, int which) {
					 dialog.dismiss();
				  }
			   });
			 builder.setNegativeButton("去设置", new DialogInterface.OnClickListener() {
				  @Override
				  public void onClick(DialogInterface dialog, int which) {
					  dialog.dismiss();
					  gotosetsystemgps();
				  }
			   });
			 builder.create().show();
		     }else{
		    	 fenjishenqing();
		     }
	     }catch (Exception e) {
	    		e.printStackTrace();
	     }
	}
	
	/**
	 * The JSON object built below is filled but never reaches the QR content; only qr_json is
	 * encrypted.
	 */
	public void create_qr(){
		net.sf.json.JSONObject json_k = new net.sf.json.JSONObject();
		json_k.put("c", "JLZB");
		json_k.put("b", "02");
		json_k.put("a", "01");
		json_k.put("h", "401");
		json_k.put("p", "13000000000");
		json_k.put("active", "2019-02-14 12:00");
		Calendar calendar = Calendar.getInstance();
        String currentYear = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from zero, hence the +1, and %02d pads it, so month index 0
        // becomes "01".
        String currentMonth = String.format("%02d", calendar.get(Calendar.MONTH) + 1);
       String currentDay = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));
       String mingwen = "SECRET_PLACEHOLDER" +currentYear + currentMonth + currentDay;
		
		String userid = getSpStringForKey("userid");
		// With temp_cno "X" and the other fields empty, this gives "c=X&b=&a=&h=&p=" followed by
		// the user id.
		String qr_json = "c="+temp_cno+"&b="+temp_bno+"&a="+temp_ano+"&h="+temp_hno+"&p="+userid;
		
		String qr_mi = null;
		try {
			// If encryption throws, qr_mi stays null and the concatenation below yields the text
			// "er_null".
			qr_mi = AESOperator.getInstance().encrypt(qr_json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String qr_head = "er_";
	     String qr_code = qr_head + qr_mi;
	     
	     try {
		    //生成二维码并在对话框中展示
			DisplayMetrics dm = new DisplayMetrics();
     		getWindowManager().getDefaultDisplay().getMetrics(dm);
     		// The screen width in pixels becomes the second size argument to createQRCode.
     		final int mWidth = dm.widthPixels;
     		
     		final AlertDialog.Builder dialog = new AlertDialog.Builder(UserRequestActivity.this);
     		LayoutInflater inflater = LayoutInflater.from(UserRequestActivity.this);
     		View mview = inflater.inflate(R.layout.activity_auto_face_dialog, null);

     		ImageView QRcode = (ImageView) mview.findViewById(R.id.qr_code);//二维码
     		// The inflated view has not been measured yet, so QRcode.getWidth() returns 0 at this
     		// point.
     		Bitmap qry = Utils.createQRCode(qr_code, QRcode.getWidth(), mWidth);
 			QRcode.setImageBitmap(qry);

     		// The dialog must be created and shown before its window takes the inflated view;
     		// setContentView then replaces the builder's default layout, and the view stays
     		// centred.
     		final Dialog qrcode = dialog.create();
     		qrcode.show();
     		Window window = qrcode.getWindow();
     		window.setContentView(mview);
    		window.setGravity(Gravity.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
	     
	}

}
