package com.quavalia.aka.yun;

import android.os.Message;
import com.quavalia.aka.ayun_app;

public class Appinit
{
	/**
	 *	Global Context
	 */
	private ayun_app ayun_myda;
	
	/**
	 *	Socket Heart Package Thread Flag
	 */ 
	public boolean heartcomlisterread_socket = false;
	
	
	/**
	 * The Socket Cloud Service Thread Object About Heart Package.
	 * Counts the heart period down once a second and sends a heart package
	 * to the cloud server each time it reaches zero.
	 */
	 private class my_socket_cloudcomheart extends Thread
	 {
			@Override
			public void run()
			{
				// Loaded before the first send, so the first repeat comes one full default period
				// later.
				ayun_myda.AYun_Heart_Time = ayun_myda.AYun_Default_HeartTime_Int;
				// Send HEART Package
				ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str , 1 , 0 , 0 , ayun_myda.AYun_Local_ComArea_Num , ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,0,0,0);
				// Clearing this flag stops the loop within about one second.
				heartcomlisterread_socket = true;
				while(heartcomlisterread_socket)
				{
					try
					{
						sleep(1000L);
						ayun_myda.AYun_Heart_Time --;
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					finally
					{
						// Checked in finally so it runs even after an interrupted sleep; then the
						// counter was not decremented, so that tick is lost. The period is
						// reloaded before the send, so the next countdown starts right away.
						if(ayun_myda.AYun_Heart_Time == 0)
						{
							// A received heart reply switches to AYun_HeartTime_Int; otherwise the
							// default period is used again.
							if(ayun_myda.AYun_IsRecHeartCom)
								ayun_myda.AYun_Heart_Time = ayun_myda.AYun_HeartTime_Int;
							else
								ayun_myda.AYun_Heart_Time = ayun_myda.AYun_Default_HeartTime_Int;
							
							Message message = new Message();
							message.what = 1;
							CloudUdpLister_AYun_HeartBuf.sendMessage(message);
							
							// Send HEART Package
							ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str , 1 , 0 , 0 , ayun_myda.AYun_Local_ComArea_Num , ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,0,0,0);
						}
					}
				}
			}
	 }
	 
	 
	 /**
	  * The Socket Cloud Service Thread Object  
	  * 	Restarts the heart counter with the default period,
	  * 	notifies the handler and sends one heart package.
	  */
	 private class my_socket_cloudcomheart_dongzuo extends Thread
	 {
			@Override
			public void run()
			{
				// AYun_Heart_Time is shared with the periodic heart thread, so this pushes that
				// thread's next send a full default period away.
				ayun_myda.AYun_Heart_Time = ayun_myda.AYun_Default_HeartTime_Int;
				Message message = new Message();
				message.what = 1;
				CloudUdpLister_AYun_HeartBuf_DongZuo.sendMessage(message);
				// Send HEART Package
				ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str , 1 , 0 , 0 , ayun_myda.AYun_Local_ComArea_Num , ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,0,0,0);
			}
	 }
	 
	 
	 //Heart state display thread (sleep 500ms): alternates 1/2 while the heart is ok, else 3
	 private class my_socket_loadheart extends Thread
	 { 
			public void run()
			{
				int count = 0;
				ayun_myda.ayun_istrue = true ;
				ayun_myda.ayun_isheart_ok = false ;
				ayun_myda.ayun_isexitthread = false ;
				while(ayun_myda.ayun_istrue)
				{
					if(ayun_myda.ayun_isexitthread)
						break;
					else
					{
						try
						{
							sleep(500L);
							count++;
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
						finally
						{
							if(ayun_myda.ayun_isheart_ok)
							{
								Message message = new Message();
								// Parity flips every 500 ms, so while the heart is ok the display
								// alternates 1 and 2 about once a second.
								message.what = (count % 2 == 0) ? 1 : 2;
								CloudUdpLister_AYun_LoadHeart.sendMessage(message);
							}
							else
							{
								Message message = new Message();
								message.what = 3;
								CloudUdpLister_AYun_LoadHeart.sendMessage(message);
							}
						}
					    // Reset keeps count far below the int limit.
					    if(count == 99999999)
					        count = 0 ;				        
					}
				}
			}
	 }
		
	 
	 //Client 2/3/4G|WIFI State Thread (Sleep 4 S )
	 private class my_socket_iswifi_four_three_twoG_connect extends Thread
	 {
			@Override
			public void run()
			{
				ayun_myda.ayun_isnettrue = true ;
				while(ayun_myda.ayun_isnettrue)
				{
					try
					{
						sleep(4000L);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					ayun_myda.ayun_isnetok = netping() ;
					if(ayun_myda.ayun_isnetok)
					{
						// readudp_len is called only when the ping succeeds; message 1 means
						// connected, 2 not.
						UdpAudioBroad.getCommUtil( ayun_myda.AYun_Main_instance , ayun_myda).readudp_len();
						Message message = new Message();
						message.what = 1;
						CloudUdpLister_AYun_ConnectState.sendMessage(message);
					}
					else
					{
						Message message = new Message();
						message.what = 2;
						CloudUdpLister_AYun_ConnectState.sendMessage(message);
					}
				}
			}
	 }
	 
	 /**
	  * Connect To UDP Conversation 
	  */
	 private class thread_applyaudiodata extends Thread
	 {
			public void run()
			{
				int iCountTime = 0;
				// Request 163 is sent only while the audio hole is not yet open, followed by a 500
				// ms pause.
				if(!ayun_myda.AYun_IsAudioHoleOK)
				{	
					 ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str , 163 , 0 , 0 , ayun_myda.AYun_Local_Area_Num , ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM ,ayun_myda.AYun_Local_GT);
					 try
					 {
						 sleep(500L);
					 }
					 catch (Exception e)
					 {
					 }
				}
				ayun_myda.AYun_InitAudioUDPbuf() ;
				ayun_myda.AYun_UDP_AudioSocket_Working = true ;   
				// Cleared before the 165 requests so a stale true cannot end the wait below early.
				ayun_myda.AYun_IsRevingAudioData = false ; 
				// Request 165 is sent three times, spaced by AYun_UDPSendSleep_Time.
				ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str , 165 , 0 , 0 , ayun_myda.AYun_Local_Area_Num , ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM ,ayun_myda.AYun_Local_GT);
				
				try 
				{
					sleep(ayun_myda.AYun_UDPSendSleep_Time);
					ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str , 165 , 0 , 0 , ayun_myda.AYun_Local_Area_Num , ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM ,ayun_myda.AYun_Local_GT);
					sleep(ayun_myda.AYun_UDPSendSleep_Time);
					ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str , 165 , 0 , 0 , ayun_myda.AYun_Local_Area_Num , ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM ,ayun_myda.AYun_Local_GT);
				}
				catch (Exception e) 
				{
				}
				
				// Wait up to 7 seconds for audio data to arrive
				iCountTime = 7;
				// Waits about 7 s: message 0 as soon as data is seen, message 1 on timeout. An
				// interrupted sleep skips the decrement and lengthens the wait.
				while(iCountTime>0)
				{
					if( ! ayun_myda.AYun_IsRevingAudioData )
					{
						try
						{
							sleep(1000L);
							iCountTime --;
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						finally
						{
							if(iCountTime == 0)
							{
								Message message = new Message();
								message.what = 1;
								applyaudiodata_Handler.sendMessage(message);
							}
						}
					}
					else
					{
						Message message = new Message();
						message.what = 0;
						applyaudiodata_Handler.sendMessage(message);
						break;
					}
				}
			}//end of run
	}//end of thread_applyaudiodata
}
