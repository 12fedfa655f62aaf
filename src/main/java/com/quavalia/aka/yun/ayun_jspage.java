/*
 * Runs a countdown page that waits for a session to come up, shows an address and an animation,
 * and returns a numeric state to the activity that started it. onCreate registers the page in the
 * shared application object, reads its parameters from the launch bundle and starts a worker
 * thread that ticks once a second. The worker thread reads flags on the application object and
 * posts numbered messages to a handler on the main thread, which changes the views or ends the
 * page. set_result_type is the single exit path: it sets isjsexit so the worker stops, clears the
 * registration and finishes with the chosen state.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;

public class ayun_jspage extends Activity
{
	 private String Tag_ayunjspage="ayun_jspage";
	 /**
	  * Shared application object; the worker thread polls its flags and the page registers itself
	  * in it as AYun_JS_instance.
	  */
	 ayun_app ayun_myda;
	  private ImageView mImageView_js;
	  private AnimationDrawable mAnimation_js;
	  
	  ImageView ayun_ige_ath;
	  TextView ayun_tv_setaddr;
	  /**
	   * Panel that starts invisible and is shown by handler message 2 or 3.
	   */
	  RelativeLayout ayun_rl_setath;
	 //===================================================================  
	  String Addr_name_str;
	  int State_type_ID;
	  /**
	   * Selects which heartbeat branch the worker sends on its first pass; the other two values
	   * also come from the launch bundle.
	   */
	  int DeviceState_type_ID;
	  int IndexState_type_ID;
	//======================================================================	  
	  private boolean isjsexit=false;
	  
	  
	    /**
	     * The first back press is consumed, so the page can only be left through the click
	     * listener or a handler outcome; key repeats still reach the default handling.
	     */
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event)
	    {
	        if(keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0)
	        {
	            return true;
	        }
	        return super.onKeyDown(keyCode, event);
	    }
		 thread_jsovertime t_jsovertime;
		 /**
		  * Counts down AYun_JSOvertime one-second ticks and reports the outcome through
		  * jsovertime_Handler, because it must not touch views from its own thread.
		  */
		 private class thread_jsovertime extends Thread
		 {
			 @Override
			public void run()
			 {
				 // Seconds left. If AYun_JSOvertime is zero or negative the loop never runs, so no
				 // message is posted and the page waits for a click.
				 int num_count=ayun_myda.AYun_JSOvertime;
				 while(num_count>0)
				 {
					 // Checked before sleeping as well as after it, so an outcome that is already
					 // set is reported without a one-second delay.
					 if(ayun_myda.AYun_IsAudioHoleOK)
					 {
						 Message msg = new Message();
					   	 msg.what = 0;
					   	 jsovertime_Handler.sendMessage(msg);
					   	 return;
					 }
					 // Ends the thread without posting when the page has already returned a result
					 // or has been unregistered.
					 if(isjsexit||ayun_myda.AYun_JS_instance==null)
					 {
						    return;
					 }
					 // Message 3 requires all three receive flags together; any one of them alone
					 // lets the countdown continue.
					 if(ayun_myda.AYun_IsRecvFirstOnly2E&&ayun_myda.AYun_UDPComRecvVideoOnlyA7&&ayun_myda.AYun_IsRecvFirstOnlyB1)
					 {
					    Message msg = new Message();
					    msg.what = 3;
						    jsovertime_Handler.sendMessage(msg);
					    return;
					 }
					 try 
					 {
				         // True only on the first pass, before any decrement, so the code-45
				         // heartbeat is sent once per page.
				         if(num_count==ayun_myda.AYun_JSOvertime)
						 {
									if(DeviceState_type_ID==ayun_myda.AYun_Local_TypeHost)
									{
								      	  ayun_myda.AYun_UDP_AudioLen=0;
								      	  ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
								 					45, 0, 0, ayun_myda.AYun_Local_ComArea_Num,
								 					ayun_myda.AYun_Local_ComDD, ayun_myda.AYun_Local_ComTT, ayun_myda.AYun_Local_ComCC, ayun_myda.AYun_Local_ComFF, ayun_myda.AYun_Local_ComFJ, DeviceState_type_ID, IndexState_type_ID,ayun_myda.AYun_Local_GT);
									}
									else
									if(DeviceState_type_ID==ayun_myda.AYun_Local_TypeTene)
									{
								      	  // This device type only resets the audio length and
								      	  // sends no heartbeat.
								      	  ayun_myda.AYun_UDP_AudioLen=0;
									}
									else
									if(DeviceState_type_ID==ayun_myda.AYun_Local_TypeXQRKJ)
									{
								      	  ayun_myda.AYun_UDP_AudioLen=0;
								      	  // Stores the index in the shared object before sending,
								      	  // so other code reading AYun_Local_RKJ sees this page's
								      	  // target.
								      	  ayun_myda.AYun_Local_RKJ=IndexState_type_ID;
									      ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 45, 0, 0, ayun_myda.AYun_Local_ComArea_Num,
									      ayun_myda.AYun_Local_ComDD, ayun_myda.AYun_Local_ComTT, ayun_myda.AYun_Local_ComCC, ayun_myda.AYun_Local_ComFF, ayun_myda.AYun_Local_ComFJ, DeviceState_type_ID, IndexState_type_ID,ayun_myda.AYun_Local_GT);
									}
									else
									if(DeviceState_type_ID==ayun_myda.AYun_Local_TypeCenter)
								    {
							      	  ayun_myda.AYun_UDP_AudioLen=0;
							      	  // Same as the branch above, but the index goes into
							      	  // AYun_Local_ZXJ.
							      	  ayun_myda.AYun_Local_ZXJ=IndexState_type_ID;
								      ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 45, 0, 0, ayun_myda.AYun_Local_ComArea_Num,
								      ayun_myda.AYun_Local_ComDD, ayun_myda.AYun_Local_ComTT, ayun_myda.AYun_Local_ComCC, ayun_myda.AYun_Local_ComFF, ayun_myda.AYun_Local_ComFJ, DeviceState_type_ID, IndexState_type_ID,ayun_myda.AYun_Local_GT);
								    }
				        }
					 }
					 catch(Exception e)
					 {
						 e.printStackTrace();
					 }
					 // Set on every path where the try block already reported or stopped, so the
					 // finally block adds no timeout message.
					 boolean tick_done=false;
					 try 
					 {
							 // If sleep is interrupted the catch runs before the decrement, so
							 // that pass repeats the same count.
							 sleep(1000);
							 num_count--;
							// With AYun_JSOvertime = 30 the first tick leaves 29, which equals 30
							// - 1, so message 2 shows the panel about one second after start.
							if(num_count==ayun_myda.AYun_JSOvertime-1)
							{
							    Message msg = new Message();
							    msg.what = 2;
							    jsovertime_Handler.sendMessage(msg);
							}
							 if(ayun_myda.AYun_IsAudioHoleOK)
						     {
								 Message msg = new Message();
							   	 msg.what = 0;
							   	 jsovertime_Handler.sendMessage(msg);
							   	 tick_done=true;
							   	 return;
							 }
							 if(isjsexit||ayun_myda.AYun_JS_instance==null)
							 {
								 tick_done=true;
								 return;
							 }
							 if(ayun_myda.AYun_IsRecvFirstOnly2E&&ayun_myda.AYun_UDPComRecvVideoOnlyA7&&ayun_myda.AYun_IsRecvFirstOnlyB1)
							 {
							    Message msg = new Message();
							    msg.what = 3;
							    jsovertime_Handler.sendMessage(msg);
							    tick_done=true;
							    return;
							 }
					    } 
					 catch (Exception e)
					    {
							   e.printStackTrace();
						} finally
						{
							//倒计时结束时的处理，这里的return会结束线程
							if(num_count==0&&!tick_done&&!isjsexit)
							{
								// The finally block runs after every pass, but on the last tick it
								// posts nothing when the try already reported an outcome or the
								// page has returned a result. Without the 2E flag, message 1
								// ends the page as a timeout; the loop then stops because
								// num_count is 0.
								if(ayun_myda.AYun_IsRecvFirstOnly2E)
								{
									  Message msg = new Message();
									    msg.what = 2;
									    jsovertime_Handler.sendMessage(msg);
										  return;
									    
								}
								else
								{
									  Message msg = new Message();
									    msg.what = 1;
									    jsovertime_Handler.sendMessage(msg);
								}
								
							}
						}
					 }
			     }
		 };


				 
		    /**
		     * Created on the main thread during construction, so handleMessage runs there and may
		     * touch views and finish the page.
		     */
		    Handler jsovertime_Handler = new Handler() 
		    {
		        @Override
		        public void handleMessage(Message msg)
		        {
		          switch (msg.what) 
		          {
		            // Reported state 2.
		            case 0:
		            //正常的流程是在这里
		            	  set_result_type(2,0);
		                   break;
		            case 1:
		            	// Timeout path: reported state 1, then the other tracked pages are closed
		            	// too.
		            	Toast.makeText(getApplicationContext(), "监视超时!", Toast.LENGTH_SHORT).show();
		            	 set_result_type(1,0);
		            	 shutok();
		                   break;
		            case 2:
		            	// Only reveals the panel; the page stays open.
		            	ayun_rl_setath.setVisibility(RelativeLayout.VISIBLE);
		                   break;  
		            case 3:
		            	// Reveals the panel and also returns state 2, which finishes the page.
		            	ayun_rl_setath.setVisibility(RelativeLayout.VISIBLE);
		            	 set_result_type(2,0);
		                   break;  
		            }
		        }
		    };
	    
	  	//主动关闭
		private void yun_ath()
		 {
			 // Sends the code-44 heartbeat three times on a new thread, using the non-Com address
			 // fields; the Tene type sends nothing.
			 Thread thread = new Thread()
			 {
				 public void run()
				 {
					 if(DeviceState_type_ID==ayun_myda.AYun_Local_TypeHost)
					  {
						  ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 3, 3, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID,ayun_myda.AYun_Local_GT);
						  ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 3, 3, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID,ayun_myda.AYun_Local_GT);
						  ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 3, 3, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID,ayun_myda.AYun_Local_GT);
					  }
					  else
					  if(DeviceState_type_ID==ayun_myda.AYun_Local_TypeTene)
					  {
				   	
					  }
					  else
					  if(DeviceState_type_ID==ayun_myda.AYun_Local_TypeXQRKJ)
					  {
					    	 ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 3, 3, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID,ayun_myda.AYun_Local_GT);
						      ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 3, 3, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID,ayun_myda.AYun_Local_GT);
						      ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 3, 3, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID,ayun_myda.AYun_Local_GT);//门口机
					  }
					  else
					  if(DeviceState_type_ID==ayun_myda.AYun_Local_TypeCenter)
					  {
						   	 ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 3, 3, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID,ayun_myda.AYun_Local_GT);
						      ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 3, 3, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID,ayun_myda.AYun_Local_GT);
						      ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 3, 3, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, DeviceState_type_ID, IndexState_type_ID,ayun_myda.AYun_Local_GT);//中心机
					  }
				  }
		 };
		  thread.start();
		 }

		 /**
		  * Only the first argument goes into the result bundle, under Bundle_JS_state and wrapped
		  * in Bundle_JS_extra.
		  */
		 private void set_result_type(int state_type,int devicestate_type)
		 {
			 	 // Set first, so the worker thread stops at its next check instead of posting
			 	 // another outcome.
			 	 isjsexit=true;
				Intent data=new Intent();
				//这里动作很简单后续的处理就是返回结果就可以
				Bundle b = new Bundle();
			  	//返回键值的选择
				b.putInt(ayun_myda.Bundle_JS_state, state_type);
				data.putExtra(ayun_myda.Bundle_JS_extra, b);
				// The caller gets the fixed result code Bundle_YunJS_Stateindex; state_type inside
				// the bundle tells the outcomes apart.
				setResult(ayun_myda.Bundle_YunJS_Stateindex, data);
				// Cleared before finish so the worker's null check also stops it.
				ayun_myda.AYun_JS_instance=null;
				finish();
		 }
		 /**
		  * Finishes up to two other activities held in the shared object, clearing each reference
		  * and resetting IsShowYundjCount to 0.
		  */
		 private void  shutok()
		 {
		    if(ayun_myda.AcitvityW_Newydj_js!=null)
		   {
		 	  ayun_myda.AcitvityW_Newydj_js.finish();
		 	  ayun_myda.AcitvityW_Newydj_js=null;
		 	  ayun_myda.IsShowYundjCount=0;
		   }
		    if(ayun_myda.AcitvityW_huaweiydj_js!=null)
		   {
		 	  ayun_myda.AcitvityW_huaweiydj_js.finish();
		 	  ayun_myda.AcitvityW_huaweiydj_js=null;
		 	  ayun_myda.IsShowYundjCount=0;
		   }
		 }
	  /**
	   * The view lookups must come after setContentView, and the worker must start after the
	   * bundle values are read, because its first pass sends them.
	   */
	  @Override
	  protected void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
	        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	 
	    this.setContentView(R.layout.ayun_jspage);
	    ayun_myda = (ayun_app) this.getApplication();
	    // Replaces any earlier registration with this page; the worker treats a null value here as
	    // a request to stop.
	    ayun_myda.AYun_JS_instance=null;
	    ayun_myda.AYun_JS_instance = this;
	    isjsexit=false;

	    mImageView_js = (ImageView) this.findViewById(R.id.ayun_jspageayun_img_hr);
	    ayun_ige_ath = (ImageView) this.findViewById(R.id.ayun_jspageayun_ige_ath);
	    ayun_tv_setaddr=(TextView)this.findViewById(R.id.ayun_jspageayun_tv_setaddr);
	    ayun_rl_setath=(RelativeLayout)this.findViewById(R.id.ayun_jspageayun_rl_setath);
	    // The view's background must be an AnimationDrawable or this cast throws; start is posted
	    // so it runs once the view is attached.
	    mAnimation_js = (AnimationDrawable) mImageView_js.getBackground();
	    mImageView_js.post(new Runnable()
	    {
	      @Override
	      public void run()
	      {
	        mAnimation_js.start();
	      }
	    });
	    ayun_ige_ath.setOnClickListener(ayun_jspage_ath_onclick); 
	    ayun_rl_setath.setVisibility(RelativeLayout.INVISIBLE);
		Intent it=this.getIntent();	
		// A launch intent without this bundle makes pack null, and the next line then throws a
		// NullPointerException.
		Bundle pack = it.getBundleExtra(ayun_myda.Bundle_JS_extra);
		Addr_name_str=pack.getString(ayun_myda.Bundle_JS_addr);
		State_type_ID=pack.getInt(ayun_myda.Bundle_JS_state);
		DeviceState_type_ID=pack.getInt(ayun_myda.Bundle_JS_devicestate);
		IndexState_type_ID=pack.getInt(ayun_myda.Bundle_JS_indexstate);
	    ayun_tv_setaddr.setText(Addr_name_str);
	    //通时开启布控超时的线程
	    t_jsovertime=new thread_jsovertime();
	    t_jsovertime.start();
	  }
	  
	  /**
	   * A tap on the image returns state 1 and closes the other tracked pages, the same as a
	   * timeout but without the toast.
	   */
	  private View.OnClickListener ayun_jspage_ath_onclick = new View.OnClickListener() 
	  {
			public void onClick(View v)
			{
			     //返回键值的选择
				set_result_type(1,0);
				shutok();
		}
	  };
	  
	  
}
