package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;
import com.quavalia.aka.ayun_app;
import java.io.IOException;

/**
 * Turns numbered messages into heartbeats, burrow packets, ringing, page changes and hole threads,
 * all sharing state held in ayun_myda.
 */
public class Appinit {
       private Activity activity;
       private ayun_app ayun_myda;

	 	private ImageView ayun_ige_heart;
		private int xintiaoid;
		/**
		 * Each of these fields refers only to the most recently started thread of its kind.
		 * Starting a new one here does not stop an earlier one.
		 */
		thread_applyswitch t_applyswitch;
		thread_audiohole t_audiohole;
		thread_videohole t_videohole;
		
		/**
		 * Created with no Looper argument, so it runs on the looper of the thread that builds this
		 * object. Toast and startActivity calls below need that thread to be the UI thread. Every
		 * network send runs on its own new thread so it never blocks message handling.
		 */
		Handler	CloudUdpLister_AYun_ComBuf= new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Each send below goes out three times in a row, so the receiver must accept
				// duplicates. Values of what that have no case here are ignored.
				switch (msg.what) {
				case 1:
				{
					new Thread(){
					         public void run(){  
					// Heartbeat type 3 uses the AYun_Local_Com area values with the trailing
					// fields set to 0.
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,3, 0,0,ayun_myda.AYun_Local_ComArea_Num,ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,0,0,0);	 
					  } 	     }.start();
				}
				break;
				case 2:
				{
				
					 // The ring plays only during a host call. An IOException is printed and
					 // nothing else is retried.
					 if(ayun_myda.AYun_IsHostCallPhone)
					 try {
	                					ayun_myda.MediaPlayRing(activity.getApplicationContext(),1); 
										 } catch (IOException e) {
											e.printStackTrace(); 
									     }
				}
				break;
				case 3:
				{
				 if(ayun_myda.AYun_IsHostCallPhone){ 
					 new Thread() {
						         public void run() {
						ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44, 8,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
						ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44, 8,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
						ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44, 8,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
						 // The sleep runs after the three sends, so it delays only the end of this
						 // thread, not the packets.
						 try {
							                sleep(500);
						               } catch (InterruptedException e1) {
							             e1.printStackTrace();
						               }
						   }
					 }.start();
					 
					  // The image page is opened only if the page tracked as
					  // AYun_GLZXHJPage_instance was open. The switch thread below starts in both
					  // cases.
					  if(ayun_myda.AYun_GLZXHJPage_instance !=null)
					  { ayun_myda.AYun_GLZXHJPage_instance.finish(); ayun_myda.AYun_GLZXHJPage_instance=null;	 
											    ayun_myda.shutsound();    
						                        Intent intent = new Intent(activity, ayunshowimage.class);
						                        intent.putExtra("h264.fileName",ayun_app.getPathInStorageDirectory("test.h264"));
						                        activity.startActivity(intent);// 进入下一个界面
					  }
					  t_applyswitch = new thread_applyswitch();
				      t_applyswitch.start();
					 }
				 }
				break;
				case 4:
				{ 
					// GT 0 opens both the audio and the video hole. Any other GT starts only the
					// switch thread.
					if(ayun_myda.AYun_Local_GT==0){
	                	                  t_audiohole = new thread_audiohole();
					                      t_audiohole.start();
					                      t_videohole = new thread_videohole();
					                      t_videohole.start();
					}else{
						t_applyswitch = new thread_applyswitch();
						t_applyswitch.start();
					}
				}
				break;
				case 6:
				{
					 if(ayun_myda.AYun_IsHostCallPhone){
						 
					  new Thread() {
					         public void run() {
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44, 5,6, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,                ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44, 5,6, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44, 5,6, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
					
					// The flag is cleared on the background thread only after all three packets
					// are sent. Until then the handler thread still sees a host call in progress.
					ayun_myda.AYun_IsHostCallPhone=false;
					   }}.start();
				ayun_myda.shutsound();//关闭声音
				// Each finished page reference is set to null so that a later message 8 sees no
				// open call page and can open a new one.
				if(ayun_myda.AYun_VideoAudio_instance !=null) {ayun_myda.AYun_VideoAudio_instance.finish(); ayun_myda.AYun_VideoAudio_instance=null;}
				if(ayun_myda.AcitvityW_Newydj_js !=null)      {ayun_myda.AcitvityW_Newydj_js.finish(); ayun_myda.AcitvityW_Newydj_js=null;ayun_myda.AYun_IsNewJsYYTalkedOK=false; ayun_myda.IsShowYundjCount=0;}
				if(ayun_myda.AcitvityW_huaweiydj_js !=null)   {ayun_myda.AcitvityW_huaweiydj_js.finish(); ayun_myda.AcitvityW_huaweiydj_js=null;ayun_myda.AYun_IsNewJsYYTalkedOK=false; ayun_myda.IsShowYundjCount=0;}
				if(ayun_myda.AYun_HJ_instance !=null)         {ayun_myda.AYun_IsRecvFirstOnly2F=false; ayun_myda.AYun_HJ_instance.finish(); ayun_myda.AYun_HJ_instance=null;}
				 }
				// This check is separate from the host-call branch, so a message 6 also closes the
				// watch pages when only watching.
				if(ayun_myda.AYun_IsPhoneWatchHost)
				{ayun_myda.AYun_IsPhoneWatchHost=false;
				  if(ayun_myda.AYun_VideoAudio_instance !=null) {ayun_myda.AYun_VideoAudio_instance.finish(); ayun_myda.AYun_VideoAudio_instance=null;}
				  if(ayun_myda.AcitvityW_Newydj_js !=null)      {ayun_myda.AcitvityW_Newydj_js.finish(); ayun_myda.AcitvityW_Newydj_js=null;ayun_myda.AYun_IsNewJsYYTalkedOK=false; ayun_myda.IsShowYundjCount=0;}
				  if(ayun_myda.AcitvityW_huaweiydj_js !=null)   {ayun_myda.AcitvityW_huaweiydj_js.finish(); ayun_myda.AcitvityW_huaweiydj_js=null;ayun_myda.AYun_IsNewJsYYTalkedOK=false; ayun_myda.IsShowYundjCount=0;}
				  if(ayun_myda.AYun_JS_instance !=null)         {ayun_myda.AYun_JS_instance.finish(); ayun_myda.AYun_JS_instance=null;}
				 
				}
				}
				break;
				case 8:
				{
					ayun_myda.AYun_IsHostCallPhone=true;
					if(ayun_myda.AYun_IsHostCallPhone)
					{
						// A call page is opened only when no call page and neither intercom page
						// is open, so a repeated message 8 does not stack pages. The call flag
						// above is set either way.
						if(ayun_myda.AYun_HJ_instance ==null && ayun_myda.AcitvityW_Newydj_js ==null && ayun_myda.AcitvityW_huaweiydj_js==null) {
						new Thread() {
					         public void run() {
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,46, 0,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,                ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,46, 0,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,46, 0,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
					   }
						 }.start();	
						 
						 String string;
						 // Host type and any unmatched type use the same address: DD, TT and
						 // CC*100+FF joined by AYun_Gang_Str. For example, CC=3 and FF=2 give 302.
						 if(ayun_myda.AYun_Local_NN==ayun_myda.AYun_Local_TypeHost)
						 string = ayun_myda.AYun_Local_ComDD+  ayun_myda.AYun_Gang_Str + ayun_myda.AYun_Local_ComTT+    ayun_myda.AYun_Gang_Str +(ayun_myda.AYun_Local_ComCC*100+ayun_myda.AYun_Local_ComFF);
						             else  if(ayun_myda.AYun_Local_NN==ayun_myda.AYun_Local_TypeXQRKJ)
							          string = ayun_myda.AYun_Name_TypeXQRKJ+ayun_myda.AYun_Local_MM;
						     else if(ayun_myda.AYun_Local_NN==ayun_myda.AYun_Local_TypeCenter)
								  string = ayun_myda.AYun_Name_TypeCenter+ayun_myda.AYun_Local_MM;
						             else  string = ayun_myda.AYun_Local_ComDD+  ayun_myda.AYun_Gang_Str + ayun_myda.AYun_Local_ComTT+    ayun_myda.AYun_Gang_Str +(ayun_myda.AYun_Local_ComCC*100+ayun_myda.AYun_Local_ComFF);
						 //添加不同小区的小区名字
						         string =ayun_myda.AYun_APPSource_Name+ayun_myda.AYun_Local_ComArea_Name_Str+ ayun_myda.AYun_Gang_Str+ ayun_myda.AYun_Gang_Str+ ayun_myda.AYun_Gang_Str +string;
						 Intent intent = new Intent(activity, ayun_hjpage.class);
						 Bundle bundles = new Bundle();    // 存放数据
						 bundles.putString(ayun_myda.Bundle_HJ_addr, string); 
						 bundles.putInt(ayun_myda.Bundle_HJ_state, ayun_myda.Bundle_YunHJ_Stateindex);
						 intent.putExtra(ayun_myda.Bundle_HJ_extra, bundles);
						 activity.startActivityForResult(intent,ayun_myda.Bundle_YunHJ_Typeindex);//进入下一个界面
						}
					}
				}
				break;
				case 9:
				{
				    if(ayun_myda.AYun_IsHostCallPhone)
				    { Toast.makeText(activity.getApplicationContext(),"(呼叫)网络或设备忙状态.请重试! ", Toast.LENGTH_SHORT).show();
						  new Thread() {
					         public void run() {
					// This reject notice carries the AYun_EasyLocal_NN, _MM and _GT values instead
					// of the AYun_Local ones used by the other messages.
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,46, 6,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,                ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_EasyLocal_NN,ayun_myda.AYun_EasyLocal_MM,ayun_myda.AYun_EasyLocal_GT);	
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,46, 6,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_EasyLocal_NN,ayun_myda.AYun_EasyLocal_MM,ayun_myda.AYun_EasyLocal_GT);	
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,46, 6,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_EasyLocal_NN,ayun_myda.AYun_EasyLocal_MM,ayun_myda.AYun_EasyLocal_GT);	
					    ayun_myda.AYun_IsHostCallPhone=false;
					   }}.start();
				    
                  
				    }
					
					if(ayun_myda.AYun_IsPhoneWatchHost){
						 ( Toast.makeText(activity.getApplicationContext()," (监视)网络或设备忙状态.请重试! ", Toast.LENGTH_SHORT)).show();
					}
				}
				break;

				case 10:
				{
				    if(ayun_myda.AYun_IsHostCallPhone) //正在呼叫
				    {
						    if(ayun_myda.AYun_IsPhoneAudioTalk)//正在会话中
						    { if(!ayun_myda.AYun_IsRevingAudioData) //没有收到音频数据则清声音
				              {
						    ayun_myda.shutsound();
						    // Same choice as message 4: GT 0 uses the audio hole thread, and any
						    // other GT uses the switch thread instead.
						    if(ayun_myda.AYun_Local_GT==0){
	                	                  t_audiohole = new thread_audiohole();
					                      t_audiohole.start();
										}else{
			                    	  t_applyswitch = new thread_applyswitch();
			                	      t_applyswitch.start();
										}
				              }
						    }
						  if(ayun_myda.AYun_IsPhoneVideoTalk)
						    { if(!ayun_myda.AYun_IsRevingVideoData) //没有收到视频数据则重开视频打洞
				              {
				              	t_videohole = new thread_videohole();
		                    	t_videohole.start();
				              }
						    }
					}
				} 
				break;
				case 11:
				{
					// Message 11 only stops sound and changes no call state.
					ayun_myda.shutsound();
				}
				break;
				case 12:
				{
					// The heartbeat is marked good only while the heart image exists, xintiaoid is
					// 1 and the main window is showing. In any other state the message is ignored.
					if(ayun_ige_heart!=null && xintiaoid==1 && ayun_myda.AYun_Window_no == ayun_myda.AYun_Main){
						ayun_myda.ayun_isheart_ok=true;
					}
				}
				break;
				case 15:
				{
					
					  new Thread(){
					         public void run(){ 
					        	 // wait up to 7 seconds for video data; send the burrow packets once on the way
					        	 int length=7; 
					        	 // The loop counts down once per completed second and stops early
					        	 // as soon as video data arrives. An interrupted sleep goes to the
					        	 // catch, whose continue skips the decrement, so interruptions do
					        	 // not shorten the wait.
					        	 while(length>0 && !ayun_myda.AYun_IsRevingVideoData){ 
						         try { 
						         sleep(1000); 
						         // With length starting at 7, the first two seconds leave it at 6
						         // and 5 and skip ahead. The third second brings it to 4 and falls
						         // through to the send, so the burrow packets go out once, about 3
						         // seconds in. The loop can then wait up to 4 more seconds.
						         if(--length!=4) continue;
							     } catch (Exception e) {
						         e.printStackTrace();
						         continue;} 
						         
							   try {
						         ayun_myda.AYun_sendvideoburrow(
                                         ayun_myda.AYun_Local_Phone_Str, 
                                         180, 
                                         0, 0, 
                                         ayun_myda.AYun_Local_Area_Num, 
                                         ayun_myda.AYun_Local_DD,
                                         ayun_myda.AYun_Local_TT,
                                         ayun_myda.AYun_Local_CC,
                                         ayun_myda.AYun_Local_FF,
                                         ayun_myda.AYun_Local_FJ,
                                         ayun_myda.AYun_Local_NN, 
                                         ayun_myda.AYun_Local_MM,
                                         ayun_myda.AYun_Local_GT);
						            ayun_myda.AYun_sendvideoburrow(
						            		ayun_myda.AYun_Local_Phone_Str,180, 
	                                         0, 0, 
	                                         ayun_myda.AYun_Local_Area_Num, 
	                                         ayun_myda.AYun_Local_DD,
	                                         ayun_myda.AYun_Local_TT,
	                                         ayun_myda.AYun_Local_CC,
	                                         ayun_myda.AYun_Local_FF,
	                                         ayun_myda.AYun_Local_FJ,
	                                         ayun_myda.AYun_Local_NN,
	                                         ayun_myda.AYun_Local_MM,
	                                         ayun_myda.AYun_Local_GT);
						            ayun_myda.AYun_sendvideoburrow(
	                                         ayun_myda.AYun_Local_Phone_Str,180, 
	                                         0, 0, 
	                                         ayun_myda.AYun_Local_Area_Num, 
	                                         ayun_myda.AYun_Local_DD,
	                                         ayun_myda.AYun_Local_TT,
	                                         ayun_myda.AYun_Local_CC,
	                                         ayun_myda.AYun_Local_FF,
	                                         ayun_myda.AYun_Local_FJ,
	                                         ayun_myda.AYun_Local_NN,
	                                         ayun_myda.AYun_Local_MM,
	                                         ayun_myda.AYun_Local_GT);
						              
						        } catch (Exception e) { }
								 } 
								 }   
							   } .start();
					 
				}
				break;
				case 16:
				{
					
    new Thread(){  
        public void run(){  //run在线程里运行
              
        ayun_myda.AYun_sendaudioburrow(
		                                    ayun_myda.AYun_Local_Phone_Str, 
		                                    180, 
		                                    0, 0, 
		                                    ayun_myda.AYun_Local_Area_Num, 
		                                    ayun_myda.AYun_Local_DD,
		                                    ayun_myda.AYun_Local_TT,
		                                    ayun_myda.AYun_Local_CC,
		                                    ayun_myda.AYun_Local_FF,
		                                    ayun_myda.AYun_Local_FJ,
		                                    ayun_myda.AYun_Local_NN, 
		                                    ayun_myda.AYun_Local_MM,
		                                    ayun_myda.AYun_Local_GT);
        ayun_myda.AYun_sendaudioburrow(
                                            ayun_myda.AYun_Local_Phone_Str, 
                                            180, 
                                            0, 0, 
                                            ayun_myda.AYun_Local_Area_Num, 
                                            ayun_myda.AYun_Local_DD,
                                            ayun_myda.AYun_Local_TT,
                                            ayun_myda.AYun_Local_CC,
                                            ayun_myda.AYun_Local_FF,
                                            ayun_myda.AYun_Local_FJ,
                                            ayun_myda.AYun_Local_NN, 
                                            ayun_myda.AYun_Local_MM,
                                            ayun_myda.AYun_Local_GT);
        ayun_myda.AYun_sendaudioburrow(
                                            ayun_myda.AYun_Local_Phone_Str, 
                                            180, 
                                            0, 0, 
                                            ayun_myda.AYun_Local_Area_Num, 
                                            ayun_myda.AYun_Local_DD,
                                            ayun_myda.AYun_Local_TT,
                                            ayun_myda.AYun_Local_CC,
                                            ayun_myda.AYun_Local_FF,
                                            ayun_myda.AYun_Local_FJ,
                                            ayun_myda.AYun_Local_NN, 
                                            ayun_myda.AYun_Local_MM,
                                            ayun_myda.AYun_Local_GT);
	   }  
     }.start();
					
				}
				break;
				}
			}
			};
}
