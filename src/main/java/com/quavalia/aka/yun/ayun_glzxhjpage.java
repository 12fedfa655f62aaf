/*
 * Shows a call screen with an address line and a running animation, and returns the user's choice
 * to the activity that started it. Both buttons and a background countdown thread end in
 * set_result_type, which stores the result, clears the page reference kept on the app object and
 * finishes. The buttons, the thread and onDestroy coordinate through the volatile exit flag and
 * that shared reference. The thread changes views only by posting messages to the handler on the
 * main thread. onCreate must run first, since it reads the launch bundle and starts the thread.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;

public class ayun_glzxhjpage extends Activity {
	private AnimationDrawable mAnimation_hr;
	private ImageView mImageView_hr;
	ImageView ayun_ige_ath;
	ImageView ayun_ige_ata;
	ayun_app ayun_myda;
	String Addr_name_str;
	int State_type_ID;
	int DeviceState_type_ID;
	int IndexState_type_ID;
	/**
	 * Written on the main thread and read by the countdown thread; volatile so the thread sees an
	 * exit at its next check.
	 */
	private volatile boolean isglzxhjexit = false;
	TextView ayun_tv_setaddr;
	RelativeLayout ayun_rl_setath;

	thread_glzxhjovertime t_glzxhjovertime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is swallowed, so the page cannot be left without a result; key
		// repeats still reach the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	  
	/**
	 * Runs on the main thread. what 1 is the timeout path and ends with state 1 without sending
	 * the cancel message, what 2 reveals the layout hidden in onCreate, and what 0 accepts.
	 */
	Handler glzxhjovertime_Handler = new Handler() {
		public void handleMessage(Message msg) {
			{
				switch (msg.what) {
				case 0:{
					set_result_type(2,0);////立即接警
					break;
				}
				case 1:{
					Toast.makeText(getApplicationContext(), "呼叫超时!",Toast.LENGTH_SHORT).show();
					set_result_type(1,0);////取消接警(超时)
					break;
				}
				case 2:{
					ayun_rl_setath.setVisibility(View.VISIBLE);
					break;
				}
				}
			}
		}
	};

	/**
	 * Cancel button: state 1 with State_type 1, so set_result_type also sends the cancel message.
	 */
	private OnClickListener ayun_hjpage_ath_onclick = new OnClickListener() {
		public void onClick(View v) {
			set_result_type(1,1);////取消接警
		}
	};

	private OnClickListener ayun_hjpage_ata_onclick = new OnClickListener() {
		public void onClick(View v) {
			set_result_type(2,0);////立即接警
		}
	};

	/**
	 * Counts down one second per pass from AYun_GLZXHJOvertime. For example, with 30: the first
	 * pass sees 30 and sends the code 29 heartbeat three times if the device type is the center
	 * type. After the first sleep the count is 29, which shows the layout. After the thirtieth
	 * sleep the count is 0, the finally block posts the timeout and the loop ends. A start value
	 * of 0 or less skips the loop, so no timeout is posted.
	 */
	private class thread_glzxhjovertime extends Thread {
		public void run() {
			int aayun_overtime = ayun_myda.AYun_GLZXHJOvertime;///////////////////接警响应超时重呼
			Message ayun_messa;
			while((aayun_overtime>0)&&(isglzxhjexit==false)&&(ayun_myda.AYun_GLZXHJPage_instance!=null)) 
			{
				// If the flag is already set before a sleep, the layout is shown and the thread
				// returns outside the try, so the finally block does not run.
				if(ayun_myda.AYun_IsRecvFirstOnly2E==false)
				{
				  try {			
						// The count equals the start value only on the first pass, so these sends
						// happen once per page.
						if((aayun_overtime == ayun_myda.AYun_GLZXHJOvertime)&&(DeviceState_type_ID==ayun_myda.AYun_Local_TypeCenter))  
						 {
							// Stores the index on the app object before it is sent.
							ayun_myda.AYun_Local_ZXJ = IndexState_type_ID;
							ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,29,0,0,ayun_myda.AYun_Local_ComArea_Num,ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,
						                                   ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,DeviceState_type_ID,IndexState_type_ID,ayun_myda.AYun_Local_GT);  ////准备执行接警
							ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,29,0,0,ayun_myda.AYun_Local_ComArea_Num,ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,
							                               ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,DeviceState_type_ID,IndexState_type_ID,ayun_myda.AYun_Local_GT);  ////准备执行接警
							ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,29,0,0,ayun_myda.AYun_Local_ComArea_Num,ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,
							                               ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,DeviceState_type_ID,IndexState_type_ID,ayun_myda.AYun_Local_GT);  ////准备执行接警
						 }
				  } catch (Exception ee) { 
					  ee.printStackTrace();
				  }
				}
				else
				{
					ayun_messa = new Message();
					ayun_messa.what = 2;
					glzxhjovertime_Handler.sendMessage(ayun_messa);
					return;
				}
		    	
				  try
					 {
				          sleep(1000);	
				          aayun_overtime--;
				          
				          if(aayun_overtime==(ayun_myda.AYun_GLZXHJOvertime-1)){
				        	  ayun_messa = new Message();	
					          ayun_messa.what = 2;
					          glzxhjovertime_Handler.sendMessage(ayun_messa);
				          }
				          
				          // set_result_type or onDestroy may have run during the sleep; stopping
				          // here keeps a finished page from being reported again.
				          if((isglzxhjexit==true)||(ayun_myda.AYun_GLZXHJPage_instance==null)) 
				          {
				        	  return;
				          }
				          if(ayun_myda.AYun_IsRecvFirstOnly2E==true)
					      {
					         ayun_messa = new Message();
					         ayun_messa.what = 2;
					         glzxhjovertime_Handler.sendMessage(ayun_messa);
					         return;
					      }
					}  
                     catch (Exception e)
                     { 
	                   e.printStackTrace();
                     } 
                     finally
					 {
                    	 // timeout reached: report it unless the call was already answered
	                   if((aayun_overtime==0)&&(isglzxhjexit==false)&&(ayun_myda.AYun_GLZXHJPage_instance!=null))
			           {
			        	  // The finally block runs after every pass, including the early returns
			        	  // above. Once the count hits 0, a timeout is reported unless the page
			        	  // has already exited or the first-only flag was set.
			        	  if(ayun_myda.AYun_IsRecvFirstOnly2E==true) return;
			        	  
			        	  ayun_messa = new Message();
			        	  ayun_messa.what = 1;
			        	  glzxhjovertime_Handler.sendMessage(ayun_messa);
			           }
					 }							 
			    }	
		 }
	} 
	
	/**
	 * Sends the code 44 cancel message three times on a new thread, so the main thread, which
	 * calls this from set_result_type, does not wait on the sends.
	 */
	private void yun_ath(){		
		Thread AYunSendywThread = new Thread(){
			public void run() {
				ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44,3,3,ayun_myda.AYun_Local_ComArea_Num,ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT); ////取消执行接警
				ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44,3,3,ayun_myda.AYun_Local_ComArea_Num,ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT); ////取消执行接警
				ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44,3,3,ayun_myda.AYun_Local_ComArea_Num,ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT); ////取消执行接警
			}
		};	
		AYunSendywThread.start(); 	
	}
	
	private void set_result_type(int state,int State_type){
		// Set before finish so the countdown thread stops at its next check instead of posting a
		// timeout.
		isglzxhjexit = true;
		Intent ayun_intent = new Intent();
		Bundle ayun_bundle = new Bundle();
		ayun_bundle.putInt(ayun_myda.Bundle_GLZXHJPage_state, state);
		ayun_intent.putExtra(ayun_myda.Bundle_GLZXHJPage_extra,
				ayun_bundle);
		// The caller reads state from the bundle under Bundle_GLZXHJPage_state; 2 comes from the
		// accept paths, 1 from cancel or timeout.
		setResult(ayun_myda.Bundle_YunGLZXHJ_Stateindex, ayun_intent);
		// Cleared so the thread's loop and checks see the page as gone.
		ayun_myda.AYun_GLZXHJPage_instance=null;
		if(ayun_myda.AYun_IsHostCallPhone == true)
		ayun_myda.shutsound();
		// Only the cancel button passes 1; a timeout finishes without the cancel message.
		if(State_type == 1) yun_ath();
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ayun_glzxhjpage);
		ayun_myda = (ayun_app) getApplication();
		ayun_myda.AYun_GLZXHJPage_instance=null;
		ayun_myda.AYun_GLZXHJPage_instance = this;
		isglzxhjexit = false;
		mImageView_hr = (ImageView) findViewById(R.id.ayun_glzxhjpageayun_img_hr);
		ayun_ige_ath = (ImageView) findViewById(R.id.ayun_glzxhjpageayun_ige_ath);
		ayun_ige_ata = (ImageView) findViewById(R.id.ayun_glzxhjpageayun_ige_ata);
		ayun_tv_setaddr = (TextView) findViewById(R.id.ayun_glzxhjpageayun_tv_setaddr);
		ayun_rl_setath = (RelativeLayout) findViewById(R.id.ayun_glzxhjpageayun_rl_setath);

		mAnimation_hr = (AnimationDrawable) mImageView_hr.getBackground();
		// Started from a posted runnable because an AnimationDrawable may not run before its view
		// is attached to the window.
		mImageView_hr.post(new Runnable() {
			public void run() {
				mAnimation_hr.start();
			}
		});
		ayun_ige_ath.setOnClickListener(ayun_hjpage_ath_onclick);
		ayun_ige_ata.setOnClickListener(ayun_hjpage_ata_onclick);

		// Stays hidden until the thread posts what 2, either after the first second or once the
		// flag is set.
		ayun_rl_setath.setVisibility(View.GONE);

		// The launch intent must carry this bundle; without it the reads below throw.
		Bundle ayun_bundle = getIntent().getBundleExtra(
				ayun_myda.Bundle_GLZXHJPage_extra);
		Addr_name_str = ayun_bundle.getString(ayun_myda.Bundle_GLZXHJPage_addr);
		State_type_ID = ayun_bundle.getInt(ayun_myda.Bundle_GLZXHJPage_state);
		DeviceState_type_ID = ayun_bundle.getInt(ayun_myda.Bundle_GLZXHJPage_devicestate);
		IndexState_type_ID = ayun_bundle.getInt(ayun_myda.Bundle_GLZXHJPage_indexstate);
		
		ayun_tv_setaddr.setText(Addr_name_str);

		
		// Started last so that DeviceState_type_ID and IndexState_type_ID, which the thread reads,
		// are already set.
		t_glzxhjovertime = new thread_glzxhjovertime();
		t_glzxhjovertime.start();/////////////////////接警响应超时重呼
	}

	@Override
	protected void onDestroy() {
		// Drops pending messages so a queued timeout cannot call set_result_type and finish after
		// the page is destroyed; the flag makes the thread stop at its next check.
		isglzxhjexit = true;
		glzxhjovertime_Handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
