/*
 * Full-screen incoming cloud intercom call screen: it reads the push fields that the Umeng
 * handlers stored on the shared ayun_app object (myda), parses their extra JSON through Appinit to
 * rebuild the video client, shows a source label and starts a countdown thread. The answer button
 * runs newjsyun, which opens the ayun_jspage watch page for a result; onActivityResult then opens
 * ayunshowimage when the returned state is 2. Hang-up, countdown expiry and onDestroy all end in
 * clearing myda.AcitvityW_Newydj_js, which the worker threads poll to decide to stop. The workers
 * never touch views: they post what-codes 0, 1 or 2 to two Handlers that run on the main thread.
 */
package com.quavalia.aka;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.yun.Appinit;
import com.quavalia.aka.yun.ayun_jspage;
import com.quavalia.aka.yun.ayun_videonet;
import com.quavalia.aka.yun.ayunshowimage;
import com.quavalia.common.BaseActivity;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import net.sf.json.JSONObject;

/**
 * Extends BaseActivity, which supplies getSpStringForKey and the SuccessResult callback overridden
 * below; nearly all state it reads or writes lives on the ayun_app application object rather than
 * in this instance.
 */
public class newydj_js extends BaseActivity {

	private Context mContext;

	private ImageView ayun_ige_ath;

	private ImageView ayun_ige_ata;

	private TextView ayun_tv_setaddr;

	/**
	 * Application object cast in onCreate; other screens and both worker threads read and write
	 * the same fields, so it must be assigned before any thread starts or click arrives.
	 */
	private ayun_app myda;

	/**
	 * Copied from myda.Bundle_NewYunJS_Stateindex in onCreate.
	 */
	private int State_type_ID;
	/**
	 * Snapshots of AYun_Local_NN and AYun_Local_MM taken in onCreate, so later writes to those
	 * fields by newjsyun or the Handler do not change what thread_newsendjsovertime and yun_ath
	 * send.
	 */
	private int DeviceState_type_ID;
	private int IndexState_type_ID;
	
	private static String Tag_newydjjs = "ydjjsayunshowimage";
	/**
	 * The "来源" label built in onCreate and shown in ayun_tv_setaddr.
	 */
	private String Addr_name_str;
	private ImageView mImageView_hr;
	private AnimationDrawable mAnimation_hr;
	
	/**
	 * Set true by set_result_type and by Handler case 2; thread_newovertime checks it before and
	 * after each one-second sleep and then posts what 0 and stops.
	 */
	private boolean isnewovertime = false;
	private thread_newovertime t_newovertime;
	
	private thread_newsendjsovertime t_newsendjsovertime;
	
	/**
	 * thread_newsendjsovertime loops only while this is true; Handler case 1 sets it back to
	 * false, which ends that loop on its next check.
	 */
	private boolean isnewsendjsexit = false;
	
	/**
	 * Local copies of the push fields taken from myda in onCreate; only extrastr is parsed, by
	 * initnewydjaddr.
	 */
	private String display_typestr = null;
	private String msg_idstr = null;
	private String after_openstr = null;
	private String tickerstr = null;
	
	private Boolean play_vibratestr = false;
	private String textstr = null;
	private String titlestr = null;
	private Boolean play_soundstr = false;
	private long random_minstr = 0;
	private String customstr = null;
	private String extrastr = null;
	private String soundstr = null;
	private String typestr = null;
	private String uidstr = null;
	private String accountstr = null;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press finishes directly without set_result_type, so IsShowYundjCount and
		// the push sound are left as they are; onDestroy still clears the activity reference,
		// which stops thread_newovertime on its next check.
		if((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)){
			this.finish();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the shared reference is the signal thread_newovertime polls; once it is null
		// the thread posts what 0 and exits.
		if (myda.AcitvityW_Newydj_js != null) {
			myda.AcitvityW_Newydj_js = null;
		}
		// Resets the flag that onCreate sets, so it is true only while this screen exists.
		if (myda.AYun_IsNewJsYYTalkedOK) {
			myda.AYun_IsNewJsYYTalkedOK = false;
		}
	}
	
	/**
	 * Builds the "监视" title and opens ayun_jspage with request code Bundle_YunJS_Typeindex, but
	 * only while myda.AYun_JS_instance is null, so a second tap while a watch page instance is set
	 * does nothing. Type 1 opens nothing. Example for host type: with ComDD 1, ComTT 2 and MM 3,
	 * index 0 gives 1, Gang, 2, and any other index adds AYun_Kuahua_LeftStr, 3,
	 * AYun_Kuahua_RightStr after that.
	 */
	private void WatchJS_TouchOnClick(int Type_ID, int indexstate_ID) {
		String ComArea_Name_Str = "";
		int devicestate = Type_ID;
		int indexstate = indexstate_ID;
		String indexnamestr;
		
		// Cases are literal 0 to 3, while newjsyun assigns AYun_Local_TypeHost and the other named
		// constants, so a case matches only when those constants equal the literal shown in its
		// trailing comment.
		switch (devicestate) {
		case 0://AYun_Local_TypeHost
			if (myda.AYun_JS_instance == null) {
				myda.AYun_IsPhoneWatchHost = true;
				
				// Only the host case resets these three first-receive flags before opening the
				// page; types 2 and 3 leave them as they are.
				myda.AYun_IsRecvFirstOnly2E = false;
				myda.AYun_IsRecvFirstOnly2C05 = false;
				myda.AYun_IsRecvFirstOnlyB1 = false;
				
				if (indexstate == 0) {
					indexnamestr = "" + myda.AYun_Local_ComDD + myda.AYun_Gang_Str + myda.AYun_Local_ComTT;
					ComArea_Name_Str = "监视: " + myda.AYun_Local_ComArea_Name_Str + myda.AYun_Gang_Str + myda.AYun_Gang_Str + myda.AYun_Gang_Str + indexnamestr;
				} else {
					indexnamestr = "" + myda.AYun_Local_ComDD + myda.AYun_Gang_Str + myda.AYun_Local_ComTT + myda.AYun_Kuahua_LeftStr + myda.AYun_Local_MM + myda.AYun_Kuahua_RightStr;
					ComArea_Name_Str = "监视: " + myda.AYun_Local_ComArea_Name_Str + myda.AYun_Gang_Str + myda.AYun_Gang_Str + myda.AYun_Gang_Str + indexnamestr;

				}
				Intent intent = new Intent(newydj_js.this, ayun_jspage.class);
				Bundle mBundle = new Bundle();
				// onActivityResult accepts only request code Bundle_YunJS_Typeindex with result
				// code Bundle_YunJS_Stateindex and reads Bundle_JS_state back from the same
				// Bundle_JS_extra bundle.
				mBundle.putString(myda.Bundle_JS_addr, ComArea_Name_Str);
				mBundle.putInt(myda.Bundle_JS_devicestate, devicestate);
				mBundle.putInt(myda.Bundle_JS_indexstate, indexstate);
				mBundle.putInt(myda.Bundle_JS_state, myda.Bundle_YunJS_Stateindex);
				intent.putExtra(myda.Bundle_JS_extra, mBundle);
				startActivityForResult(intent, myda.Bundle_YunJS_Typeindex);
			}
			break;
		case 1://AYun_Local_TypeTene
			break;
		case 2://AYun_Local_TypeXQRKJ
			if (myda.AYun_JS_instance == null) {
				myda.AYun_IsPhoneWatchHost = true;

				// For types 2 and 3 the label is the type name followed by AYun_Local_MM as a
				// decimal, so MM 4 gives AYun_Name_TypeXQRKJ followed by "4".
				indexnamestr = myda.AYun_Name_TypeXQRKJ + String.valueOf(myda.AYun_Local_MM);
				ComArea_Name_Str = "监视: " + myda.AYun_Local_ComArea_Name_Str + myda.AYun_Gang_Str + myda.AYun_Gang_Str + myda.AYun_Gang_Str + indexnamestr;

				Intent intent = new Intent(newydj_js.this, ayun_jspage.class);
				Bundle mBundle = new Bundle();
				mBundle.putString(myda.Bundle_JS_addr, ComArea_Name_Str);
				mBundle.putInt(myda.Bundle_JS_devicestate, devicestate);
				mBundle.putInt(myda.Bundle_JS_indexstate, indexstate);
				mBundle.putInt(myda.Bundle_JS_state, myda.Bundle_YunJS_Stateindex);
				intent.putExtra(myda.Bundle_JS_extra, mBundle);
				startActivityForResult(intent, myda.Bundle_YunJS_Typeindex);

			}
			break;
		case 3://AYun_Local_TypeCenter
			if (myda.AYun_JS_instance == null) {
				myda.AYun_IsPhoneWatchHost = true;

				indexnamestr = myda.AYun_Name_TypeCenter + String.valueOf(myda.AYun_Local_MM);
				ComArea_Name_Str = "监视: " + myda.AYun_Local_ComArea_Name_Str + myda.AYun_Gang_Str + myda.AYun_Gang_Str + myda.AYun_Gang_Str + indexnamestr;

				Intent intent = new Intent(newydj_js.this, ayun_jspage.class);
				Bundle mBundle = new Bundle();
				mBundle.putString(myda.Bundle_JS_addr, ComArea_Name_Str);
				mBundle.putInt(myda.Bundle_JS_devicestate, devicestate);
				mBundle.putInt(myda.Bundle_JS_indexstate, indexstate);
				mBundle.putInt(myda.Bundle_JS_state, myda.Bundle_YunJS_Stateindex);
				intent.putExtra(myda.Bundle_JS_extra, mBundle);
				startActivityForResult(intent, myda.Bundle_YunJS_Typeindex);

			}
			break;
		default:
			break;
		}
		
	}

	/**
	 * Reinitialises the video client from the push extra JSON. Each getString needs its key to be
	 * present; if any key other than "ip" is missing, the exception is caught and printed, and
	 * Appinit.init is not reached.
	 */
	private void yun_offline_Listinit(JSONObject jo) {
		try {

			String deviceType = jo.getString("deviceType");
			String actime = jo.getString("actime");
			String cno = jo.getString("cno");
			String bno = jo.getString("bno");
			String ano = jo.getString("ano");
			String fjfj = jo.getString("fj");

			// Community name comes from the preference key PushcommunityNoName, not from the JSON.
			String comnam = getSpStringForKey("PushcommunityNoName");

			String hno = jo.getString("hno");
			String uid = jo.getString("uid");

			// Falls back to the default host IP when the JSON has no "ip" entry.
			String ipnum = myda.AYun_Default_Local_HostIP_Str;
			String account = "";

			if (jo.has("ip")) {
				ipnum = jo.getString("ip");
			}

			ayun_app myapp = (ayun_app) getApplication();
			int talkornonvideo = 1;
			int setid = myapp.returnswitchsetid();
			
			account = jo.getString("account");

			// A new ayun_videonet replaces the application's client before Appinit.init runs, so
			// each call here discards the previous client object.
			myapp.AYun_video_client = new ayun_videonet();

			// Mode 0 is Context.MODE_PRIVATE; the preferences are reloaded under AYun_RW_Name
			// before the stored userid is read.
			myapp.AYun_rw_config.preferences = getSharedPreferences(myapp.AYun_RW_Name, 0);

			String lastid = myapp.AYun_rw_config.preferences.getString("userid", account);

			Appinit myinit = new Appinit();
			myinit.init(myapp.AYun_Main_instance, myapp, null, 0, setid, cno, bno, ano, fjfj, hno, uid, account, ipnum, comnam, talkornonvideo, myapp.AYun_PushTypeUMessagesID);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if ((requestCode == myda.Bundle_YunJS_Typeindex) && (resultCode == myda.Bundle_YunJS_Stateindex)) {
				Bundle mbundle = data.getBundleExtra(myda.Bundle_JS_extra);
				int do_talkstate = mbundle.getInt(myda.Bundle_JS_state);
				if ((do_talkstate == 2)) {//open
					if (myda.AYun_IsPhoneWatchHost) {
						if(myda.AYun_VideoAudio_instance == null){
							Intent showintent = new Intent(newydj_js.this, ayunshowimage.class);
							showintent.putExtra("h264.fileName", myda.getPathInStorageDirectory("test.h264"));
							startActivity(showintent);
						}
					}
				}
				
				if ((do_talkstate == 1)) {//close
					myda.AYun_IsPhoneWatchHost = false;
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Ring countdown of AYun_NewHJOvertime one-second steps, for example 30 steps take about 30
	 * seconds. Each pass posts what 0 to newovertime_Handler if the screen was closed or its
	 * reference cleared, and posts what 1 to newsendjsovertime_Handler if AYun_IsNewJsEasyedOK2E
	 * becomes true; either way the loop stops. A start value of zero or below skips the loop, so
	 * nothing is posted.
	 */
	private class thread_newovertime extends Thread{
		@Override
		public void run() {
			int timeu = myda.AYun_NewHJOvertime;
			boolean done = false;
			while(timeu > 0){
				if(!isnewovertime){
					
					if(myda.AcitvityW_Newydj_js != null){
						
						if (!myda.AYun_IsNewJsEasyedOK2E) {
							try {
								// If sleep is interrupted the exception is printed before the
								// decrement, so that pass does not use up a second and the loop
								// repeats.
								sleep(1000);
								timeu--;
								
								if(!isnewovertime){
									
									if(myda.AcitvityW_Newydj_js != null){
										if (myda.AYun_IsNewJsEasyedOK2E) {
											
											done = true;
											Message message = new Message();
											message.what = 1;
											newsendjsovertime_Handler.sendMessage(message);
											
											break;
										}
									}else{
										done = true;
										Message message = new Message();
										message.what = 0;
										newovertime_Handler.sendMessage(message);
										
										break;
									}
									
									
								}else{
									done = true;
									Message message = new Message();
									message.what = 0;
									newovertime_Handler.sendMessage(message);
									
									break;
								}
								
								
							} catch (Exception e) {
								e.printStackTrace();
								
							}finally{
								// The finally block also runs on the break paths, so the timeout
								// message goes out when the count has reached zero and no break path sent one.
								if(timeu <= 0 && !done){
									Message message = new Message();
									message.what = 1;
									newovertime_Handler.sendMessage(message);
								}
							}
							
						}else{
							
							Message message = new Message();
							message.what = 1;
							newsendjsovertime_Handler.sendMessage(message);
							
							break;
						}
						
					}else{
						Message message = new Message();
						message.what = 0;
						newovertime_Handler.sendMessage(message);

						break;
					}
					
				}else{
					Message message = new Message();
					message.what = 0;
					newovertime_Handler.sendMessage(message);
					
					break;
				}
			}
		}
	}
	
	/**
	 * Built as a field of the activity, so it is bound to the main looper and handleMessage runs
	 * on the UI thread. Code 0 closes quietly and code 1 shows the no-answer, timeout or busy
	 * toast first; both close through set_result_type(1,0).
	 */
	Handler newovertime_Handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				set_result_type(1,0);
				break;
			case 1:
				Toast.makeText(getApplicationContext(), "无人接听或云对讲超时或设备忙!", Toast.LENGTH_SHORT).show();
				
				set_result_type(1,0);
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * Main-thread side of both worker threads. Code 0 is posted when the send thread starts, code
	 * 1 ends that thread's loop with a busy or timeout toast, and code 2 opens the video view and
	 * closes this screen.
	 */
	Handler newsendjsovertime_Handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(getApplicationContext(), "云对讲正在接听中，请稍等...", Toast.LENGTH_SHORT).show();
				// Sets the call type to 0 and FT, ComFT and MM to 9, and clears the receive and
				// processed flags so that the checks in thread_newsendjsovertime only succeed on
				// flags set after this point.
				myda.AYun_Local_NN = 0;//ID呼叫类型
				myda.AYun_Local_FT = 9;
				myda.AYun_Local_ComFT = 9;
				myda.AYun_Local_MM = 9;
				myda.AYun_IsPhoneWatchHost = true;

				myda.AYun_IsRecvFirstOnly2E = false;
				myda.AYun_IsRecvFirstOnly2C05 = false;
				myda.AYun_IsRecvFirstOnlyB1 = false;
				
				myda.AYun_UDPComRecvVideoOnlyA7 = false;
				
				myda.AYun_IsNewJsDealedOK2E = false;
				myda.AYun_IsNewJsEasyedOK2E = false;
				break;
			case 1:
				isnewsendjsexit = false;
				Toast.makeText(getApplicationContext(), "云对讲忙或者超时!", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				// Clears AYun_VideoAudio_instance before opening ayunshowimage; the teardown below
				// matches set_result_type except that it does not call shutpushsound.
				myda.AYun_VideoAudio_instance = null;
				Intent showintent = new Intent(newydj_js.this, ayunshowimage.class);
				showintent.putExtra("h264.fileName", myda.getPathInStorageDirectory("test.h264"));
				startActivity(showintent);
				
				isnewovertime = true;
				myda.AcitvityW_Newydj_js = null;
				myda.IsShowYundjCount = 0;
				
				finish();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Posts what 0 at once, then loops while isnewsendjsexit stays true for up to
	 * AYun_NewJSOvertime one-second steps. Each pass checks, before and after sleeping, whether
	 * AYun_IsNewJsEasyedOK2E is set (post 1) or both AYun_IsRecvFirstOnly2E and
	 * AYun_IsNewJsDealedOK2E are set (post 2), and stops after either. If the flag turns false the
	 * loop ends without posting anything.
	 */
	private class thread_newsendjsovertime extends Thread{
		@Override
		public void run() {
			int timeu = myda.AYun_NewJSOvertime;
			Message message = new Message();
			message.what = 0;
			newsendjsovertime_Handler.sendMessage(message);
			
			while(timeu > 0){
				if(isnewsendjsexit){
					
					if (myda.AYun_IsNewJsEasyedOK2E) {
						message = new Message();
						message.what = 1;
						newsendjsovertime_Handler.sendMessage(message);
						
						break;
					}
					
					
					if(myda.AYun_IsRecvFirstOnly2E && myda.AYun_IsNewJsDealedOK2E){
						message = new Message();
						message.what = 2;
						newsendjsovertime_Handler.sendMessage(message);
						break;
					}else{
						
						try {
							// True only on the first pass, before any decrement, so the code-45
							// AYun_sendcloudheart call goes out once per run, chosen by the device
							// type captured in onCreate; the Tene type sends nothing.
							if ((timeu == myda.AYun_NewJSOvertime)) {
								if (DeviceState_type_ID == myda.AYun_Local_TypeHost) {
									myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 45, 0, 0, myda.AYun_Local_ComArea_Num, myda.AYun_Local_ComDD, myda.AYun_Local_ComTT, myda.AYun_Local_ComCC, myda.AYun_Local_ComFF, myda.AYun_Local_ComFJ, DeviceState_type_ID, IndexState_type_ID, myda.AYun_Local_GT);
								}else if (DeviceState_type_ID == myda.AYun_Local_TypeTene) {//AYun_Local_TypeTene

								}else if (DeviceState_type_ID == myda.AYun_Local_TypeXQRKJ) {//AYun_Local_TypeXQRKJ

									// For an XQRKJ device the index is stored in AYun_Local_RKJ
									// before sending; for a Center device it goes to
									// AYun_Local_ZXJ instead.
									myda.AYun_Local_RKJ = IndexState_type_ID;
									myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 45, 0, 0, myda.AYun_Local_ComArea_Num, myda.AYun_Local_ComDD, myda.AYun_Local_ComTT, myda.AYun_Local_ComCC, myda.AYun_Local_ComFF, myda.AYun_Local_ComFJ, DeviceState_type_ID, IndexState_type_ID, myda.AYun_Local_GT);
								}else if (DeviceState_type_ID == myda.AYun_Local_TypeCenter) {//AYun_Local_TypeCenter

									myda.AYun_Local_ZXJ = IndexState_type_ID;
									myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 45, 0, 0, myda.AYun_Local_ComArea_Num, myda.AYun_Local_ComDD, myda.AYun_Local_ComTT, myda.AYun_Local_ComCC, myda.AYun_Local_ComFF, myda.AYun_Local_ComFJ, DeviceState_type_ID, IndexState_type_ID, myda.AYun_Local_GT);
								}
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						try {
							sleep(1000);
							timeu--;
							
							if(isnewsendjsexit){
								
								if (myda.AYun_IsNewJsEasyedOK2E) {
									message = new Message();
									message.what = 1;
									newsendjsovertime_Handler.sendMessage(message);
									
									break;
								}
								
								if(myda.AYun_IsRecvFirstOnly2E && myda.AYun_IsNewJsDealedOK2E){
									
									message = new Message();
									message.what = 2;
									newsendjsovertime_Handler.sendMessage(message);
									
									break;
								}
								
								
							}else{
								break;
							}
							
							
						} catch (Exception e) {
							e.printStackTrace();
							
						}finally{
							// The finally also runs on the break paths, so when a 1 or 2 is posted
							// in the pass that brings the count to zero, a second code 1 follows
							// it; for example a start value of 1 with the EasyedOK2E flag set
							// after the sleep posts 1 twice.
							if(timeu == 0){
								message = new Message();
								message.what = 1;
								newsendjsovertime_Handler.sendMessage(message);
							}
						}
					}
				}else{
					break;
				}
				
			}
			
		}
	}
	
	/**
	 * Answer button: runs newjsyun to open the watch page.
	 */
	private View.OnClickListener newydj_js_ata_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			newjsyun();
		}
	};
	
	/**
	 * Hang-up button: the second argument is never read by set_result_type, so this behaves the
	 * same as the timeout close.
	 */
	private View.OnClickListener newydj_js_ath_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			set_result_type(1,1);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the screen on while this screen is showing.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.newydj_js);
		myda = (ayun_app) getApplication();
		myda.setstatetitle(newydj_js.this);
		mContext = this;
		myda.AcitvityW_Newydj_js = newydj_js.this;
		
		isnewovertime = false;
		isnewsendjsexit = false;
		
		mImageView_hr = (ImageView) this.findViewById(R.id.newydj_jsayun_img_hr);
		
		ayun_ige_ath = (ImageView) findViewById(R.id.newydj_jsayun_ige_ath);
		ayun_ige_ata = (ImageView) findViewById(R.id.newydj_jsayun_ige_ata);
		
		ayun_tv_setaddr = (TextView) findViewById(R.id.newydj_jsayun_tv_setaddr);
		
		mAnimation_hr = (AnimationDrawable)mImageView_hr.getBackground();
		// Starting the frame animation is posted to the view's queue so it runs once the view is
		// attached, since calling start directly in onCreate may show a still frame.
		mImageView_hr.post(new Runnable(){ 
			@Override 
			public void run() { 
				mAnimation_hr.start(); 
			}});
		
		ayun_ige_ath.setOnClickListener(newydj_js_ath_onclick);
		ayun_ige_ata.setOnClickListener(newydj_js_ata_onclick);
		
		
		// These copies must be taken before initnewydjaddr, which parses extrastr.
		display_typestr= myda.AYundisplay_typestr;
		msg_idstr= myda.AYunmsg_idstr;
		after_openstr= myda.AYunafter_openstr;
		tickerstr= myda.AYuntickerstr;
		play_vibratestr= myda.AYunplay_vibratestr;
		textstr= myda.AYuntextstr;
		titlestr= myda.AYuntitlestr;
		play_soundstr= myda.AYunplay_soundstr;
		random_minstr= myda.AYunrandom_minstr;
		customstr= myda.AYuncustomstr;
		extrastr = myda.AYunextrastr;
		soundstr= myda.AYunsoundstr;
		
		typestr= myda.AYuntypestr;
		uidstr= myda.AYunuidstr;
		accountstr= myda.AYunaccountstr;
		
		String str_UMessages = "display_typestr= "+display_typestr+" msg_idstr="+msg_idstr+" after_openstr="+after_openstr+" tickerstr="+tickerstr+" play_vibratestr="+play_vibratestr+" textstr="+textstr+" titlestr="+titlestr+" play_soundstr="+play_soundstr+" random_minstr="+random_minstr+" customstr="+customstr+" extrastr="+extrastr+" soundstr="+soundstr+" AYuntypestr="+typestr+" uidstr="+uidstr+" accountstr="+accountstr;
		initnewydjaddr();

		// Address text is ComDD, Gang, ComTT, Gang, then ComCC*100+ComFF, for example ComCC 3 and
		// ComFF 2 give 302.
		String str_0 = myda.AYun_Local_ComDD + myda.AYun_Gang_Str + myda.AYun_Local_ComTT + myda.AYun_Gang_Str + (myda.AYun_Local_ComCC * 100 + myda.AYun_Local_ComFF);
		String str_1 = getSpStringForKey("PushcommunityNoName");
		String str_2;
		if (str_0 != null && !str_0.equals("null") && !str_0.equals("")) {
			str_2 = "来源: "+ str_1 + myda.AYun_Gang_Str + myda.AYun_Gang_Str + myda.AYun_Gang_Str + str_0;
		} else {
			str_2 = "来源: "+ myda.AYun_Gang_Str + myda.AYun_Gang_Str + myda.AYun_Gang_Str + str_0;
		}

		String str_3;
		// Each step keeps the previous label unless AYun_Local_NN matches its own type, so at most
		// one device-specific override applies: host gives "门口机", XQRKJ gives "小区入口机 " plus MM,
		// and Center gives "中心机 " plus MM. Any other type falls back to the address label str_2.
		if (myda.AYun_Local_NN == myda.AYun_Local_TypeHost) {
			if (str_0 != null && !str_0.equals("null") && !str_0.equals("")) {
				str_3 = "来源: "+ str_1 + myda.AYun_Gang_Str + myda.AYun_Gang_Str + myda.AYun_Gang_Str + "门口机";
			} else {
				str_3 = "来源: "+ myda.AYun_Gang_Str + myda.AYun_Gang_Str + myda.AYun_Gang_Str + "门口机";
			}
		} else {
			str_3 = str_2;
		}
		String str_4;
		if (myda.AYun_Local_NN == myda.AYun_Local_TypeXQRKJ) {
			if (str_0 != null && !str_0.equals("null") && !str_0.equals("")) {
				str_4 = "来源: "+ str_1 + myda.AYun_Gang_Str + myda.AYun_Gang_Str + myda.AYun_Gang_Str + "小区入口机 " + myda.AYun_Local_MM ;
			} else {
				str_4 = "来源: "+ myda.AYun_Gang_Str + myda.AYun_Gang_Str + myda.AYun_Gang_Str + "小区入口机 " + myda.AYun_Local_MM ;
			}
		} else {
			str_4 = str_3;
		}
		if (myda.AYun_Local_NN == myda.AYun_Local_TypeCenter) {
			if (str_0 != null && !str_0.equals("null") && !str_0.equals("")) {
				Addr_name_str = "来源: "+ str_1 + myda.AYun_Gang_Str + myda.AYun_Gang_Str + myda.AYun_Gang_Str + "中心机 " + myda.AYun_Local_MM ;
			} else {
				Addr_name_str = "来源: "+ myda.AYun_Gang_Str + myda.AYun_Gang_Str + myda.AYun_Gang_Str + "中心机 " + myda.AYun_Local_MM ;
			}
		} else {
			Addr_name_str = str_4;
		}
		
		State_type_ID = myda.Bundle_NewYunJS_Stateindex;
		DeviceState_type_ID = myda.AYun_Local_NN;
		IndexState_type_ID = myda.AYun_Local_MM;
		
		ayun_tv_setaddr.setText(Addr_name_str);
		// Cleared in onDestroy.
		myda.AYun_IsNewJsYYTalkedOK = true;
		myda.shutpushsound();
		
		{
			// The countdown starts only after the label and the DeviceState and IndexState
			// snapshots are set.
			t_newovertime = new thread_newovertime();
			t_newovertime.start();
		}
		
		judge_permission();// send the request of permission
	}
	
	/**
	 * Sends the code-44 AYun_sendcloudheart call three times in a row on a new thread, using the
	 * non-Com address fields (Area_Num, DD, TT, CC, FF, FJ) instead of the Com fields that the
	 * code-45 call uses; the Tene type sends nothing.
	 */
	private void yun_ath() {
		new Thread(){
			public void run() {
				
				if (DeviceState_type_ID == myda.AYun_Local_TypeHost) {//AYun_Local_TypeHost
					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3, 3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD, myda.AYun_Local_TT, myda.AYun_Local_CC, myda.AYun_Local_FF, myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID, myda.AYun_Local_GT);
					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3, 3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD, myda.AYun_Local_TT, myda.AYun_Local_CC, myda.AYun_Local_FF, myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID, myda.AYun_Local_GT);
					
					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3, 3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD, myda.AYun_Local_TT, myda.AYun_Local_CC, myda.AYun_Local_FF, myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID, myda.AYun_Local_GT);
				
				}else if (DeviceState_type_ID == myda.AYun_Local_TypeTene) {//AYun_Local_TypeTene

				}else if (DeviceState_type_ID == myda.AYun_Local_TypeXQRKJ) {//AYun_Local_TypeXQRKJ
					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3, 3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD, myda.AYun_Local_TT, myda.AYun_Local_CC, myda.AYun_Local_FF, myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID, myda.AYun_Local_GT);
					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3, 3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD, myda.AYun_Local_TT, myda.AYun_Local_CC, myda.AYun_Local_FF, myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID, myda.AYun_Local_GT);
					
					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3, 3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD, myda.AYun_Local_TT, myda.AYun_Local_CC, myda.AYun_Local_FF, myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID, myda.AYun_Local_GT);
				
				}else if (DeviceState_type_ID == myda.AYun_Local_TypeCenter) {//AYun_Local_TypeCenter
					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3, 3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD, myda.AYun_Local_TT, myda.AYun_Local_CC, myda.AYun_Local_FF, myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID, myda.AYun_Local_GT);
					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3, 3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD, myda.AYun_Local_TT, myda.AYun_Local_CC, myda.AYun_Local_FF, myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID, myda.AYun_Local_GT);
					
					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3, 3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD, myda.AYun_Local_TT, myda.AYun_Local_CC, myda.AYun_Local_FF, myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID, myda.AYun_Local_GT);
				}
				
			}
		}.start();
	}
	
	/**
	 * Counts the open attempt in IsShowYundjCount, and calls initnewydjaddr again, which rebuilds
	 * the video client a second time. It then maps AYundeviceTypestr "0" to "3" onto both
	 * AYun_Local_NN and AYun_EasyLocal_NN and opens the watch page for that type and
	 * AYun_Local_MM. A null value, "null" in any case, or any other string leaves both fields
	 * unchanged, for example "2" selects AYun_Local_TypeXQRKJ.
	 */
	private void newjsyun() {
		myda.IsShowYundjCount++;
		myda.shutpushsound();
		initnewydjaddr();
		if (myda.AYundeviceTypestr!= null) {
			if (!myda.AYundeviceTypestr.equalsIgnoreCase("null")) {
				if (myda.AYundeviceTypestr.equals("0")) {
					myda.AYun_Local_NN = myda.AYun_Local_TypeHost;
					myda.AYun_EasyLocal_NN = myda.AYun_Local_TypeHost;
				}
				
				if (myda.AYundeviceTypestr.equals("1")) {
					myda.AYun_Local_NN = myda.AYun_Local_TypeTene;
					myda.AYun_EasyLocal_NN = myda.AYun_Local_TypeTene;
				}
				
				if (myda.AYundeviceTypestr.equals("2")) {
					myda.AYun_Local_NN = myda.AYun_Local_TypeXQRKJ;
					myda.AYun_EasyLocal_NN = myda.AYun_Local_TypeXQRKJ;
				}
				
				if (myda.AYundeviceTypestr.equals("3")) {
					myda.AYun_Local_NN = myda.AYun_Local_TypeCenter;
					myda.AYun_EasyLocal_NN = myda.AYun_Local_TypeCenter;
				}
			}
		}
		
		WatchJS_TouchOnClick(myda.AYun_Local_NN, myda.AYun_Local_MM);
	}
	
	/**
	 * Single close path for buttons and countdown. istype 2 also finishes whatever activity is
	 * registered in AcitvityW_Newydj_js; callers here pass 1. Setting isnewovertime and clearing
	 * the reference before finish makes thread_newovertime stop at its next check rather than at
	 * once.
	 */
	private void set_result_type(int istype,int openjs) {
		if (istype == 2) {
			if(myda.AcitvityW_Newydj_js != null){
				myda.AcitvityW_Newydj_js.finish();
			}
		}
		
		isnewovertime = true;
		myda.AcitvityW_Newydj_js = null;
		myda.IsShowYundjCount = 0;
		myda.shutpushsound();
		finish();
	}
	
	/**
	 * Parses the stored push extra only when it is non-null, non-empty and not the text "null",
	 * and passes the result to yun_offline_Listinit. Text that is not valid JSON throws in
	 * fromString, is caught and printed, and leaves the video client untouched.
	 */
	private void initnewydjaddr() {
		try {
			if (extrastr!= null) {
				if (!extrastr.equals("")) {
					if (!extrastr.equals("null")) {
						// strip the sound and intent entries so the rest parses as JSON
						String extrajson = extrastr.toString().trim();
						// replace removes only these exact texts including the trailing comma, so
						// an entry that appears without a comma after it stays in the string.
						extrajson = extrajson.replace("sound_uri=android.resource://com.quavalia.aka/raw/ydjlsh,","");
						extrajson = extrajson.replace("intent_uri=intent:#Intent;component=com.quavalia.aka/.MainActivity;end,","");
						
						JSONObject jo = JSONObject.fromString(extrajson);
						if (!extrajson.equals("")) {
							if (extrajson!= null) {
								if (!extrajson.equals("null")) {
									yun_offline_Listinit(jo);
								}
								
							}
							
						}
					}
					
				}
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 *  judge whether own ALLOW_PERMISSION
	 * */
	public void judge_permission() {	
		// request record audio
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			// Request code 1; nothing happens when the permission is already granted.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},1);
		}
		
	}

	
	@Override
	public void SuccessResult(Object obj) {
		
	}

	/**
	 * Umeng display hook: copies every message field into myda so that a later onCreate of this
	 * screen can read them, then returns the library's default notification unchanged. The extra
	 * map is turned into a JSONObject for the type, uid and account keys.
	 */
	UmengMessageHandler messageHandler = new UmengMessageHandler() {
		@Override
		public Notification getNotification(Context context, UMessage msg) {
			
			String display_type = msg.display_type;
			String msg_id = msg.msg_id;
			String after_open = msg.after_open;
			String ticker = msg.ticker;
			Boolean play_vibrate = msg.play_vibrate;
			String text = msg.text;
			String title = msg.title;
			Boolean play_sound = msg.play_sound;
			long random_min = msg.random_min;
			String custom = msg.custom;
			String extra = msg.extra.toString();
			String sound = msg.sound;
			
			String str_UMessages = "display_typestr= "+display_type+" msg_idstr="+msg_id+" after_openstr="+after_open+" tickerstr="+ticker+" play_vibratestr="+play_vibrate+" textstr="+text+" titlestr="+title+" play_soundstr="+play_sound+" random_minstr="+random_min+" customstr="+custom+" extrastr="+extra+" soundstr="+sound;
			
			if(msg != null){
				
				JSONObject joextr = new JSONObject(msg.extra);
				
				myda.AYundisplay_typestr = display_type;
				myda.AYunmsg_idstr = msg_id;
				myda.AYunafter_openstr = after_open;
				myda.AYuntickerstr = ticker;
				myda.AYunplay_vibratestr = play_vibrate;
				myda.AYuntextstr = text;
				myda.AYuntitlestr = title;
				myda.AYunplay_soundstr = play_sound;
				myda.AYunrandom_minstr = random_min;
				myda.AYuncustomstr = custom;
				myda.AYunextrastr = extra;
				myda.AYunsoundstr = sound;
				
				String typestrx = "";
				
				try {
					// All three keys are read before any assignment, so if any one is missing,
					// AYuntypestr, AYunuidstr and AYunaccountstr keep their earlier values, while
					// the fields set above already hold the new message.
					typestrx = joextr.getString("type");
					
					String uidx = joextr.getString("uid");
					String accountx = joextr.getString("account");
					myda.AYuntypestr = typestrx;
					myda.AYunuidstr = uidx;
					myda.AYunaccountstr = accountx;
					
					if (typestrx.equals("2.1")) {
						if (myda.AYun_MainActivity != null) {
							
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				

			}else {
				myda.AYundisplay_typestr = null;
				myda.AYunmsg_idstr = null;
				myda.AYunafter_openstr = null;
				myda.AYuntickerstr = null;
				myda.AYunplay_vibratestr = false;
				myda.AYuntextstr = null;
				myda.AYuntitlestr = null;
				myda.AYunplay_soundstr = false;
				myda.AYunrandom_minstr = 0;
				myda.AYuncustomstr = null;
				myda.AYunextrastr = null;
				myda.AYunsoundstr = null;
				
				myda.AYuntypestr = null;
				myda.AYunuidstr = null;
				myda.AYunaccountstr = null;
			}
			
			// Refreshes this instance's copies as well, since this handler may run while the
			// screen is open.
			typestr = myda.AYuntypestr;
			uidstr = myda.AYunuidstr;
			accountstr = myda.AYunaccountstr;
			
			str_UMessages = "display_typestr= "+display_type+" msg_idstr="+msg_id+" after_openstr="+after_open+" tickerstr="+ticker+" play_vibratestr="+play_vibrate+" textstr="+text+" titlestr="+title+" play_soundstr="+play_sound+" random_minstr="+random_min+" customstr="+custom+" extrastr="+extra+" soundstr="+sound+" AYuntypestr="+typestr+" uidstr="+uidstr+" accountstr="+accountstr;
			return super.getNotification(context, msg);
		}
	};
	
	/**
	 * Click handlers: launchApp and openUrl run the library default and only read the fields into
	 * locals. openActivity runs the default and then mirrors the message into myda the same way
	 * getNotification does. dealWithCustomAction does not call the superclass at all.
	 */
	private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
	    @Override
	    public void launchApp(Context context, UMessage msg) {
	        super.launchApp(context, msg);
	        
	        String display_type = msg.display_type;
			String msg_id = msg.msg_id;
			String after_open = msg.after_open;
			String ticker = msg.ticker;
			Boolean play_vibrate = msg.play_vibrate;
			String text = msg.text;
			String title = msg.title;
			Boolean play_sound = msg.play_sound;
			long random_min = msg.random_min;
			String custom = msg.custom;
			String extra = msg.extra.toString();
			String sound = msg.sound;
			
			String str_UMessages = "display_typestr= "+display_type+" msg_idstr="+msg_id+" after_openstr="+after_open+" tickerstr="+ticker+" play_vibratestr="+play_vibrate+" textstr="+text+" titlestr="+title+" play_soundstr="+play_sound+" random_minstr="+random_min+" customstr="+custom+" extrastr="+extra+" soundstr="+sound;
			
			return;
			
			
	    }
	
	    @Override
	    public void openUrl(Context context, UMessage msg) {
	        super.openUrl(context, msg);
	        
	        String display_type = msg.display_type;
			String msg_id = msg.msg_id;
			String after_open = msg.after_open;
			String ticker = msg.ticker;
			Boolean play_vibrate = msg.play_vibrate;
			String text = msg.text;
			String title = msg.title;
			Boolean play_sound = msg.play_sound;
			long random_min = msg.random_min;
			String custom = msg.custom;
			String extra = msg.extra.toString();
			String sound = msg.sound;
			
			String str_UMessages = "display_typestr= "+display_type+" msg_idstr="+msg_id+" after_openstr="+after_open+" tickerstr="+ticker+" play_vibratestr="+play_vibrate+" textstr="+text+" titlestr="+title+" play_soundstr="+play_sound+" random_minstr="+random_min+" customstr="+custom+" extrastr="+extra+" soundstr="+sound;
			
			return;
			
	    }
	
	    @Override
	    public void openActivity(Context context, UMessage msg) {
	        // The library's default opening behaviour runs first; the copy into myda below happens
	        // after it.
	        super.openActivity(context, msg);
	        
	        String display_type = msg.display_type;
			String msg_id = msg.msg_id;
			String after_open = msg.after_open;
			String ticker = msg.ticker;
			Boolean play_vibrate = msg.play_vibrate;
			String text = msg.text;
			String title = msg.title;
			Boolean play_sound = msg.play_sound;
			long random_min = msg.random_min;
			String custom = msg.custom;
			String extra = msg.extra.toString();
			String sound = msg.sound;
			
			String str_UMessages = "display_typestr= "+display_type+" msg_idstr="+msg_id+" after_openstr="+after_open+" tickerstr="+ticker+" play_vibratestr="+play_vibrate+" textstr="+text+" titlestr="+title+" play_soundstr="+play_sound+" random_minstr="+random_min+" customstr="+custom+" extrastr="+extra+" soundstr="+sound;

			if(msg != null){
				
				// As in getNotification, a missing type, uid or account key leaves all three of
				// those myda fields unchanged while the other message fields are still
				// overwritten.
				JSONObject joextr = new JSONObject(msg.extra);
				
				myda.AYundisplay_typestr = display_type;
				myda.AYunmsg_idstr = msg_id;
				myda.AYunafter_openstr = after_open;
				myda.AYuntickerstr = ticker;
				myda.AYunplay_vibratestr = play_vibrate;
				myda.AYuntextstr = text;
				myda.AYuntitlestr = title;
				myda.AYunplay_soundstr = play_sound;
				myda.AYunrandom_minstr = random_min;
				myda.AYuncustomstr = custom;
				myda.AYunextrastr = extra;
				myda.AYunsoundstr = sound;
				
				String typestrx = "";
				
				try {
					typestrx = joextr.getString("type");
					
					String uidx = joextr.getString("uid");
					String accountx = joextr.getString("account");
					myda.AYuntypestr = typestrx;
					myda.AYunuidstr = uidx;
					myda.AYunaccountstr = accountx;
					
					if (typestrx.equals("2.1")) {
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				

			}else {
				myda.AYundisplay_typestr = null;
				myda.AYunmsg_idstr = null;
				myda.AYunafter_openstr = null;
				myda.AYuntickerstr = null;
				myda.AYunplay_vibratestr = false;
				myda.AYuntextstr = null;
				myda.AYuntitlestr = null;
				myda.AYunplay_soundstr = false;
				myda.AYunrandom_minstr = 0;
				myda.AYuncustomstr = null;
				myda.AYunextrastr = null;
				myda.AYunsoundstr = null;
				
				myda.AYuntypestr = null;
				myda.AYunuidstr = null;
				myda.AYunaccountstr = null;
			}
			
			// Keeps this instance's copies in step with the fields just written to myda.
			typestr = myda.AYuntypestr;
			uidstr = myda.AYunuidstr;
			accountstr = myda.AYunaccountstr;
			
			str_UMessages = "display_typestr= "+display_type+" msg_idstr="+msg_id+" after_openstr="+after_open+" tickerstr="+ticker+" play_vibratestr="+play_vibrate+" textstr="+text+" titlestr="+title+" play_soundstr="+play_sound+" random_minstr="+random_min+" customstr="+custom+" extrastr="+extra+" soundstr="+sound+" AYuntypestr="+typestr+" uidstr="+uidstr+" accountstr="+accountstr;
			
			return;
	    }
	    
	    @Override
	    public void dealWithCustomAction(Context context, UMessage msg) {
	    	
	    	// No superclass call, so the library's default custom-action handling does not run for
	    	// these messages.
	    	String display_type = msg.display_type;
			String msg_id = msg.msg_id;
			String after_open = msg.after_open;
			String ticker = msg.ticker;
			Boolean play_vibrate = msg.play_vibrate;
			String text = msg.text;
			String title = msg.title;
			Boolean play_sound = msg.play_sound;
			long random_min = msg.random_min;
			String custom = msg.custom;
			String extra = msg.extra.toString();
			String sound = msg.sound;
			
			String str_UMessages = "display_typestr= "+display_type+" msg_idstr="+msg_id+" after_openstr="+after_open+" tickerstr="+ticker+" play_vibratestr="+play_vibrate+" textstr="+text+" titlestr="+title+" play_soundstr="+play_sound+" random_minstr="+random_min+" customstr="+custom+" extrastr="+extra+" soundstr="+sound;
			
			return;
	        
	    }
	};
}
