/*
 * Runs a full-screen incoming-call screen for a cloud intercom push. It reads the push fields and
 * call state from the shared application object ayun_app, shows where the call comes from, and
 * waits for the user to reject or answer. Reject goes through set_result_type, which may send
 * command 44 heartbeats through yun_ath and then closes the screen. Answer goes through newjsyun,
 * which reparses the push extra, maps the caller type and opens the monitoring page; that page's
 * result comes back in onActivityResult. A countdown thread started at the end of onCreate posts
 * to main-thread handlers when the screen is closed, when the busy flag is seen or when the time
 * runs out, and clearing myda.AcitvityW_huaweiydj_js or setting isnewovertime is how the methods
 * and that thread agree the call has ended.
 */
package com.quavalia.aka;

import android.Manifest;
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

import com.quavalia.aka.classtype.AYunSystemUtil;
import com.quavalia.aka.yun.Appinit;
import com.quavalia.aka.yun.ayun_jspage;
import com.quavalia.aka.yun.ayun_videonet;
import com.quavalia.aka.yun.ayunshowimage;
import com.quavalia.common.BaseActivity;

import net.sf.json.JSONObject;

public class huaweiydj_js extends BaseActivity {
	/**
	 * Countdown thread started at the end of onCreate; it ends itself once isnewovertime is set or
	 * the screen is no longer registered in myda.
	 */
	private thread_newovertime t_newovertime;
	private thread_newsendjsovertime t_newsendjsovertime;	
	private Context mContext;
	/**
	 * Stop signal for the countdown thread. set_result_type and newsendjsovertime_Handler case 2
	 * set it to true, and the thread reads it before and after each one-second sleep.
	 */
	private boolean isnewovertime = false;
	/**
	 * Keeps the loop in thread_newsendjsovertime running only while true; onCreate sets it false
	 * and newsendjsovertime_Handler case 1 clears it.
	 */
	private boolean isnewsendjsexit = false;
	/**
	 * Shared application object. This screen reads push data and call state from it and writes
	 * flags back to it, so every change here is visible to the other screens that use it.
	 */
	private ayun_app myda;		
	private ImageView mImageView_hr;
	private TextView ayun_tv_setaddr;
	private ImageView ayun_ige_ath;
	private ImageView ayun_ige_ata;
	private AnimationDrawable mAnimation_hr;
	private String Addr_name_str;
	/**
	 * Caller type and index copied from myda in onCreate; yun_ath and the heartbeat thread read
	 * these copies rather than the live values in myda.
	 */
	private int IndexState_type_ID,State_type_ID,DeviceState_type_ID;
	private static String Tag_huaweiydjjs = "huaweiydjjs";
	/**
	 * Push message fields copied from myda in onCreate; of these, only extrastr changes what the
	 * screen does, through initnewydjaddr.
	 */
	private String display_typestr = null;
	private String msg_idstr = null;
	private String after_openstr = null;
	private String tickerstr = null;
	private Boolean play_vibratestr = false;
	private String textstr = null;
	private String titlestr = null;
	private Boolean play_soundstr = false;
	private long random_minstr = 0L;
	private String customstr = null;
	private String extrastr = null;
	private String soundstr = null;
	private String typestr = null;
	private String uidstr = null;
	private String accountstr = null;

	/**
	 * Reject button: ends the call with result type 1, which on the listed brands also sends the
	 * command 44 heartbeats before the screen finishes.
	 */
	private View.OnClickListener huaweiydj_js_ath_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			set_result_type(1,1);
		}
	};	
	
	/**
	 * Answer button: opens monitoring of the caller through newjsyun.
	 */
	private View.OnClickListener huaweiydj_js_ata_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			newjsyun();	
		}
	};	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen without going through set_result_type. onDestroy then clears the
		// registration in myda, and on its next check the countdown thread posts message 0, which
		// runs set_result_type(1,0).
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	    
	  @Override  
	    protected void onStop()  
	    {  
		  // The ring flag in myda is cleared as soon as the screen stops being visible, not only
		  // when it is destroyed.
		  myda.IsHUAWEIYundj = false;	    
	      super.onStop();  
	    }  
	  
	  @Override  
	    protected void onPause()  
	    { 
	        super.onPause();  
	    }  
	  
	  @Override  
	    protected void onResume()  
	    { 
	        super.onResume();  
	    }  
	  
	  @Override  
	    protected void onStart()  
	    {          
	        super.onStart(); 
	    }  
	  
	    @Override  
	    protected void onDestroy()  
	    {  
	        // Releases what onCreate set up: the registration, the talk-in-progress flag and the
	        // ring flag. A later push can then open a fresh screen, and the countdown thread sees
	        // the null registration and stops.
	        super.onDestroy();  

	        if(myda.AcitvityW_huaweiydj_js != null){
	        	myda.AcitvityW_huaweiydj_js = null;
	        }
	        
	        if(myda.AYun_IsNewJsYYTalkedOK) {
				myda.AYun_IsNewJsYYTalkedOK = false;
			}
	        
	        myda.IsHUAWEIYundj = false;	         
	    }
	    
	    /**
	     * Opens the monitoring page ayun_jspage for the caller; its answer returns to
	     * onActivityResult under request code Bundle_YunJS_Typeindex. The switch compares the type
	     * with the literals 0, 2 and 3, so any other value opens nothing, and so does any call
	     * made while myda.AYun_JS_instance is not null.
	     */
	    private void WatchJS_TouchOnClick(final int DeviceType_ID,final int ProgrammMMID){
			String AYun_Name_TypeCenter_String;
			switch(DeviceType_ID){
			case 0:
				if(myda.AYun_JS_instance == null){	      		
		      		// Before the page opens, the phone is marked as the watcher and the three
		      		// first-receipt flags are cleared, so replies from an earlier session are not
		      		// taken as replies to this one.
		      		myda.AYun_IsPhoneWatchHost = true;
		      		myda.AYun_IsRecvFirstOnly2E = false;
		      		myda.AYun_IsRecvFirstOnly2C05 = false;
		      		myda.AYun_IsRecvFirstOnlyB1 = false;
		      		
		      		// Index 0 labels the page with the area name and the DD and TT numbers. Any
		      		// other index also appends itself between AYun_Kuahua_LeftStr and
		      		// AYun_Kuahua_RightStr, so MM 2 makes the label end with the left string, 2
		      		// and the right string.
		      		if(ProgrammMMID == 0){
						final String type_string_Msgadmin = myda.AYun_Local_ComArea_Name_Str+
								myda.AYun_Gang_Str+
								myda.AYun_Gang_Str+
								myda.AYun_Gang_Str+
								String.valueOf(myda.AYun_Local_ComDD)+
								myda.AYun_Gang_Str+
								String.valueOf(myda.AYun_Local_ComTT);
						AYun_Name_TypeCenter_String = "监视: "+ type_string_Msgadmin;	

						Intent i_jspage = new Intent(this,ayun_jspage.class);
						Bundle bundle = new Bundle();
						// The bundle carries the label, the type, the index and a state code;
						// onActivityResult acts only when the page's result code equals that same
						// Bundle_YunJS_Stateindex.
						bundle.putString(myda.Bundle_JS_addr, AYun_Name_TypeCenter_String);
						bundle.putInt(myda.Bundle_JS_devicestate, DeviceType_ID);
						bundle.putInt(myda.Bundle_JS_indexstate, ProgrammMMID);
						bundle.putInt(myda.Bundle_JS_state, myda.Bundle_YunJS_Stateindex);
						i_jspage.putExtra(myda.Bundle_JS_extra, bundle);
						startActivityForResult(i_jspage, myda.Bundle_YunJS_Typeindex);
					} else {
						final String type_string_HostMove = myda.AYun_Local_ComArea_Name_Str+
								myda.AYun_Gang_Str+
								myda.AYun_Gang_Str+
								myda.AYun_Gang_Str+
								String.valueOf(myda.AYun_Local_ComDD)+
								myda.AYun_Gang_Str+
								String.valueOf(myda.AYun_Local_ComTT)+
								myda.AYun_Kuahua_LeftStr+
								String.valueOf(myda.AYun_Local_MM)+
								myda.AYun_Kuahua_RightStr;
						AYun_Name_TypeCenter_String = "监视: "+ type_string_HostMove;	

						Intent i_jspage = new Intent(this,ayun_jspage.class);
						Bundle bundle = new Bundle();
						bundle.putString(myda.Bundle_JS_addr, AYun_Name_TypeCenter_String);
						bundle.putInt(myda.Bundle_JS_devicestate, DeviceType_ID);
						bundle.putInt(myda.Bundle_JS_indexstate, ProgrammMMID);
						bundle.putInt(myda.Bundle_JS_state, myda.Bundle_YunJS_Stateindex);
						
						i_jspage.putExtra(myda.Bundle_JS_extra, bundle);
						startActivityForResult(i_jspage, myda.Bundle_YunJS_Typeindex);
					}	      	
		      	}
				break;
			case 2:
				if(myda.AYun_JS_instance == null){	      		
	      			// Unlike type 0, this type leaves the first-receipt flags as they are; its
	      			// label is the area name followed by AYun_Name_TypeXQRKJ and the index.
	      			myda.AYun_IsPhoneWatchHost = true;
	      			
	      			AYun_Name_TypeCenter_String = "监视: "+ myda.AYun_Local_ComArea_Name_Str+
	      					myda.AYun_Gang_Str+
	      					myda.AYun_Gang_Str+
	      					myda.AYun_Gang_Str+
	      					myda.AYun_Name_TypeXQRKJ+String.valueOf(myda.AYun_Local_MM);	    	
    	    Intent i_jspage = new Intent(this,ayun_jspage.class);    
    	    Bundle bundle = new Bundle();
    	    bundle.putString(myda.Bundle_JS_addr, AYun_Name_TypeCenter_String);
			bundle.putInt(myda.Bundle_JS_devicestate, DeviceType_ID);
			bundle.putInt(myda.Bundle_JS_indexstate, ProgrammMMID);
			bundle.putInt(myda.Bundle_JS_state, myda.Bundle_YunJS_Stateindex);			
			i_jspage.putExtra(myda.Bundle_JS_extra, bundle); 	         
       	    this.startActivityForResult(i_jspage, myda.Bundle_YunJS_Typeindex);        	      		      		      			
	      		
	      		}
				break;
			case 3:
				if(myda.AYun_JS_instance == null){
					// Same steps as type 2, with AYun_Name_TypeCenter in the label.
					myda.AYun_IsPhoneWatchHost = true;	      			
					AYun_Name_TypeCenter_String = "监视: "+ myda.AYun_Local_ComArea_Name_Str+
							myda.AYun_Gang_Str+
							myda.AYun_Gang_Str+
							myda.AYun_Gang_Str+
							myda.AYun_Name_TypeCenter+String.valueOf(myda.AYun_Local_MM);		    	
	    	    Intent i_jspage = new Intent(this,ayun_jspage.class);    
	    	    Bundle bundle = new Bundle();
	    	    bundle.putString(myda.Bundle_JS_addr, AYun_Name_TypeCenter_String);
				bundle.putInt(myda.Bundle_JS_devicestate, DeviceType_ID);
				bundle.putInt(myda.Bundle_JS_indexstate, ProgrammMMID);
				bundle.putInt(myda.Bundle_JS_state, myda.Bundle_YunJS_Stateindex);				
				i_jspage.putExtra(myda.Bundle_JS_extra, bundle); 			         
		       	this.startActivityForResult(i_jspage, myda.Bundle_YunJS_Typeindex);        	      		      		      					      		
		        }
				break;
			default:
				break;	      	
			}
			
		}
	    
		/**
		 * Reads the caller's address fields from the push JSON and passes them to Appinit.init,
		 * together with the stored community name and the current switch setting. The deviceType
		 * and actime values are thrown away, but reading them still makes a payload that lacks
		 * either key throw; any getString that fails jumps to the catch, so Appinit is not called.
		 */
		private void yun_offline_Listinit(JSONObject mJsonObject){
			try{
				String bno, cno, ano, fj,hno,hno_edit,uid,account,ip;

				    mJsonObject.getString("deviceType");
					mJsonObject.getString("actime");
					cno = mJsonObject.getString("cno");
					bno = mJsonObject.getString("bno");
					ano = mJsonObject.getString("ano");
					fj = mJsonObject.getString("fj");
					// The community name comes from shared preferences under PushcommunityNoName,
					// the same key onCreate uses for the label.
					hno_edit = getSpStringForKey("PushcommunityNoName");
					hno = mJsonObject.getString("hno");
					uid = mJsonObject.getString("uid");							
					
					// The ip key is optional; without it, the default local host IP held in myda
					// is used.
					if(mJsonObject.has("ip"))
					{
						ip = mJsonObject.getString("ip");					    
					}else{
						ip = myda.AYun_Default_Local_HostIP_Str;
					}
					
					  int productTypeIn = 0;
					  myda = (ayun_app)this.getApplication();					
					  int switchType = myda.returnswitchsetid();
					  account = mJsonObject.getString("account");
					  // A new ayun_videonet client replaces the one in myda before Appinit runs.
					  myda.AYun_video_client = new ayun_videonet();
					  myda.AYun_rw_config.preferences = getSharedPreferences(myda.AYun_RW_Name, MODE_PRIVATE);
					  myda.AYun_rw_config.preferences.getString("userid", account);
					  // productTypeIn is fixed at 0 and the second-to-last argument is fixed at 1;
					  // the other values come from the payload, the preferences and
					  // returnswitchsetid.
					  new Appinit().init(myda.AYun_Main_instance,myda,null,productTypeIn,switchType,cno,bno,ano,fj,hno,uid,account,ip,hno_edit,1,myda.AYun_PushTypeUMessagesID);	           			

			}catch(Exception e){
				e.printStackTrace();
			}	
		}


	    
	    /**
	     * Handles the return from ayun_jspage. Nothing happens unless both the request code and
	     * the result code match the values used when the page was opened.
	     */
	    @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			//requestCode标示请求的标示   resultCode表示有数据  
	    	super.onActivityResult(requestCode, resultCode, data);
	    	try{
			if(requestCode == myda.Bundle_YunJS_Typeindex){  
			    if(resultCode == myda.Bundle_YunJS_Stateindex){  
		    	   // A null result intent or bundle throws here; the catch prints the exception
		    	   // and nothing else happens.
		    	   Bundle retbundle = data.getBundleExtra(myda.Bundle_JS_extra);
		    	   int position = retbundle.getInt(myda.Bundle_JS_state);
		    	   // State 2 opens the video viewer on test.h264 in the storage directory, but
		    	   // only while the phone is still the watcher and no video/audio instance exists,
		    	   // so a second viewer is not stacked on a running one.
		    	   if(position == 2 && myda.AYun_IsPhoneWatchHost){
		    		   if(myda.AYun_VideoAudio_instance == null){	    			   
	    					Intent mIntent_ayunshowimage = new Intent(this,ayunshowimage.class);
	    					mIntent_ayunshowimage.putExtra("h264.fileName",myda.getPathInStorageDirectory("test.h264"));
	    					startActivity(mIntent_ayunshowimage);	    			                     
		    		   }
		    	   }
		    	   // State 1 means monitoring ended, so the watcher flag set before the page
		    	   // opened is cleared.
		    	   if(position == 1){
		    		   myda.AYun_IsPhoneWatchHost = false;		
		    	   }		    	   
			    }  
			}  
	    	}catch(Exception e){
	    		   e.printStackTrace();
			}
		    }
	    
	    /**
	     * Sends the command 44 heartbeat with arguments 3 and 3 for the caller, using the local
	     * address fields in myda, on a new thread so the caller returns at once. Host, entrance
	     * and centre types each send the same call three times; the Tene type sends nothing.
	     */
	    private void yun_ath(){
	    	new Thread(){  	  		    	 	  		     
	  	   	    public void run() {	  	   	    	  	         
	  	           	      	 
	  	           	  if(DeviceState_type_ID == myda.AYun_Local_TypeHost){
		  	       		myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str,44,3,3,myda.AYun_Local_Area_Num,myda.AYun_Local_DD,myda.AYun_Local_TT,myda.AYun_Local_CC,myda.AYun_Local_FF,myda.AYun_Local_FJ,DeviceState_type_ID,IndexState_type_ID,myda.AYun_Local_GT);
		  	  	        myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str,44,3,3,myda.AYun_Local_Area_Num,myda.AYun_Local_DD,myda.AYun_Local_TT,myda.AYun_Local_CC,myda.AYun_Local_FF,myda.AYun_Local_FJ,DeviceState_type_ID,IndexState_type_ID,myda.AYun_Local_GT);
		  	  	        myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str,44,3,3,myda.AYun_Local_Area_Num,myda.AYun_Local_DD,myda.AYun_Local_TT,myda.AYun_Local_CC,myda.AYun_Local_FF,myda.AYun_Local_FJ,DeviceState_type_ID,IndexState_type_ID,myda.AYun_Local_GT);
	  	           	     }else if(DeviceState_type_ID == myda.AYun_Local_TypeTene){
	  	           	     }else if(DeviceState_type_ID == myda.AYun_Local_TypeXQRKJ){
	  	        	    	myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str,44,3,3,myda.AYun_Local_Area_Num,myda.AYun_Local_DD,myda.AYun_Local_TT,myda.AYun_Local_CC,myda.AYun_Local_FF,myda.AYun_Local_FJ,DeviceState_type_ID,IndexState_type_ID,myda.AYun_Local_GT);
	  		  	  	        myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str,44,3,3,myda.AYun_Local_Area_Num,myda.AYun_Local_DD,myda.AYun_Local_TT,myda.AYun_Local_CC,myda.AYun_Local_FF,myda.AYun_Local_FJ,DeviceState_type_ID,IndexState_type_ID,myda.AYun_Local_GT);
	  		  	  	        myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str,44,3,3,myda.AYun_Local_Area_Num,myda.AYun_Local_DD,myda.AYun_Local_TT,myda.AYun_Local_CC,myda.AYun_Local_FF,myda.AYun_Local_FJ,DeviceState_type_ID,IndexState_type_ID,myda.AYun_Local_GT);
	  	           	     }else if(DeviceState_type_ID == myda.AYun_Local_TypeCenter){
	  	           	    	myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str,44,3,3,myda.AYun_Local_Area_Num,myda.AYun_Local_DD,myda.AYun_Local_TT,myda.AYun_Local_CC,myda.AYun_Local_FF,myda.AYun_Local_FJ,DeviceState_type_ID,IndexState_type_ID,myda.AYun_Local_GT);
		  	  	        	myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str,44,3,3,myda.AYun_Local_Area_Num,myda.AYun_Local_DD,myda.AYun_Local_TT,myda.AYun_Local_CC,myda.AYun_Local_FF,myda.AYun_Local_FJ,DeviceState_type_ID,IndexState_type_ID,myda.AYun_Local_GT);
		  	  	        	myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str,44,3,3,myda.AYun_Local_Area_Num,myda.AYun_Local_DD,myda.AYun_Local_TT,myda.AYun_Local_CC,myda.AYun_Local_FF,myda.AYun_Local_FJ,DeviceState_type_ID,IndexState_type_ID,myda.AYun_Local_GT);
	  	           	     }	  	          			          	
	  	   	    	
	  	            }
	  	      }.start();
	    }
	    
		/**
		 * Answer path. It stops the ring, counts the display, reparses the push extra so that myda
		 * holds the caller's address, maps the pushed device type and opens monitoring.
		 */
		private void newjsyun(){
			myda.IsHUAWEIYundj = false;		
			myda.IsShowYundjCount += 1;
			myda.shutpushsound();
		    	    
		    initnewydjaddr();
			
			// The type string "0", "1", "2" or "3" selects Host, Tene, XQRKJ or Center for both
			// the local and the easy-local type. Null, the text null or any other value leaves
			// AYun_Local_NN as it was before.
			if(myda.AYundeviceTypestr != null && !myda.AYundeviceTypestr.equalsIgnoreCase("null")){
				
				if(myda.AYundeviceTypestr.equals("0")){
					myda.AYun_Local_NN = myda.AYun_Local_TypeHost;
					myda.AYun_EasyLocal_NN = myda.AYun_Local_TypeHost;
				}
				if(myda.AYundeviceTypestr.equals("1")){
					myda.AYun_Local_NN = myda.AYun_Local_TypeTene;
					myda.AYun_EasyLocal_NN = myda.AYun_Local_TypeTene;
				}
				if(myda.AYundeviceTypestr.equals("2")){
					myda.AYun_Local_NN = myda.AYun_Local_TypeXQRKJ;
					myda.AYun_EasyLocal_NN = myda.AYun_Local_TypeXQRKJ;
				}
				if(myda.AYundeviceTypestr.equals("3")){
					myda.AYun_Local_NN = myda.AYun_Local_TypeCenter;
					myda.AYun_EasyLocal_NN = myda.AYun_Local_TypeCenter;
				}
			}
			    	

		    // WatchJS_TouchOnClick compares this constant with the literals 0, 2 and 3, so the
		    // mapping above only opens a page when a type constant has one of those values.
		    WatchJS_TouchOnClick(myda.AYun_Local_NN, myda.AYun_Local_MM);
		}
	
		/**
		 * Ends the call screen. For type 1 on a device whose brand matches one of the listed
		 * names, ignoring case, it also sends the heartbeats through yun_ath; types 1 and 2 finish
		 * the registered activity. Every call, whatever the type, then stops the countdown, clears
		 * the registration, resets the display count and silences the push sound.
		 */
		private void set_result_type(int result_type,int button_type){
		   if(result_type == 1){
		    	AYunSystemUtil AYunSysutil = myda.AYunSysutil; 
		    	
		        if(AYunSysutil.getDeviceBrand().equalsIgnoreCase("huawei")||AYunSysutil.getDeviceBrand().equalsIgnoreCase("HUAWEI")||AYunSysutil.getDeviceBrand().equalsIgnoreCase("honor")) {
		        	myda.IsHUAWEIYundj = false;	
		        	yun_ath();
				}
	           if(myda.AcitvityW_huaweiydj_js != null)
	        	   myda.AcitvityW_huaweiydj_js.finish();	  	           
	       }
		   
	       if(result_type == 2){
	           if(myda.AcitvityW_huaweiydj_js != null)
	        	   myda.AcitvityW_huaweiydj_js.finish();	        	   
	       }
	       
	       // The countdown thread sees this on its next check, posts message 0 and leaves its
	       // loop.
	       isnewovertime = true;
	       myda.AcitvityW_huaweiydj_js = null;
		   myda.IsShowYundjCount = 0;
		   myda.shutpushsound();	       
		}
		
		
		/**
		 * Removes the sound_uri and intent_uri entries, each with its trailing comma, from the
		 * push extra so that the rest parses as JSON, then hands the object to
		 * yun_offline_Listinit. A null or empty extra, or the text null, skips everything; a parse
		 * failure is caught and printed.
		 */
		private void initnewydjaddr(){
			try{
			
				if(extrastr != null && !extrastr.equals("") && !extrastr.equals("null")){
					String extranewstr = extrastr.toString().trim().replace("sound_uri=android.resource://com.quavalia.aka/raw/ydjlsh,", "").replace("intent_uri=intent:#Intent;component=com.quavalia.aka/.MainActivity;end,", "");					
					JSONObject mJsonObject = JSONObject.fromString(extranewstr);					
					
					if(extranewstr != null && !extranewstr.equals("") && !extranewstr.equals("null")){
						yun_offline_Listinit(mJsonObject);
					}
				}
				
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		/**
		 * Asks for RECORD_AUDIO with request code 1, and only when it has not been granted yet.
		 */
		public void judge_permission() {
	        //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
	        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
	                != PackageManager.PERMISSION_GRANTED) {
	            //申请权限
	            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
	        }
			
		}

		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// Builds the incoming-call screen. It registers the screen in myda, starts the ring
			// animation, copies the push fields, parses the address on the listed brands, shows
			// the caller label, marks a talk as in progress, starts the countdown and asks for the
			// microphone. The keep-screen-on flag lasts for the life of this window.
			super.onCreate(savedInstanceState);				
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			Window window = getWindow();																					        				        			        	  
			window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON ,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);			
			setContentView(R.layout.huaweiydj_js);
			myda = (ayun_app)this.getApplication();
			myda.setstatetitle(this);
			mContext = this;
			// This registration is read by set_result_type, onDestroy and the countdown thread;
			// setting it to null is how other code tells the countdown to stop.
			myda.AcitvityW_huaweiydj_js = this;
			
			isnewovertime = false;
			isnewsendjsexit = false;
			
			mImageView_hr= (ImageView)findViewById(R.id.huaweiydj_jsayun_img_hr);				        	
			ayun_ige_ath= (ImageView)findViewById(R.id.huaweiydj_jsayun_ige_ath);
			ayun_ige_ata= (ImageView)findViewById(R.id.huaweiydj_jsayun_ige_ata);			
			ayun_tv_setaddr = (TextView)findViewById(R.id.huaweiydj_jsayun_tv_setaddr);
			
			// The layout must give this image view an AnimationDrawable background, or the cast
			// fails; starting the animation is posted to the view's queue instead of being run
			// during onCreate.
			mAnimation_hr = (AnimationDrawable)mImageView_hr.getBackground();			
			mImageView_hr.post(new Runnable(){
				@Override
				public void run()
				{
					mAnimation_hr.start();
				}
			});
			
			ayun_ige_ath.setOnClickListener(huaweiydj_js_ath_onclick);
			ayun_ige_ata.setOnClickListener(huaweiydj_js_ata_onclick);
			
			         display_typestr = myda.AYundisplay_typestr;
			           msg_idstr = myda.AYunmsg_idstr; 
			          after_openstr = myda.AYunafter_openstr; 
			          tickerstr = myda.AYuntickerstr; 
			          play_vibratestr = myda.AYunplay_vibratestr; 
			          textstr = myda.AYuntextstr; 
			          titlestr = myda.AYuntitlestr; 
			          play_soundstr = myda.AYunplay_soundstr;
			          random_minstr = myda.AYunrandom_minstr; 
			          customstr = myda.AYuncustomstr;
			          extrastr = myda.AYunextrastr; 
			          soundstr = myda.AYunsoundstr; 
			         typestr = myda.AYuntypestr; 
			           uidstr = myda.AYunuidstr; 
			           accountstr = myda.AYunaccountstr; 
			
			               String addressStr ="display_typestr= "+display_typestr+
			            		   								" msg_idstr="+msg_idstr+
			            		   								" after_openstr="+after_openstr+
			            		   								" tickerstr="+tickerstr+
			            		   								" play_vibratestr="+play_vibratestr+
			            		   								" textstr="+textstr+
			            		   								" titlestr="+titlestr+
			            		   								" play_soundstr="+play_soundstr+
			            		   								" random_minstr="+random_minstr+
			            		   								" customstr="+customstr+
			            		   								" extrastr="+extrastr+
			            		   								" soundstr="+soundstr+
			            		   								" AYuntypestr="+typestr+
			            		   								" uidstr="+uidstr+
			            		   								" accountstr="+accountstr;		           			
			
			       AYunSystemUtil AYunSysutil = myda.AYunSysutil;	        	
			       // On the listed brands, the screen counts itself in IsShowYundjCount and parses
			       // the push extra here, so the address fields in myda are current before the
			       // label below is built.
			       if(AYunSysutil.getDeviceBrand().equalsIgnoreCase("huawei")||AYunSysutil.getDeviceBrand().equalsIgnoreCase("HUAWEI")||AYunSysutil.getDeviceBrand().equalsIgnoreCase("honor")){
			    	   
				   myda.IsShowYundjCount += 1;
				   
					// Here the extra is parsed by initnewydjaddr, with its prefix removal and
					// its catch of parse errors.
					if(extrastr != null && !extrastr.equals("") && !extrastr.equals("null")){
					            initnewydjaddr();
					}
			    }			       	
			       
			       		
					// Address part of the label: DD, TT, then CC times 100 plus FF, joined by
					// AYun_Gang_Str. For DD 1, TT 2, CC 3 and FF 4 this is 1, 2 and 304 with the
					// separator between each pair.
					String AYun_LocalStr1_TypeCenter_String = String.valueOf(myda.AYun_Local_ComDD)+
													  myda.AYun_Gang_Str+
													  String.valueOf(myda.AYun_Local_ComTT)+
													  myda.AYun_Gang_Str+
													  String.valueOf(myda.AYun_Local_ComCC*100+myda.AYun_Local_ComFF);
					String pushcommunityNo = getSpStringForKey("PushcommunityNoName");
					String InfoLocal = "";
					if(AYun_LocalStr1_TypeCenter_String != null && !AYun_LocalStr1_TypeCenter_String.equals("null") && !AYun_LocalStr1_TypeCenter_String.equals("")){
						InfoLocal = "来源: "+ pushcommunityNo+
								myda.AYun_Gang_Str+
								myda.AYun_Gang_Str+
								myda.AYun_Gang_Str+
								AYun_LocalStr1_TypeCenter_String;
					} else {
						InfoLocal = "来源: "+ myda.AYun_Gang_Str+
								myda.AYun_Gang_Str+
								myda.AYun_Gang_Str+
								AYun_LocalStr1_TypeCenter_String;
					}
					
					// For host, entrance and centre callers, the address part is replaced by a
					// fixed unit name (门口机, 小区入口机 or 中心机); the last two are followed by the index
					// MM. Any other type keeps the address label built above.
					if(myda.AYun_Local_NN == myda.AYun_Local_TypeHost){
						if(AYun_LocalStr1_TypeCenter_String != null && !AYun_LocalStr1_TypeCenter_String.equals("null") && !AYun_LocalStr1_TypeCenter_String.equals("")){
							InfoLocal = "来源: "+ pushcommunityNo+
									myda.AYun_Gang_Str+
									myda.AYun_Gang_Str+
									myda.AYun_Gang_Str+"门口机";
						} else {
							InfoLocal = "来源: "+ myda.AYun_Gang_Str+
									myda.AYun_Gang_Str+
									myda.AYun_Gang_Str+"门口机";
						}
					} else if(myda.AYun_Local_NN == myda.AYun_Local_TypeXQRKJ){
						if(AYun_LocalStr1_TypeCenter_String != null && !AYun_LocalStr1_TypeCenter_String.equals("null") && !AYun_LocalStr1_TypeCenter_String.equals("")){
							InfoLocal = "来源: "+ pushcommunityNo+
									myda.AYun_Gang_Str+
									myda.AYun_Gang_Str+
									myda.AYun_Gang_Str+"小区入口机 "+
									myda.AYun_Local_MM;
						} else {
							InfoLocal = "来源: "+ myda.AYun_Gang_Str+
									myda.AYun_Gang_Str+
									myda.AYun_Gang_Str+"小区入口机 "+
									myda.AYun_Local_MM;
						}
					} else if(myda.AYun_Local_NN == myda.AYun_Local_TypeCenter){	
						if(AYun_LocalStr1_TypeCenter_String != null && !AYun_LocalStr1_TypeCenter_String.equals("null") && !AYun_LocalStr1_TypeCenter_String.equals("")){
							InfoLocal = "来源: "+ pushcommunityNo+
									myda.AYun_Gang_Str+
									myda.AYun_Gang_Str+
									myda.AYun_Gang_Str+"中心机 "+
									myda.AYun_Local_MM;    
						} else {
							InfoLocal = "来源: "+ myda.AYun_Gang_Str+
									myda.AYun_Gang_Str+
									myda.AYun_Gang_Str+"中心机 "+
									myda.AYun_Local_MM;
						}
					}
					
					Addr_name_str = InfoLocal;							
					
					// These copies pin the caller's type and index for yun_ath and the heartbeat
					// thread, even if myda's values change later, as they do in
					// newsendjsovertime_Handler case 0.
					State_type_ID = myda.Bundle_NewYunJS_Stateindex;
					DeviceState_type_ID = myda.AYun_Local_NN;
					IndexState_type_ID = myda.AYun_Local_MM;
						
					ayun_tv_setaddr.setText(Addr_name_str);
					
					// Marks a talk as in progress; onDestroy clears it.
					myda.AYun_IsNewJsYYTalkedOK = true;
					
					myda.shutpushsound();
					
					// The countdown runs for AYun_NewHJOvertime seconds and reports back only
					// through the two handlers, never by touching views itself.
					t_newovertime=new thread_newovertime();
					t_newovertime.start();
					judge_permission();			        			        			        		
		}
		
		// Counts down the ring timeout once per second and closes the screen when it runs out
		private class thread_newovertime extends Thread {
	    	  	    	    		     
	       		public void run() {	       			
	       			// ment counts the seconds left. Each pass checks the stop conditions, sleeps
	       			// one second, counts down and checks again, so a stop takes effect within
	       			// about a second. A stop or unregistration posts 0 to newovertime_Handler;
	       			// AYun_IsNewJsEasyedOK2E instead posts 1 to newsendjsovertime_Handler, which
	       			// shows the busy toast.
	       			int ment=myda.AYun_NewHJOvertime;
	       			// done records that the checks after the sleep already sent a message, so the
	       			// finally block on that same pass adds no timeout message.
	       			boolean done = false;
	       			    
	       					  // Trace with ment at 2: the first pass sleeps and ment becomes 1;
	       					  // the second pass sleeps and ment becomes 0. With no flag set,
	       					  // finally posts 1 to newovertime_Handler and the loop condition ends
	       					  // the thread.
	       					  while(ment>0){
	       						  // These checks sit outside the try, so breaking here skips the
	       						  // finally block and needs no done flag.
	       						  if(isnewovertime || myda.AcitvityW_huaweiydj_js == null){
	       							  Message msg = new Message();  
	       							  msg.what = 0;  
	       							  newovertime_Handler.sendMessage(msg);
	       							  break;
	       						  }
	       						  if(myda.AYun_IsNewJsEasyedOK2E){
	       							  Message msg = new Message();  
	       							  msg.what = 1;  
	       							  newsendjsovertime_Handler.sendMessage(msg);
	       							  break;
	       						  }
	       		          	 try{		       		           		  	
	       		          		sleep(1000);
	       		          		ment--;         		
	       	                        if(isnewovertime || myda.AcitvityW_huaweiydj_js == null){
	       	                        	done = true;
	       	                        	Message msg = new Message();  
	       		                 		msg.what = 0;  
	       		                 		newovertime_Handler.sendMessage(msg);	       		                 			       	                        		
	       	                        	break;
	       	                        }	 
	       	                        
                                   if(myda.AYun_IsNewJsEasyedOK2E){
	       	                        	done = true;
	       	                        	Message msg = new Message();  
	       		                 		msg.what = 1;  
	       		                 		newsendjsovertime_Handler.sendMessage(msg);	       		                 		
	       	                        	break;
	       	                       }	 
	       	             
	       		          	 }catch(Exception e){  
	       		        	  e.printStackTrace();
	       		         }finally{
	       		        	  // The finally block runs on every pass, including a pass that breaks
	       		        	  // out of the try block, so the timeout message goes out when ment
	       		        	  // has reached zero and that pass has not already sent a message.
	       		        	  // With AYun_NewHJOvertime at 30, this gives
	       		        	  // about 30 seconds of ringing before the "no answer" toast and
	       		        	  // close.
	       		        	  if(ment <= 0 && !done){
	       	                        	Message msg = new Message();  
	       		                 		msg.what = 1;  
	       		                 		newovertime_Handler.sendMessage(msg);
	       	                     } 
	       		         }	 		          		 	  
	       		    }   
	       	        			
	       	}
	    }
		
		/**
		 * Created while the activity is constructed on the main thread, so its messages run there
		 * and may show toasts and finish the screen. Both message 0 (stopped) and message 1 (timed
		 * out, after the toast) end in set_result_type(1,0).
		 */
		Handler newovertime_Handler = new Handler() {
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
	                }
	            }  
	      };   
	        
	      /**
	       * Waits for the answer to connect. It first posts 0 so the handler resets the call
	       * flags, then checks once per second for up to AYun_NewJSOvertime seconds while
	       * isnewsendjsexit is true. AYun_IsNewJsEasyedOK2E reports busy with message 1;
	       * AYun_IsRecvFirstOnly2E together with AYun_IsNewJsDealedOK2E opens the video screen
	       * with message 2.
	       */
	      private class thread_newsendjsovertime extends Thread {
	    	  	    	    		     
	              		public void run() {	       			
	              			int ment=myda.AYun_NewJSOvertime;
	              			    
	              				  // Message 0 clears, on the main thread, the same flags this loop
	              				  // waits on, including the two 2E flags checked below.
	              				  Message msg = new Message();  
		                 		  msg.what = 0;  
		                 		  newsendjsovertime_Handler.sendMessage(msg);	
		                 		  
	              					  while(ment>0 && isnewsendjsexit){                           		
	              				       if(myda.AYun_IsNewJsEasyedOK2E){
	              				    	  Message msg2 = new Message();  
	              		                  msg2.what = 1;  
	              		                  newsendjsovertime_Handler.sendMessage(msg2);	              		                 	                        		
	   	                              break;
	   	                           }else if(myda.AYun_IsRecvFirstOnly2E && myda.AYun_IsNewJsDealedOK2E){
	   	                        	  Message msg3 = new Message();  
		                              msg3.what = 2;  
		                              newsendjsovertime_Handler.sendMessage(msg3);	
		                              break;
	   	                           }	   	                     
	   	                           
	   	                           try{
	   	                        	   // Only the first pass, before any sleep, sends the command
	   	                        	   // 45 heartbeat with the community address fields. Entrance
	   	                        	   // and centre types also store the index in AYun_Local_RKJ
	   	                        	   // or AYun_Local_ZXJ; the Tene type sends nothing.
	   	                        	   if(ment == myda.AYun_NewJSOvertime){
	   		                        	    if(DeviceState_type_ID == myda.AYun_Local_TypeHost){
		   		                        		myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str,45,0,0,myda.AYun_Local_ComArea_Num,myda.AYun_Local_ComDD,myda.AYun_Local_ComTT,myda.AYun_Local_ComCC,myda.AYun_Local_ComFF,myda.AYun_Local_ComFJ,DeviceState_type_ID,IndexState_type_ID,myda.AYun_Local_GT);
		                        		  }else if(DeviceState_type_ID == myda.AYun_Local_TypeTene){		                        		  
		                        	      }else if(DeviceState_type_ID == myda.AYun_Local_TypeXQRKJ){
		                        	    	 myda.AYun_Local_RKJ = IndexState_type_ID;
		   					        	     myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str,45,0,0,myda.AYun_Local_ComArea_Num,myda.AYun_Local_ComDD,myda.AYun_Local_ComTT,myda.AYun_Local_ComCC,myda.AYun_Local_ComFF,myda.AYun_Local_ComFJ,DeviceState_type_ID,IndexState_type_ID,myda.AYun_Local_GT);
		                        	      }else if(DeviceState_type_ID == myda.AYun_Local_TypeCenter){
		                        	    	  myda.AYun_Local_ZXJ = IndexState_type_ID;
		                        	    	  myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str,45,0,0,myda.AYun_Local_ComArea_Num,myda.AYun_Local_ComDD,myda.AYun_Local_ComTT,myda.AYun_Local_ComCC,myda.AYun_Local_ComFF,myda.AYun_Local_ComFJ,DeviceState_type_ID,IndexState_type_ID,myda.AYun_Local_GT);
		                        	      }
	   	                        	   }	   	
	   	                           }catch(Exception e){
	   	                        	 e.printStackTrace();  
	   	                           }	 
	              					 
	              					  try{	              		           		  	
	              		          		sleep(1000);
	              		          		ment--;         		
	              	                       if(!isnewsendjsexit){	       	                        		
	              	                        	break;
	              	                       }else if(myda.AYun_IsNewJsEasyedOK2E){
		              				    	  Message msg2 = new Message();  
		              		                  msg2.what = 1;  
		              		                  newsendjsovertime_Handler.sendMessage(msg2);	              		                 	                        		
		   	                                  break;
		   	                           }else if(myda.AYun_IsRecvFirstOnly2E && myda.AYun_IsNewJsDealedOK2E){
		   	                        	  Message msg3 = new Message();  
			                              msg3.what = 2;  
			                              newsendjsovertime_Handler.sendMessage(msg3);	
			                              break;
		   	                           }	 
	              		          		
	              		          	 }catch(Exception e){  
	              		        	  e.printStackTrace();
	              		           }finally{
	              		        	  // Timeout report once ment reaches zero; with
	              		        	  // AYun_NewJSOvertime at 5, this is the pass right after the
	              		        	  // fifth sleep.
	              		        	  if(ment <= 0){
	              	                        	Message msg4 = new Message();  
	              		                 		msg4.what = 1;  
	              		                 		newsendjsovertime_Handler.sendMessage(msg4);
	              	                     } 
	              		         }	 		          		 	  
	              		    }   
	              			        			
	              	}
	      }
	      
	      /**
	       * Main-thread side of both threads. Message 0 shows the answering toast, sets the local
	       * type to 0 and FT, ComFT and MM to 9, and clears every receipt flag. Message 1 ends the
	       * wait loop and shows the busy/timeout toast. Message 2 opens the viewer and closes this
	       * screen.
	       */
	      Handler newsendjsovertime_Handler = new Handler() {
	            @Override  
	            public void handleMessage(Message msg) {  
	                switch (msg.what) {  
	                case 0:
	                	Toast.makeText(getApplicationContext(), "云对讲正在接听中，请稍等...", Toast.LENGTH_SHORT).show();	                	
	                	myda.AYun_Local_NN = 0;		                 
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
	                    // Clearing the video/audio instance first means the viewer opened next is
	                    // not held back by an earlier session.
	                    myda.AYun_VideoAudio_instance = null;
	                    
	                    Intent mIntent_ayunshowimage = new Intent(huaweiydj_js.this,ayunshowimage.class);
						mIntent_ayunshowimage.putExtra("h264.fileName",myda.getPathInStorageDirectory("test.h264"));
						startActivity(mIntent_ayunshowimage);	
						
                        // Same shutdown as set_result_type, except that no heartbeat is sent and
                        // the push sound is left as it is.
                        isnewovertime = true;
                     
                        myda.AcitvityW_huaweiydj_js = null;
                        myda.IsShowYundjCount = 0;		   
                        
                        finish();  
	                	break;	                  	                            
	                }
	            }  
	      };  	   
	   
	     /**
	      * BaseActivity callback; this screen takes no action when it is called.
	      */
	     @Override
			public void SuccessResult(Object reposense) {
			}
}
