/*
 * Shows a nine-key grid that picks one entry, stores the choice in the shared ayun_app object, and
 * starts a calling page when the back bar is tapped. Each key listener, and the start-up code,
 * goes through RKJ_CenterOnClick, which writes the device type and entry id into ayun_app fields
 * and calls AddWatchInfo. The bar listener reads the stored index back and passes it to
 * GLZXHJPage_TouchOnClick, which starts ayun_glzxhjpage for a result. onActivityResult then either
 * starts the image page or clears the host-call flag. onCreate must run first, because it binds
 * every view and fetches ayun_myda.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;

public class ayun_hjglzx extends Activity
{
	RelativeLayout hjglzx_back;
	RelativeLayout ayun_rlseven,ayun_rleight,ayun_rlnine,ayun_rlfour,ayun_rlfive,ayun_rlsix,ayun_rlthree,ayun_rltwo,ayun_rlone;
	ImageView ayun_ige_fanhui;
	TextView ayun_tv_input;
	/**
	 * Set to AYun_Local_TypeCenter in onCreate, then overwritten by every RKJ_CenterOnClick call,
	 * so the bar listener always uses the last type chosen.
	 */
	private int devicetype_id = 0;//当前处于显示状态的设备类型
	/**
	 * Holds the Application cast to ayun_app; it is null until onCreate assigns it.
	 */
	ayun_app ayun_myda;
	/**
	 * All nine key listeners follow one pattern, and the label set first is replaced in the same
	 * click by RKJ_CenterOnClick, which writes the entry's number text.
	 */
	private View.OnClickListener hjjl_rlone_onclick=new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num+ayun_myda.AYun_APPKey_1);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_One,devicetype_id,ayun_myda.AYun_Number_OneID);
		}
	};
	private View.OnClickListener hjjl_rltwo_onclick=new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num+ayun_myda.AYun_APPKey_2);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Two,devicetype_id,ayun_myda.AYun_Number_TwoID);
		}
	};
	private View.OnClickListener hjjl_rlthree_onclick=new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num+ayun_myda.AYun_APPKey_3);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Three,devicetype_id,ayun_myda.AYun_Number_ThreeID);
		}
	};
	private View.OnClickListener hjjl_rlfour_onclick=new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num+ayun_myda.AYun_APPKey_4);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Four,devicetype_id,ayun_myda.AYun_Number_FourID);
		}
	};
	private View.OnClickListener hjjl_rlfive_onclick=new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num+ayun_myda.AYun_APPKey_5);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Five,devicetype_id,ayun_myda.AYun_Number_FiveID);
		}
	};
	private View.OnClickListener hjjl_rlsix_onclick=new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num+ayun_myda.AYun_APPKey_6);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Six,devicetype_id,ayun_myda.AYun_Number_SixID);
		}
	};
	private View.OnClickListener hjjl_rlseven_onclick=new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num+ayun_myda.AYun_APPKey_7);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Seven,devicetype_id,ayun_myda.AYun_Number_SevenID);
		}
	};
	private View.OnClickListener hjjl_rleight_onclick=new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num+ayun_myda.AYun_APPKey_8);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Eight,devicetype_id,ayun_myda.AYun_Number_EightID);
		}
	};
	private View.OnClickListener hjjl_rlnine_onclick=new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num+ayun_myda.AYun_APPKey_9);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Nine,devicetype_id,ayun_myda.AYun_Number_NineID);
		}
	};
	/**
	 * Looks up the stored index for the current device type and passes the type and index together
	 * to start the calling page.
	 */
	private View.OnClickListener hjglzx_hj_onclick=new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			int nn=devicetype_id;
			int ft=ayun_myda.get_watchindexid(nn);
			GLZXHJPage_TouchOnClick(nn, ft);//同步加载电话界面或视频界面
		}
	};
	private View.OnClickListener hjglzx_fanhui_onclick=new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			finish();
		}
	};
	
	/**
	 * Maps an index from 1 to 9 onto the matching number and id pair. Any other value, such as 0
	 * or 10, falls back to entry one; for example, indexid 4 selects AYun_Number_Four and
	 * AYun_Number_FourID.
	 */
	public void rkj_centerswitch(int type,int indexid){
		switch(indexid){
		case 1:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_One,type,ayun_myda.AYun_Number_OneID);
			break;
		case 2:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Two,type,ayun_myda.AYun_Number_TwoID);
			break;
		case 3:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Three,type,ayun_myda.AYun_Number_ThreeID);
			break;
		case 4:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Four,type,ayun_myda.AYun_Number_FourID);
			break;
		case 5:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Five,type,ayun_myda.AYun_Number_FiveID);
			break;
		case 6:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Six,type,ayun_myda.AYun_Number_SixID);
			break;
		case 7:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Seven,type,ayun_myda.AYun_Number_SevenID);
			break;
		case 8:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Eight,type,ayun_myda.AYun_Number_EightID);
			break;
		case 9:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Nine,type,ayun_myda.AYun_Number_NineID);
			break;
		default:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_One,type,ayun_myda.AYun_Number_OneID);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes only on the first back event. Auto-repeat events from a held key go to the
		// superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Stores the selection and shows it. When nn equals AYun_Local_TypeCenter, the number text
	 * gets the AYun_Name_TypeCenter prefix. For example, entry Three under that type shows the
	 * prefix followed by AYun_Number_Three.
	 */
	private void RKJ_CenterOnClick(String searchStr,int nn,int id){
		if(nn==ayun_myda.AYun_Local_TypeCenter) searchStr=ayun_myda.AYun_Name_TypeCenter+searchStr;
		devicetype_id = nn;
		ayun_tv_input.setText(searchStr);
		ayun_myda.AYun_Local_NN=nn;
		// FT is reset to 0 on every selection, while NN and MM take the new type and id.
		ayun_myda.AYun_Local_FT=0;
		ayun_myda.AYun_Local_MM=id;
		// The same id is passed in every numeric slot and, as text, in both string slots.
		ayun_myda.AddWatchInfo(nn, id, id, id, String.valueOf(id),String.valueOf(id));
	}
	
	private void GLZXHJPage_TouchOnClick(int nn,int ft){
		// Starts the page only for device type 3 and only while AYun_GLZXHJPage_instance is null.
		// Any other type, or an existing instance, makes the tap do nothing.
		if(nn==3 && ayun_myda.AYun_GLZXHJPage_instance==null){
			ayun_myda.AYun_IsHostCallPhone=true;
			ayun_myda.AYun_IsRecvFirstOnly2E=false;
			ayun_myda.AYun_IsRecvFirstOnly2C05=false;
			ayun_myda.AYun_IsRecvFirstOnlyB1=false;
			// Built from the type prefix and AYun_Local_MM, the id stored by the last
			// RKJ_CenterOnClick.
			String ipStr=ayun_myda.AYun_Name_TypeCenter+String.valueOf(ayun_myda.AYun_Local_MM);
			// The shown address text is the calling prefix, the area name, three copies of
			// AYun_Gang_Str, and then ipStr.
			String aa = "正在呼叫..."+ayun_myda.AYun_Local_ComArea_Name_Str + ayun_myda.AYun_Gang_Str + ayun_myda.AYun_Gang_Str + ayun_myda.AYun_Gang_Str + ipStr;
			Intent intent = new Intent(ayun_hjglzx.this, ayun_glzxhjpage.class);
			Bundle bundle = new Bundle();  
			bundle.putString(ayun_myda.Bundle_GLZXHJPage_addr, aa);
			bundle.putInt(ayun_myda.Bundle_GLZXHJPage_devicestate, nn);
			bundle.putInt(ayun_myda.Bundle_GLZXHJPage_indexstate, ft);
			bundle.putInt(ayun_myda.Bundle_GLZXHJPage_state, ayun_myda.Bundle_YunGLZXHJ_Stateindex);
			intent.putExtra(ayun_myda.Bundle_GLZXHJPage_extra, bundle);
			// This request code, together with the Stateindex result code, is what
			// onActivityResult checks before it reads the returned bundle.
			startActivityForResult(intent, ayun_myda.Bundle_YunGLZXHJ_Typeindex);
		}
	}
	
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any exception in this block is swallowed, including a NullPointerException when data or
		// its bundle is missing.
		try{
			if(requestCode==ayun_myda.Bundle_YunGLZXHJ_Typeindex && resultCode == ayun_myda.Bundle_YunGLZXHJ_Stateindex){
				int state = data.getBundleExtra(ayun_myda.Bundle_GLZXHJPage_extra).getInt(ayun_myda.Bundle_GLZXHJPage_state);
				// State 2 opens the image page only when AYun_IsPhoneWatchHost is set and no
				// AYun_VideoAudio_instance exists. State 1 clears AYun_IsHostCallPhone. Any other
				// state does nothing.
				if(state==2){
					if(ayun_myda.AYun_IsPhoneWatchHost && ayun_myda.AYun_VideoAudio_instance==null){
						Intent myintent = new Intent(ayun_hjglzx.this, ayunshowimage.class);
						// The storage path for test.h264 is handed to ayunshowimage under the
						// "h264.fileName" extra.
						String extStorageDirectory = ayun_app.getPathInStorageDirectory("test.h264"); //SD卡目录  
						myintent.putExtra("h264.fileName", extStorageDirectory);
						startActivity(myintent);
					}
				}if(state==1){
					ayun_myda.AYun_IsHostCallPhone=false;
				}
			}
		}catch(Exception e){}
		
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the display awake while this page is in front.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ayun_hjglzx);
		// The Application object is the shared state that every listener and helper here reads and
		// writes.
		ayun_myda=(ayun_app)this.getApplication();
		ayun_ige_fanhui = (ImageView) findViewById(R.id.ayun_hjglzxayun_ige_fanhui);
		hjglzx_back = (RelativeLayout) findViewById(R.id.ayun_hjglzxhjglzx_back);
		
		ayun_rlseven = (RelativeLayout) findViewById(R.id.ayun_hjglzxayun_rlseven);
		ayun_rleight = (RelativeLayout) findViewById(R.id.ayun_hjglzxayun_rleight);
		ayun_rlnine = (RelativeLayout) findViewById(R.id.ayun_hjglzxayun_rlnine);
		ayun_rlfour = (RelativeLayout) findViewById(R.id.ayun_hjglzxayun_rlfour);
		ayun_rlfive = (RelativeLayout) findViewById(R.id.ayun_hjglzxayun_rlfive);
		ayun_rlsix = (RelativeLayout) findViewById(R.id.ayun_hjglzxayun_rlsix);
		ayun_rlone = (RelativeLayout) findViewById(R.id.ayun_hjglzxayun_rlone);
		ayun_rltwo = (RelativeLayout) findViewById(R.id.ayun_hjglzxayun_rltwo);
		ayun_rlthree = (RelativeLayout) findViewById(R.id.ayun_hjglzxayun_rlthree);
		
		ayun_tv_input = (TextView) findViewById(R.id.ayun_hjglzxayun_tv_input);
		ayun_rlseven.setOnClickListener(hjjl_rlseven_onclick);
		ayun_rleight.setOnClickListener(hjjl_rleight_onclick);
		ayun_rlnine.setOnClickListener(hjjl_rlnine_onclick);
		ayun_rlfour.setOnClickListener(hjjl_rlfour_onclick);
		ayun_rlfive.setOnClickListener(hjjl_rlfive_onclick);
		ayun_rlsix.setOnClickListener(hjjl_rlsix_onclick);
		ayun_rlone.setOnClickListener(hjjl_rlone_onclick);
		ayun_rltwo.setOnClickListener(hjjl_rltwo_onclick);
		ayun_rlthree.setOnClickListener(hjjl_rlthree_onclick);
		ayun_ige_fanhui.setOnClickListener(hjglzx_fanhui_onclick);
		hjglzx_back.setOnClickListener(hjglzx_hj_onclick);
		// Always starts on the center type, whatever type was used before.
		devicetype_id=ayun_myda.AYun_Local_TypeCenter;
		// With no stored entries for the type, entry one is selected. Otherwise the stored index
		// is restored through rkj_centerswitch.
		if(ayun_myda.get_watchcounts(devicetype_id)==0){
			RKJ_CenterOnClick(ayun_myda.AYun_Number_One,devicetype_id,ayun_myda.AYun_Number_OneID);
			ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num+ayun_myda.AYun_APPKey_1);
		}else{
			int indexid=ayun_myda.get_watchindexid(devicetype_id);
			rkj_centerswitch(devicetype_id,indexid);
			// Overrides the label written by rkj_centerswitch with AYun_APPCenter_Num followed by
			// the raw index, for example index 5 gives that number followed by 5.
			ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num+indexid);
		}
	}
	
}
