/*
 * Connects an Android intercom client to cloud and local UDP channels and drives its call setup.
 * init stores the activity and the shared ayun_app, resets its call flags and buffers and, when
 * isyunopen is 1, starts listener threads for a command channel, an audio channel and a video
 * channel, along with heart, heart-icon and network-check threads. The listeners validate 18-byte
 * packets by their head bytes and an additive checksum, compare the addressed location fields with
 * the configured ones, copy matching fields into ayun_app and post message codes to Handlers.
 * Those Handlers open or close call windows and start worker threads. Each worker calls the
 * ayun_app send methods a few times, polls flags that the listeners set for up to 7 or 10 seconds,
 * and reports 0 for success or 1 for timeout to another Handler. Nearly all state is shared
 * through ayun_app fields, so the order in which a thread clears a flag, sends and then polls
 * matters.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;
import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import android.content.Intent;
import android.os.Bundle;
import java.io.IOException;
import android.view.View;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import com.quavalia.a7_user.video_data;

/**
 * Every Handler field here is built with the no-argument Handler constructor. That constructor
 * binds the Handler to the Looper of the constructing thread and throws when that thread has none,
 * so an instance must be created on a Looper thread such as the main thread. Posts from the
 * listener and worker threads then run on that thread.
 */
public class Appinit{
    private static String Tag_APPInit="Appinit...ayunshowimage...";
    /**
     * Shared application object set by init; the listeners, handlers and worker threads coordinate
     * through its flags, location fields and buffers, and all of them fail with a null reference
     * if init has not run.
     */
    private ayun_app ayun_myda;
    /**
     * Set by init; used as the Context for toasts and as the source of the startActivity and
     * startActivityForResult calls.
     */
    private Activity activity;
    private String Tag_Appinit="Appinit...ayunshowimage...";
    ////////////////////////////////////////////////////
    //音视频控件
    //udp监听
    public boolean udpaudiolisterread_socket = false;
    /**
     * Loop flags for the listener and heart threads. Each listener sets its own flag true when it
     * starts. The close and restart methods set the audio, video and cloud flags false so the loop
     * stops after its current read, and init resets all four to false.
     */
    public boolean udpvideolisterread_socket = false;
    public boolean cloudcomlisterread_socket = false;
    public boolean heartcomlisterread_socket = false;
    ////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////
    //视频变量
    public int AYun_video_maxsize=1024*100;//视频缓存区最多保存100K
    public int AYun_video_datasize=0;//视频数据的真实长度
    public byte[] AYun_video_databuf=new byte[AYun_video_maxsize];//视频缓存区

    /**
     * Latest listener and one-shot heart threads. The audio and video listener loops also require
     * these fields to still point at themselves, so assigning a new thread ends the old loop after
     * its current read. The connect-state handler checks cloudcomlister.isAlive before it replaces
     * that thread.
     */
    my_socket_udpaudiolister udpaudiolister;
    my_socket_udpvideolister udpvideolister;
    my_socket_cloudcomlister cloudcomlister;
    my_socket_cloudcomheart_dongzuo cloudcomheart_dongzuo;

    /**
     * Target of thread_applyvideodata's results: 0 when video data started arriving, 1 after seven
     * seconds without it. The handler reads the code and takes no further step.
     */
    Handler applyvideodata_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
        }
    };

    /**
     * Receives thread_applyaudiodata's results: 0 once audio data is flowing, 1 after seven
     * seconds without it.
     */
    Handler applyaudiodata_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                // Audio is flowing. In watch mode the AYun_JS_instance window is finished first
                // and then video setup starts, so video is requested only after audio has been
                // confirmed.
                case 0:
                    if (ayun_myda.AYun_IsPhoneWatchHost == true) {
                        if (ayun_myda.AYun_JS_instance != null) {
                            ayun_myda.AYun_JS_instance.finish();
                            ayun_myda.AYun_JS_instance = null;
                        }
                        // thread_applyvideodata clears AYun_IsRevingVideoData, asks for video
                        // three times and waits up to seven seconds, reporting to
                        // applyvideodata_Handler.
                        t_applyvideodata = new thread_applyvideodata();
                        t_applyvideodata.start();
                    }
                    if (ayun_myda.AYun_IsHostCallPhone == true) {
                        boolean IsPhoneAudioTalk = ayun_myda.AYun_IsPhoneAudioTalk;
                        boolean IsPhoneVideoTalk = ayun_myda.AYun_IsPhoneVideoTalk;
                    }
                    break;
                // Timeout: shows a short toast for whichever of watch mode and host-call mode is
                // set; both toasts appear when both flags are true.
                case 1:
                    if (ayun_myda.AYun_IsPhoneWatchHost == true) {
                        // A duration of 0 is the value of Toast.LENGTH_SHORT.
                        Toast.makeText(activity.getApplicationContext(), "监视超时!", 0).show();
                    }
                    if (ayun_myda.AYun_IsHostCallPhone == true) {
                        Toast.makeText(activity.getApplicationContext(), "呼叫超时!", 0).show();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives thread_applyswitch's results: 0 when both the audio and video hole flags came true
     * within ten seconds, 1 when they did not.
     */
    Handler ApplySwitch_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                case 0:
                    break;
                case 1:
                    // Clearing both flags lets the next address packet be taken again on a later
                    // attempt, whether it is an A7 packet from a UDP listener or a B2 or B3 packet
                    // from the cloud listener. Each of those paths accepts a packet only while its
                    // flag is false and then sets it.
                    ayun_myda.AYun_UDPComRecvAudioOnlyA7 = false;
                    ayun_myda.AYun_UDPComRecvVideoOnlyA7 = false;
                    boolean IsPhoneWatchHost = ayun_myda.AYun_IsPhoneWatchHost;
                    if (ayun_myda.AYun_IsHostCallPhone == true) {
                        Toast.makeText(activity.getApplicationContext(), "主机呼叫,网络不可用或超时!", 0).show();
                        // Only in host-call mode does a timeout also send the 44/3/3 message and
                        // close the talk window, through yun_hjweitong_ath.
                        yun_hjweitong_ath();  //关闭音视频控制
                    }
                    break;
            }
        }
    };

    // handle 事件处理    ///////成功后
    Handler videohole_Handler = new Handler() {
        // Receives thread_videohole's results: 0 when AYun_IsVideoHoleOK came true, 1 after seven
        // seconds without it, and 2 as a midway request to repeat the 0xA3 video request.
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                case 0:
                    break;
                case 1:
                    // Clears both one-packet flags so that a later video or audio address packet
                    // is accepted again when the hole step is retried.
                    ayun_myda.AYun_UDPComRecvAudioOnlyA7 = false;
                    ayun_myda.AYun_UDPComRecvVideoOnlyA7 = false;
                    boolean IsPhoneWatchHost = ayun_myda.AYun_IsPhoneWatchHost;
                    boolean IsHostCallPhone = ayun_myda.AYun_IsHostCallPhone;
                    break;
                case 2:
                    // Runs on its own thread because it sleeps between sends. It makes three 0xA3
                    // calls spaced by AYun_UDPSendSleep_Time; an interrupted sleep skips the
                    // remaining calls because the catch wraps them all.
                    new Thread() {
                        public void run() {
                            ayun_myda.AYun_sendvideoburrow(
                                    ayun_myda.AYun_Local_Phone_Str,
                                    0xA3, 0, 0,//封装
                                    ayun_myda.AYun_Local_Area_Num,
                                    ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                            try {
                                sleep(ayun_myda.AYun_UDPSendSleep_Time);
                                ayun_myda.AYun_sendvideoburrow(
                                        ayun_myda.AYun_Local_Phone_Str,
                                        0xA3, 0, 0,//封装
                                        ayun_myda.AYun_Local_Area_Num,
                                        ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                                sleep(ayun_myda.AYun_UDPSendSleep_Time);
                                ayun_myda.AYun_sendvideoburrow(
                                        ayun_myda.AYun_Local_Phone_Str,
                                        0xA3, 0, 0,//封装
                                        ayun_myda.AYun_Local_Area_Num,
                                        ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                            } catch (Exception e) {
                            }
                        }
                    }.start();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Callback registered with ayun_myda in init. Each call starts a fresh thread_videohole and
     * ignores its boolean argument, so repeated calls can run several hole threads at once.
     */
    interface_requestvideodata aaaa = new interface_requestvideodata() {  //请求视频数据
        @Override  //此方法在主线程中运行
        public void OnClick_RequestVideodata(final boolean is) {
            t_videohole = new thread_videohole();
            t_videohole.start();
        }
    };

    /////////////////////////////////////////////////////操作界面
    //通话
    private AnimationDrawable mAnimation_heart;
    /**
     * Copy of init's uisyunopen. Only the value 1 makes init start the network threads and lets
     * the three close methods act.
     */
    private int isyunopen;
    ////////////////////////////////////////////////////////////////////////////////
    //设备信息
    private String phone_str, area_num_str, dd_str, tt_str, door_str, ft_str, fj_str;
    /**
     * Copy of init's xintiaoid. The heart icon is touched only when this is 1, the icon view is
     * non-null and AYun_Window_no equals AYun_Main.
     */
    private int xintiaoid;
    /**
     * Heart icon view passed to init. It may be null, and every icon handler checks for that
     * before using it.
     */
    private ImageView ayun_ige_heart;

    // handle 事件处理
    Handler audiohole_Handler = new Handler() {
        // Receives thread_audiohole's results: 0 when AYun_IsAudioHoleOK came true, 1 after seven
        // seconds without it. The timeout path mirrors ApplySwitch_Handler case 1.
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                case 0:
                    break;
                case 1:
                    ayun_myda.AYun_UDPComRecvAudioOnlyA7 = false;
                    ayun_myda.AYun_UDPComRecvVideoOnlyA7 = false;
                    boolean IsPhoneWatchHost = ayun_myda.AYun_IsPhoneWatchHost;
                    if (ayun_myda.AYun_IsHostCallPhone == true) {
                        Toast.makeText(activity.getApplicationContext(), "主机呼叫,网络不可用或超时!", 0).show();
                        yun_hjweitong_ath();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each start overwrites the matching field. An earlier thread keeps running to its own end;
     * only the reference to it is replaced.
     */
    thread_applyaudiodata t_applyaudiodata;
    thread_applyvideodata t_applyvideodata;
    thread_audiohole t_audiohole;
    thread_videohole t_videohole;
    thread_applyswitch t_applyswitch;

    // 云连接状态: 1 = 检查并重建监听, 2 = 重新发送广播
    Handler CloudUdpLister_AYun_ConnectState = new Handler()
    {
        // my_socket_iswifi_four_three_twoG_connect posts 1 after a successful ping and 2 after a
        // failed one. Each round takes four seconds plus the ping's own running time.
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                // Case 1 rebuilds each channel whose broadcast is not yet OK; the cloud listener is
                // started again only if it has ended. For a channel that
                // is OK, it clears the send flag so the next case-2 message rebroadcasts on it.
                case 1:
                    // The BroadOK and BroadSendCom flags pair up per channel. When OK is false the
                    // channel is rebuilt here; when OK is true its SendCom flag is cleared, so the
                    // next failed ping sends on that channel once more.
                    if (!ayun_myda.AYun_IsCloudComBroadOK) {
                        // A listener that is still running is kept, so only one cloud read loop
                        // runs; a finished or never-started one is replaced.
                        if (cloudcomlister == null || !cloudcomlister.isAlive()) {
                            cloudcomlister = new my_socket_cloudcomlister();
                            cloudcomlister.start();
                        }
                        // A one-shot heart is sent each time the cloud side is not OK, whether or
                        // not the listener was replaced.
                        cloudcomheart_dongzuo = new my_socket_cloudcomheart_dongzuo();
                        cloudcomheart_dongzuo.start();
                    } else {
                        ayun_myda.AYun_IsCloudComBroadSendCom = false;
                    }
                    if (!ayun_myda.AYun_IsUdpAudioBroadOK) {
                        udpaudiobroad_restart();
                    } else {
                        ayun_myda.AYun_IsUdpAudioBroadSendCom = false;
                    }
                    if (!ayun_myda.AYun_IsUdpVideoBroadOK) {
                        udpvideobroad_restart();
                    } else {
                        ayun_myda.AYun_IsUdpVideoBroadSendCom = false;
                    }
                    break;
                case 2:
                    // Ping failed. Clearing both heart flags makes my_socket_loadheart post 3, and
                    // makes the periodic heart fall back to AYun_Default_HeartTime_Int at its next
                    // reset.
                    ayun_myda.ayun_isheart_ok = false;
                    ayun_myda.AYun_IsRecHeartCom = false;
                    // Each SendCom flag limits a channel to one send per outage. Two failed pings
                    // in a row send once, and the channel sends again only after a successful ping
                    // finds it OK and clears the flag.
                    if (!ayun_myda.AYun_IsCloudComBroadSendCom) {
                        ayun_myda.AYun_IsCloudComBroadSendCom = true;
                        cloudcomheart_dongzuo = new my_socket_cloudcomheart_dongzuo();
                        cloudcomheart_dongzuo.start();
                    }
                    if (!ayun_myda.AYun_IsUdpAudioBroadSendCom) {
                        ayun_myda.AYun_IsUdpAudioBroadSendCom = true;
                        new Thread() {
                            public void run() {
                                // Code 207 is sent with every location argument 0, unlike the
                                // call-time sends, which carry the AYun_Local fields.
                                ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,
                                        207, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                            }
                        }.start();
                    }
                    if (!ayun_myda.AYun_IsUdpVideoBroadSendCom) {
                        ayun_myda.AYun_IsUdpVideoBroadSendCom = true;
                        new Thread() {
                            public void run() {
                                ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str,
                                        207, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                            }
                        }.start();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    Handler CloudUdpLister_AYun_LoadHeart = new Handler()//加载云心跳
    {
        // Receives ticks from my_socket_loadheart every 500 ms: 1 and 2 alternate while
        // ayun_isheart_ok is true, and 3 comes while it is false. Every case is skipped unless the
        // icon exists, xintiaoid is 1 and the main window is current.
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                // Codes 1 and 3 show the same normal icon. A steady run of 3 gives a still icon,
                // while alternating 1 and 2 gives a blink with a one-second period.
                case 1:
                    if (ayun_ige_heart != null && xintiaoid == 1 &&
                            ayun_myda.AYun_Window_no == ayun_myda.AYun_Main) {
                        ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart);
                    }
                    break;
                case 2:
                    if (ayun_ige_heart != null && xintiaoid == 1) {
                        if (ayun_myda.AYun_Window_no == ayun_myda.AYun_Main) {
                            ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart_down);//设为灰色
                        }
                    }
                    break;
                case 3:
                    if (ayun_ige_heart != null && xintiaoid == 1) {
                        if (ayun_myda.AYun_Window_no == ayun_myda.AYun_Main) {
                            ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    Handler CloudUdpLister_AYun_HeartBuf_DongZuo = new Handler()//加载云心跳
    {
        // Posted by my_socket_cloudcomheart_dongzuo before it sends. When the icon conditions
        // hold, it resets the icon and clears ayun_isheart_ok, so the blinking stops until a 0x04
        // reply sets the flag again.
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                case 1:
                    if (ayun_ige_heart != null && xintiaoid == 1) {
                        if (ayun_myda.AYun_Window_no == ayun_myda.AYun_Main) {
                            ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart);
                            ayun_myda.ayun_isheart_ok = false;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    Handler CloudUdpLister_AYun_HeartBuf = new Handler()//加载云心跳
    {
        // Posted by my_socket_cloudcomheart each time its counter reaches zero, right before the
        // periodic heart is sent. The blink therefore lasts only from a reply until the next
        // heart.
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                case 1:
                    if (ayun_ige_heart != null && xintiaoid == 1) {
                        if (ayun_myda.AYun_Window_no == ayun_myda.AYun_Main) {
                            ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart);
                            ayun_myda.ayun_isheart_ok = false;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


		
		/**
		 * Main dispatcher for the cloud listener. Codes come from these packets: 1 from 0x02; 12
		 * from 0x04; 6, 10, 11 and 3 from 0x2c; 4, 9 and 2 from 0x2e; 8 and 9 from 0x2f; 16 from
		 * B2; 15 from B3. Codes 7, 14, 17 and 18, which the listener also posts, have no case here
		 * and are dropped.
		 */
		Handler	CloudUdpLister_AYun_ComBuf= new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Answers a 0x02 packet by calling AYun_sendcloudheart with code 3 and the
				// AYun_Local_Com location fields on a short-lived thread.
				case 1:
				{
					new Thread(){
					         public void run(){  
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,3, 0,0,ayun_myda.AYun_Local_ComArea_Num,ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,0,0,0);	 
					  } 	     }.start();
				}
				break;
				// From a matching 0x2e center packet: rings only in host-call mode. An IOException
				// from MediaPlayRing is printed and the case ends.
				case 2:
				{
				
					 if(ayun_myda.AYun_IsHostCallPhone)
					 try {
	                					ayun_myda.MediaPlayRing(activity.getApplicationContext(),1); 
										 } catch (IOException e) {
											e.printStackTrace(); 
									     }
				}
				break;
				// From a 0x2c mode-7 packet that matches a center unit. In host-call mode it sends
				// 44/8 three times, swaps the AYun_GLZXHJPage_instance window for ayunshowimage
				// when that window is open, and starts thread_applyswitch.
				case 3:
				{
				 if(ayun_myda.AYun_IsHostCallPhone){ 
					 new Thread() {
						         public void run() {
						ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44, 8,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
						ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44, 8,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
						ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44, 8,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
						 // The 500 ms pause comes after the three sends and nothing follows it, so
						 // it only delays the end of this background thread.
						 try {
							                sleep(500);
						               } catch (InterruptedException e1) {
							             e1.printStackTrace();
						               }
						   }
					 }.start();
					 
					  // The old page is finished and its reference cleared before ayunshowimage
					  // starts, and the sound is stopped in between. The new screen gets the
					  // test.h264 path under the h264.fileName extra.
					  if(ayun_myda.AYun_GLZXHJPage_instance !=null)
					  { ayun_myda.AYun_GLZXHJPage_instance.finish(); ayun_myda.AYun_GLZXHJPage_instance=null;	 
											    ayun_myda.shutsound();    
						                        Intent intent = new Intent(activity, ayunshowimage.class);
						                        intent.putExtra("h264.fileName",ayun_app.getPathInStorageDirectory("test.h264"));
						                        activity.startActivity(intent);// 进入下一个界面
					  }
					  // Started whether or not the page was open. It waits up to ten seconds for
					  // both hole flags and reports to ApplySwitch_Handler.
					  t_applyswitch = new thread_applyswitch();
				      t_applyswitch.start();
					 }
				 }
				break;
				// From a 0x2e mode-1 packet that matched the configured unit. AYun_Local_GT, set
				// from byte 15 of that packet, picks the path.
				case 4:
				{ 
					// GT 0 runs the audio and video hole threads side by side, each reporting to
					// its own handler. Any other GT runs thread_applyswitch, which waits for both
					// flags together and sends 0xb0 once.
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
				// Hang-up. Posted for a matching 0x2c mode-5 packet, or for a host or XQRKJ mode-8
				// packet whose FJ differs. Both host-call and watch state are torn down here.
				case 6:
				{
					 if(ayun_myda.AYun_IsHostCallPhone){
						 
					  // The three 44/5/6 sends run on a background thread, and
					  // AYun_IsHostCallPhone is cleared there only after they finish, so the flag
					  // can still read true for a short time after this case returns.
					  new Thread() {
					         public void run() {
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44, 5,6, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,                ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44, 5,6, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44, 5,6, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
					
					ayun_myda.AYun_IsHostCallPhone=false;
					   }}.start();
				// The sound is stopped, and each open call window is finished and its reference
				// cleared. Closing either js window also resets AYun_IsNewJsYYTalkedOK and
				// IsShowYundjCount. Closing AYun_HJ_instance re-arms the once-only 0x2f flag, so
				// the next incoming call is accepted.
				ayun_myda.shutsound();//关闭声音
				if(ayun_myda.AYun_VideoAudio_instance !=null) {ayun_myda.AYun_VideoAudio_instance.finish(); ayun_myda.AYun_VideoAudio_instance=null;}
				if(ayun_myda.AcitvityW_Newydj_js !=null)      {ayun_myda.AcitvityW_Newydj_js.finish(); ayun_myda.AcitvityW_Newydj_js=null;ayun_myda.AYun_IsNewJsYYTalkedOK=false; ayun_myda.IsShowYundjCount=0;}
				if(ayun_myda.AcitvityW_huaweiydj_js !=null)   {ayun_myda.AcitvityW_huaweiydj_js.finish(); ayun_myda.AcitvityW_huaweiydj_js=null;ayun_myda.AYun_IsNewJsYYTalkedOK=false; ayun_myda.IsShowYundjCount=0;}
				if(ayun_myda.AYun_HJ_instance !=null)         {ayun_myda.AYun_IsRecvFirstOnly2F=false; ayun_myda.AYun_HJ_instance.finish(); ayun_myda.AYun_HJ_instance=null;}
				 }
				// Watch mode clears its flag at once on this thread and closes the same windows,
				// plus AYun_JS_instance.
				if(ayun_myda.AYun_IsPhoneWatchHost)
				{ayun_myda.AYun_IsPhoneWatchHost=false;
				  if(ayun_myda.AYun_VideoAudio_instance !=null) {ayun_myda.AYun_VideoAudio_instance.finish(); ayun_myda.AYun_VideoAudio_instance=null;}
				  if(ayun_myda.AcitvityW_Newydj_js !=null)      {ayun_myda.AcitvityW_Newydj_js.finish(); ayun_myda.AcitvityW_Newydj_js=null;ayun_myda.AYun_IsNewJsYYTalkedOK=false; ayun_myda.IsShowYundjCount=0;}
				  if(ayun_myda.AcitvityW_huaweiydj_js !=null)   {ayun_myda.AcitvityW_huaweiydj_js.finish(); ayun_myda.AcitvityW_huaweiydj_js=null;ayun_myda.AYun_IsNewJsYYTalkedOK=false; ayun_myda.IsShowYundjCount=0;}
				  if(ayun_myda.AYun_JS_instance !=null)         {ayun_myda.AYun_JS_instance.finish(); ayun_myda.AYun_JS_instance=null;}
				 
				}
				}
				break;
				// Incoming call from a matching 0x2f packet: enters host-call mode, tells the
				// caller three times with code 46, and opens ayun_hjpage with a caption.
				case 8:
				{
					ayun_myda.AYun_IsHostCallPhone=true;
					if(ayun_myda.AYun_IsHostCallPhone)
					{
						// The page opens only when none of the three call windows is open, so a
						// repeated call signal while a window is up sends nothing and opens
						// nothing.
						if(ayun_myda.AYun_HJ_instance ==null && ayun_myda.AcitvityW_Newydj_js ==null && ayun_myda.AcitvityW_huaweiydj_js==null) {
						new Thread() {
					         public void run() {
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,46, 0,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,                ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,46, 0,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,46, 0,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
					   }
						 }.start();	
						 
						 String string;
						 // The caption depends on AYun_Local_NN. Host and unknown types show
						 // ComDD, ComTT and the number ComCC*100+ComFF joined by AYun_Gang_Str, so
						 // ComCC 12 and ComFF 5 give 1205. The XQRKJ and center types show their
						 // type name followed by AYun_Local_MM.
						 if(ayun_myda.AYun_Local_NN==ayun_myda.AYun_Local_TypeHost)
						 string = ayun_myda.AYun_Local_ComDD+  ayun_myda.AYun_Gang_Str + ayun_myda.AYun_Local_ComTT+    ayun_myda.AYun_Gang_Str +(ayun_myda.AYun_Local_ComCC*100+ayun_myda.AYun_Local_ComFF);
						             else  if(ayun_myda.AYun_Local_NN==ayun_myda.AYun_Local_TypeXQRKJ)
							          string = ayun_myda.AYun_Name_TypeXQRKJ+ayun_myda.AYun_Local_MM;
						     else if(ayun_myda.AYun_Local_NN==ayun_myda.AYun_Local_TypeCenter)
								  string = ayun_myda.AYun_Name_TypeCenter+ayun_myda.AYun_Local_MM;
						             else  string = ayun_myda.AYun_Local_ComDD+  ayun_myda.AYun_Gang_Str + ayun_myda.AYun_Local_ComTT+    ayun_myda.AYun_Gang_Str +(ayun_myda.AYun_Local_ComCC*100+ayun_myda.AYun_Local_ComFF);
						 //添加不同小区的小区名字
						         string =ayun_myda.AYun_APPSource_Name+ayun_myda.AYun_Local_ComArea_Name_Str+ ayun_myda.AYun_Gang_Str+ ayun_myda.AYun_Gang_Str+ ayun_myda.AYun_Gang_Str +string;
						 // The caption, prefixed with the app source name, the area name and three
						 // AYun_Gang_Str, goes into a Bundle under Bundle_HJ_addr, with
						 // Bundle_YunHJ_Stateindex under Bundle_HJ_state.
						 Intent intent = new Intent(activity, ayun_hjpage.class);
						 Bundle bundles = new Bundle();    // 存放数据
						 bundles.putString(ayun_myda.Bundle_HJ_addr, string); 
						 bundles.putInt(ayun_myda.Bundle_HJ_state, ayun_myda.Bundle_YunHJ_Stateindex);
						 intent.putExtra(ayun_myda.Bundle_HJ_extra, bundles);
						 // Started for a result with request code Bundle_YunHJ_Typeindex, so the
						 // outcome returns to the host activity's onActivityResult and not to this
						 // class.
						 activity.startActivityForResult(intent,ayun_myda.Bundle_YunHJ_Typeindex);//进入下一个界面
						}
					}
				}
				break;
				// Busy or mismatch. Posted when a 0x2e or 0x2f packet did not match the configured
				// unit, or came while AYun_Com_GZState was not 0.
				case 9:
				{
				    if(ayun_myda.AYun_IsHostCallPhone)
				    { Toast.makeText(activity.getApplicationContext(),"(呼叫)网络或设备忙状态.请重试! ", Toast.LENGTH_SHORT).show();
						  new Thread() {
					         public void run() {
					// These three sends use the AYun_EasyLocal NN, MM and GT values, which the
					// listener filled from the rejected packet. The host-call flag is cleared on
					// the background thread after them.
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,46, 6,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,                ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_EasyLocal_NN,ayun_myda.AYun_EasyLocal_MM,ayun_myda.AYun_EasyLocal_GT);	
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,46, 6,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_EasyLocal_NN,ayun_myda.AYun_EasyLocal_MM,ayun_myda.AYun_EasyLocal_GT);	
					ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,46, 6,0, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_EasyLocal_NN,ayun_myda.AYun_EasyLocal_MM,ayun_myda.AYun_EasyLocal_GT);	
					    ayun_myda.AYun_IsHostCallPhone=false;
					   }}.start();
				    
                  
				    }
					
					// Watch mode only shows a toast; its flag is left as it is.
					if(ayun_myda.AYun_IsPhoneWatchHost){
						 ( Toast.makeText(activity.getApplicationContext()," (监视)网络或设备忙状态.请重试! ", Toast.LENGTH_SHORT)).show();
					}
				}
				break;

				// Check-in from a matching 0x2c mode-8 packet during a host call. Each talk mode
				// that has not yet received data restarts its own setup.
				case 10:
				{
				    if(ayun_myda.AYun_IsHostCallPhone) //正在呼叫
				    {
						    // Audio talk with no audio data yet: the sound is stopped and the
						    // audio path is set up again, by thread_audiohole when AYun_Local_GT
						    // is 0 and by thread_applyswitch otherwise, as in case 4.
						    if(ayun_myda.AYun_IsPhoneAudioTalk)//正在会话中
						    { if(!ayun_myda.AYun_IsRevingAudioData) //没有收到音频数据则清声音
				              {
						    ayun_myda.shutsound();
						    if(ayun_myda.AYun_Local_GT==0){
	                	                  t_audiohole = new thread_audiohole();
					                      t_audiohole.start();
										}else{
			                    	  t_applyswitch = new thread_applyswitch();
			                	      t_applyswitch.start();
										}
				              }
						    }
						  // Video talk with no video data yet restarts only the video hole thread.
						  // A call in both modes can restart both paths from a single packet.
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
				// From a 0x2c mode-2 packet: stops the sound and changes no flag.
				case 11:
				{
					ayun_myda.shutsound();
				}
				break;
				// From a matching 0x04 heart reply. With the icon shown on the main window, it
				// sets ayun_isheart_ok, which starts the blink.
				case 12:
				{
					if(ayun_ige_heart!=null && xintiaoid==1 && ayun_myda.AYun_Window_no == ayun_myda.AYun_Main){
						ayun_myda.ayun_isheart_ok=true;
					}
				}
				break;
				// From a B3 packet, once the video address and port are stored.
				case 15:
				{
					// the relay's video, asked for below, is taken from now on
					ayun_myda.AYun_IsReadlyRecVideoIng = true;
					  new Thread(){
					         public void run(){ 
					        	 // wait up to 7 seconds for video data; send the burrow packets once on the way
					        	 int length=7; 
					        	 // Trace: the first two seconds take length to 6 and 5 and skip
					        	 // the sends. At the third second length becomes 4 and the three
					        	 // code-180 calls go out. The loop then counts down to 0 at the
					        	 // seventh second, or stops earlier once the video listener sets
					        	 // AYun_IsRevingVideoData.
					        	 while(length>0 && !ayun_myda.AYun_IsRevingVideoData){ 
						         try { 
						         sleep(1000); 
						         // An interrupted sleep skips the decrement through the catch's
						         // continue, so that tick does not count toward the seven.
						         if(--length!=4) continue;
							     } catch (Exception e) {
						         e.printStackTrace();
						         continue;} 
						         
							   // Exceptions from the sends are swallowed and the wait continues.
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
				// From a B2 packet, once the audio address and port are stored.
				case 16:
				{
					// the relay's audio, asked for below, is taken and played from now on
					ayun_myda.AYun_IsReadlyRecAudioIng = true;
					ayun_myda.AYun_IsWaitForAudioData = true;
    // The three code-180 audio calls go out back to back with no pause, unlike the video path in
    // case 15.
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

	
	
	
	
	/**
	 * Must run before any handler or thread here uses ayun_myda or activity, on the thread that
	 * owns the Handlers. It stores the activity, app and heart-icon settings, passes the device
	 * strings to myda.initaddr, resets the call flags and allocates frame buffers. It then
	 * registers read and request callbacks, zeroes the shared buffers and points every server
	 * address at AYun_Default_Local_HostIP_Str. When uisyunopen is 1 it also starts the listener,
	 * heart, icon and network threads.
	 */
	public void init(Activity aActivity,ayun_app myda,ImageView ige_heartid,int xintiaoid,int uisyunopen,String area_str,String ddstr,String ttStr,String ffstr,String doorstr,
				String fjstr,String phonestr,String CloudServerAddr,String host_ipStr,int CloudServerport,int HostVideoServerPort) {
		activity = aActivity;
		ayun_myda = myda;
		this.xintiaoid = xintiaoid;
		this.isyunopen = uisyunopen;
		ayun_ige_heart = null;
		ayun_ige_heart = ige_heartid;
		
		// Later threads pass AYun_Main_instance to every getCommUtil call, so it must be set
		// before the listeners start below.
		ayun_myda.AYun_Main_instance = activity;
		ayun_myda.AYun_CloudServerAddr = CloudServerAddr;
		
		// These three flags steer my_socket_loadheart: ayun_istrue keeps it looping,
		// ayun_isexitthread ends it, and ayun_isheart_ok picks a blinking or a still icon. They
		// are reset here and set again when that thread starts.
		ayun_myda.ayun_istrue = false;
		ayun_myda.ayun_isheart_ok = false;
		ayun_myda.ayun_isexitthread = false;
   	    // The device strings are kept on this object and handed to initaddr together with the host
   	    // IP and both ports; CloudServerAddr is not among them.
   	    area_num_str = area_str;
   		dd_str = ddstr;
   		tt_str = ttStr;
   		ft_str = ffstr;
   		fj_str = fjstr;
   		door_str = doorstr;
   		phone_str = phonestr;
   		myda.initaddr(area_num_str, dd_str, tt_str, ft_str, door_str, fj_str, phone_str,host_ipStr,CloudServerport, HostVideoServerPort);
   		// The heart icon gets a looping frame animation and a tap handler only under the same
   		// three conditions that the icon handlers check.
   		if(ayun_ige_heart != null)
   		{
			if(xintiaoid == 1)
			{
				if(ayun_myda.AYun_Window_no == ayun_myda.AYun_Main)
				{
						ayun_ige_heart.setBackgroundResource(R.anim.ayun_newstophearticon_loading);
						// The cast holds only if the anim resource is an animation-list; any other
						// drawable type throws ClassCastException here.
						mAnimation_heart =(AnimationDrawable) ayun_ige_heart.getBackground();
						mAnimation_heart.setOneShot(false);
						// A tap sends a one-shot heart through my_socket_cloudcomheart_dongzuo.
						ayun_ige_heart.setOnClickListener(main_heart_onclick);
				}
			}
   			
	    }
		// An exception from format_data is printed, and init goes on with the resets below.
		try {
			myda.format_data();
		} catch (Exception e) {
			e.printStackTrace();
		}
        
	    // AYun_Com_GZState 0 is what lets the cloud listener accept a 0x2e mode-1 or a 0x2f packet
	    // for the configured unit.
	    ayun_myda.AYun_Com_GZState = 0;
	    ayun_myda.AYun_UDPYUVShowImageCreateOK = false;
	    ayun_myda.AYun_IsPhotoPictureing = false;
	    
	    // All call and watch modes start off, so no handler acts on a call until a cloud packet
	    // sets one of them.
	    ayun_myda.AYun_IsPhoneAudioTalk = false;
	    ayun_myda.AYun_IsPhoneVideoTalk = false;	
	    ayun_myda.AYun_IsHostCallPhone = false;
	    ayun_myda.AYun_IsPhoneWatchHost = false;
	    
	    // With both receive flags false, the UDP listeners treat 18-byte packets as control
	    // packets. The apply threads and ComBuf cases 15 and 16 set these flags true to switch a
	    // listener into data mode.
	    ayun_myda.AYun_IsReadlyRecVideoIng = false;
	    ayun_myda.AYun_IsReadlyRecAudioIng = false;
	    
	    ayun_myda.AYun_IsWaitForVideoData = false;
	    ayun_myda.AYun_IsWaitForAudioData = false;
	    
	    ayun_myda.AYun_UDP_VideoSocket_Working = false;
	    ayun_myda.AYun_UDP_AudioSocket_Working = false;
	    
	    
	    ayun_myda.AYun_IsPlaySystemRing = false;
	  
	    // Clearing the once-only flags lets the first B1, 0x2c mode-5, 0x2e and 0x2f packets after
	    // init be processed.
	    ayun_myda.AYun_IsRecvFirstOnlyB1 = false;
	    ayun_myda.AYun_IsRecvFirstOnly2C05 = false;
	    ayun_myda.AYun_IsRecvFirstOnly2E = false;
	    ayun_myda.AYun_IsRecvFirstOnly2F = false;
	    
	    // Resets the loop flags; each listener sets its own flag true again when it starts.
	    heartcomlisterread_socket = false;
	    cloudcomlisterread_socket = false;
	    udpaudiolisterread_socket = false;
	    udpvideolisterread_socket = false;
	 	 
	    ayun_myda.AYun_IsRightFrameVideoData = false;
	  
	    // Fresh buffers of AYun_App_Framesize bytes. AYun_InitERRORVideoUDPbuf fills the A and B
	    // buffers and needs them allocated first.
	    ayun_myda.AYun_App_Arec_buf.bufdata = new byte[ayun_myda.AYun_App_Framesize];
	    ayun_myda.AYun_App_Brec_buf.bufdata = new byte[ayun_myda.AYun_App_Framesize];
	    
	    ayun_myda.AYun_App_Frec_buf.bufdata = new byte[ayun_myda.AYun_App_Framesize];
	    ayun_myda.AYun_App_FFrame_buf.bufdata = new byte[ayun_myda.AYun_App_Framesize];
	    
	    ayun_myda.AYun_InitVideoUDPbuf();
	    ayun_myda.AYun_InitAudioUDPbuf();
	    
	    // Registers ayun_myda's own read callbacks and then aaaa, whose callback starts
	    // thread_videohole.
	    ayun_myda.Set_ReadVideo_interface(ayun_myda.AYun_video_read);
	   	ayun_myda.Set_ReadAudio_interface(ayun_myda.AYun_audio_read);
		ayun_myda.Set_Requestvideodata_interface(ayun_myda.AYun_RequestVideoData);
	    ayun_myda.Set_Requestvideodata_interface(aaaa);
	    
	    // Zeroes the shared packet and data buffers so that no bytes from an earlier session
	    // remain; these arrays must already exist on ayun_myda.
	    Arrays.fill(ayun_myda.AYun_ComBuf, (byte) 0);
	    Arrays.fill(ayun_myda.AYun_UDP_VideoBuf, (byte) 0);
	    Arrays.fill(ayun_myda.AYun_UDP_AudioBuf, (byte) 0);
	    
	    Arrays.fill(ayun_myda.AYun_video_databuf, (byte) 0);
	    Arrays.fill(ayun_myda.AYun_audio_databuf, (byte) 0);
	    
		// All three server addresses and both client IPs end up as AYun_Default_Local_HostIP_Str.
		// The A7 packets and the B2 and B3 handlers later replace the audio and video addresses.
		ayun_myda.AYun_CloudServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
	    ayun_myda.AYun_VideoServerAddr =  ayun_myda.AYun_CloudServerAddr;
		ayun_myda.AYun_AudioServerAddr =  ayun_myda.AYun_CloudServerAddr;
		
		ayun_myda.AYun_Local_HostIP_Str = ayun_myda.AYun_Default_Local_HostIP_Str;
		

		ayun_myda.AYun_video_client.VideoServer_ip = ayun_myda.AYun_Local_HostIP_Str;
		ayun_myda.AYun_video_client.AudioServer_ip = ayun_myda.AYun_Local_HostIP_Str;
	    // With any value other than 1, no network thread starts and the close methods do nothing.
	    if(isyunopen == 1)
	    {
	    	// Starts the cloud, video and audio listeners, then one heart action and the periodic
	    	// heart thread.
	    	initudp_init();
	    	cloudcomheart_dongzuo = new my_socket_cloudcomheart_dongzuo();
		    cloudcomheart_dongzuo.start();

		    new my_socket_cloudcomheart().start();
		    // The icon thread starts under the same three conditions as the animation above;
		    // otherwise no code 1, 2 or 3 reaches CloudUdpLister_AYun_LoadHeart.
		    if(ige_heartid != null)
		    {
		   	 if(xintiaoid == 1)
		   	 {
		   		 if(ayun_myda.AYun_Window_no == ayun_myda.AYun_Main)
		   		 {
		   			 new my_socket_loadheart().start();
		   		 }
		   	 }
		    }
		    // Pings every four seconds and posts the result to CloudUdpLister_AYun_ConnectState,
		    // which rebuilds channels or resends.
		    new my_socket_iswifi_four_three_twoG_connect().start();
	    }
	}	


	/**
	 * Shared click listener for the heart icon. Each tap starts a new one-shot heart thread, which
	 * resets the heart counter to its default period.
	 */
	private View.OnClickListener main_heart_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View arg0) {
			 cloudcomheart_dongzuo = new my_socket_cloudcomheart_dongzuo();
			 cloudcomheart_dongzuo.start();
		}
	};
	
	/**
	 * Ends the talk after a failed audio or switch setup in host-call mode. It sends one 44/3/3
	 * message on a background thread, then finishes the talk window on the calling thread without
	 * waiting for the send.
	 */
	private void yun_hjweitong_ath()
	{
		new Thread()
   		{
   			@Override
   			public void run()
   			{
   				ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
   						44,
   						3,
   						3,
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
        
         if(ayun_myda.AYun_VideoAudio_instance != null)
         {
        	 ayun_myda.AYun_VideoAudio_instance.finish();
           ayun_myda.AYun_VideoAudio_instance = null;
         }
	}
	
	
	
	/**
	 * Handles video listener codes: 2 after a video address packet, and 8 when
	 * video_data.add_video_data rejected a packet.
	 */
	Handler UdpVideoListerRead_comm_buf = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
			// In host-call mode with no video yet, starts thread_applyvideodata, which switches
			// the listener to data mode and asks for video.
			case 2:
				if(ayun_myda.AYun_IsHostCallPhone == true)
				{	
					 if(ayun_myda.AYun_IsRevingVideoData == false)
					 {
						  	 t_applyvideodata = new thread_applyvideodata();
					    	 t_applyvideodata.start();
					 }						
				}
             break;	
			case 8:
			case 9:
				// Clears the frame flag and resets both frame buffers, so frame assembly starts
				// afresh with the next packet.
				ayun_myda.AYun_IsRightFrameVideoData = false;
				AYun_InitERRORVideoUDPbuf();
				
				break;
				
			default:
				break;
			}		
		}				
	};
	
	/**
	 * Handles audio listener code 3, posted after an audio address packet. Codes 1 and 2 from the
	 * same listener have no case and are dropped.
	 */
	Handler UdpAudioListerRead_comm_buf = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
			case 3:
				// Watch mode starts audio setup at once.
				if(ayun_myda.AYun_IsPhoneWatchHost == true)
				{
					t_applyaudiodata = new thread_applyaudiodata();
					t_applyaudiodata.start();
				}
				// In host-call mode the talk window must be open. Each talk mode with the hole
				// ready and no audio yet starts its own thread_applyaudiodata. If audio and video
				// talk are both on, two threads start, and with watch mode also set there are
				// three; the field keeps only the last.
				if((ayun_myda.AYun_IsHostCallPhone == true)&&(ayun_myda.AYun_VideoAudio_instance != null))
				{
					if((ayun_myda.AYun_IsPhoneAudioTalk == true)&&(ayun_myda.AYun_IsAudioHoleOK == true)
							&&(ayun_myda.AYun_IsRevingAudioData == false))
					{
						t_applyaudiodata = new thread_applyaudiodata();
						t_applyaudiodata.start();
					}
					if((ayun_myda.AYun_IsPhoneVideoTalk == true)&&(ayun_myda.AYun_IsAudioHoleOK == true)
							&&(ayun_myda.AYun_IsRevingAudioData == false))
					{
						t_applyaudiodata = new thread_applyaudiodata();
						t_applyaudiodata.start();
					}
				}
				break;
				
			default:
				break;
			}
		}
	};
	
	
	/**
	 * Resets the A and B receive buffers to an empty state: counters and positions go to 0, all
	 * three flags to false, and the contents are zeroed. The FFrame buffer only gets length 0.
	 * init must have allocated both bufdata arrays first.
	 */
	public void AYun_InitERRORVideoUDPbuf()
	{
				ayun_myda.AYun_App_FFrame_buf.len = 0;

				ayun_myda.AYun_App_Arec_buf.bz = 0;
				ayun_myda.AYun_App_Arec_buf.len = 0;
				ayun_myda.AYun_App_Arec_buf.pos = 0;
				ayun_myda.AYun_App_Arec_buf.fpos = 0;
				ayun_myda.AYun_App_Arec_buf.isrec = false;
				ayun_myda.AYun_App_Arec_buf.isdeal = false;
				ayun_myda.AYun_App_Arec_buf.isAorB = false;

				ayun_myda.AYun_App_Brec_buf.bz = 0;
				ayun_myda.AYun_App_Brec_buf.len = 0;
				ayun_myda.AYun_App_Brec_buf.pos = 0;
				ayun_myda.AYun_App_Brec_buf.fpos = 0;
				ayun_myda.AYun_App_Brec_buf.isrec = false;
				ayun_myda.AYun_App_Brec_buf.isdeal = false;
				ayun_myda.AYun_App_Brec_buf.isAorB = false;

				Arrays.fill(ayun_myda.AYun_App_Arec_buf.bufdata, (byte)0); 
				Arrays.fill(ayun_myda.AYun_App_Brec_buf.bufdata, (byte)0); 
	}
	
	
	/**
	 * Stops the audio listener loop. Then, on a background thread, it calls getCommUtil with the
	 * main activity and app, followed by the static UdpAudioBroad.stopCommUtil.
	 */
	public void udpaudiobroad_close() {
		if (isyunopen == 1) {
			udpaudiolisterread_socket = false;
			new Thread() {
				@Override
				public void run() {
					UdpAudioBroad
							.getCommUtil(ayun_myda.AYun_Main_instance, ayun_myda);
					UdpAudioBroad.stopCommUtil();
		    }
	    }
      .start();
	}
  }

	/**
	 * Not gated by isyunopen. The old loop stops because the flag goes false and because
	 * udpaudiolister is reassigned. Even after the new thread sets the flag true again, the old
	 * one exits when its read returns, since udpaudiolister no longer equals it.
	 */
	private void udpaudiobroad_restart() {
		udpaudiolisterread_socket = false;
		new Thread() {
			@Override
			public void run() {
				UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance, ayun_myda);
				UdpAudioBroad.stopCommUtil();
				// The new listener is created only after stopCommUtil returns, on the same
				// background thread.
				udpaudiolister = new my_socket_udpaudiolister();
				udpaudiolister.start();
			}
		}.start();
	}

	/**
	 * Same sequence as udpaudiobroad_restart, for the video channel.
	 */
	private void udpvideobroad_restart() {
		udpvideolisterread_socket = false;
		new Thread() {
			@Override
			public void run() {
				UdpVideoBroad.getCommUtil(ayun_myda.AYun_Main_instance, ayun_myda);
				UdpVideoBroad.stopCommUtil();
				udpvideolister = new my_socket_udpvideolister();
				udpvideolister.start();
			}
		}.start();
	}

	/**
	 * Same as udpaudiobroad_close, for the video channel.
	 */
	public void udpvideobroad_close() {
		if (isyunopen == 1) {
			udpvideolisterread_socket = false;
			new Thread() {
				@Override
				public void run() {
					UdpVideoBroad
							.getCommUtil(ayun_myda.AYun_Main_instance, ayun_myda);
					UdpVideoBroad.stopCommUtil();
		    }
	    }
       .start();
	 }
   }

	/**
	 * The cloud loop has no identity check, so clearing this flag is what ends it, once its
	 * current read returns.
	 */
	public void cloudcombroad_close() {
		if (isyunopen == 1) {
			cloudcomlisterread_socket = false;
			new Thread() {
				@Override
				public void run() {
					// 远程广播关闭
					CloudComBroad
							.getCommUtil(ayun_myda.AYun_Main_instance, ayun_myda);
					CloudComBroad.stopCommUtil();
		    }
	    }
      .start();
	 }
  }

	// 用ping检测网络是否可达
	private static final boolean netping() {
		// Runs the system ping against ayun_app.AYun_Ping_Host and returns true only for exit
		// status 0. An IOException or an interrupt gives false, and the process is destroyed in
		// every case. It blocks the calling thread, which is why
		// my_socket_iswifi_four_three_twoG_connect calls it rather than a Handler.
		Process process = null;
		try {
			// -c 3 limits the run to three echo requests, and -w 100 sets an overall deadline of
			// 100 seconds.
			process = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ayun_app.AYun_Ping_Host);
			InputStream inputStream = process.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			StringBuffer buffer = new StringBuffer();
			String line;
			// Reading the output to its end keeps the child from stalling on a full output pipe
			// before waitFor.
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
			return process.waitFor() == 0;
		} catch (IOException | InterruptedException e) {
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		return false;
	}

	/**
	 * Each listener starts in its own try, so a failure creating one does not stop the others. The
	 * cloud listener starts first, then video, then audio.
	 */
	public void initudp_init() {
		try {
			cloudcomlister = new my_socket_cloudcomlister();
			cloudcomlister.start();
		} catch (Exception e) {

			e.printStackTrace();
		}
		try {
			// 本地UDP广播开启
			udpvideolister = new my_socket_udpvideolister();
			udpvideolister.start();
		} catch (Exception e) {

			e.printStackTrace();
		}

		try {
			// 本地UDP广播开启
			udpaudiolister = new my_socket_udpaudiolister();
			udpaudiolister.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

   }

	
	//Recive UDP Data int Myapp
	
	//UDPAudio Recive Thread
	 private class my_socket_udpaudiolister extends Thread {
		/**
		 * Audio UDP loop. Each pass reads one packet, with its length and source IP, into
		 * ayun_myda. It then takes one of two branches: data mode when AYun_IsReadlyRecAudioIng is
		 * true, or control mode for 18-byte packets when it is false.
		 */
		public void run() {
			udpaudiolisterread_socket = true;
            // The identity check lets a restarted listener replace this one even while the flag
            // reads true again.
            while (udpaudiolisterread_socket && udpaudiolister == this) {
					// getCommUtil is called again for each of the three reads, with the same
					// activity and app.
					ayun_myda.AYun_UDP_AudioBuf = UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readBroad();
	            	ayun_myda.AYun_UDP_AudioLen = UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_len();
	            	ayun_myda.AYun_UDP_AudioDF_ipstr = UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_ip();
	            	ayun_myda.AYun_UDP_AudioDF_mip = ayun_myda.getmip(ayun_myda.AYun_UDP_AudioDF_ipstr);
                	
                	// Data branch: any non-empty packet except an 18-byte one.
                	if (ayun_myda.AYun_UDP_AudioLen>0
                		&& ayun_myda.AYun_IsReadlyRecAudioIng
                		&& ayun_myda.AYun_UDP_AudioLen!=18
                		) {
                		// A 512-byte packet counts as audio data and sets AYun_IsRevingAudioData,
                		// which thread_applyaudiodata waits for. Any other length clears the talk
                		// flag and AYun_audio_len and zeroes the packet buffer in place.
                		if(ayun_myda.AYun_UDP_AudioLen == 512){
                			ayun_myda.AYun_IsTalkTongHua = true;
                			if(ayun_myda.AYun_IsRevingAudioData==false)
                				ayun_myda.AYun_IsRevingAudioData = true;
                			Message msg = new Message();
	                   		msg.what = 1;
	                		UdpAudioListerRead_comm_buf.sendMessage(msg);
                		}
                		else{
                			Message msg = new Message();
	                   		msg.what = 2;
	                		UdpAudioListerRead_comm_buf.sendMessage(msg);
                			ayun_myda.AYun_IsTalkTongHua = false;
                			ayun_myda.AYun_audio_len = 0;
                			Arrays.fill(ayun_myda.AYun_UDP_AudioBuf, (byte) 0);
                		}
                		
                	}
 
                	// Control branch: runs only when the listener is not yet in data mode and the
                	// packet is exactly 18 bytes.
                	if (ayun_myda.AYun_UDP_AudioLen>0
                			&& ayun_myda.AYun_UDP_AudioLen==18
                			&& ayun_myda.AYun_IsReadlyRecAudioIng==false){
						ayun_myda.bytesToHexString(ayun_myda.AYun_UDP_AudioBuf,ayun_myda.AYun_UDP_AudioLen);	
			    		// checksum: low byte of the sum of all bytes but the last
			    		int check_byte = 0X00;
			    		// Sums bytes 0 to 16 as unsigned values and keeps the low byte. For
			    		// example, a sum of 0x3F1 gives 0xF1, which must equal byte 17.
			    		for(int i = 0; i < ayun_myda.AYun_UDP_AudioLen-1; i++) {
			    			check_byte += (int)(ayun_myda.AYun_UDP_AudioBuf[i] & 0XFF);
			    		}
			    		check_byte = check_byte & 0XFF;
			    		int rec_check_byte = ayun_myda.get8_btoi(ayun_myda.AYun_UDP_AudioBuf[(ayun_myda.AYun_UDP_AudioLen-1)]);
			    		// recive head data
			    		byte rec_byte0 = ayun_myda.AYun_UDP_AudioBuf[0];
			    		byte rec_byte1 = ayun_myda.AYun_UDP_AudioBuf[1];
			    		// Besides matching head bytes and checksum, a checksum of 0 is rejected,
			    		// so a packet whose bytes sum to a multiple of 256 never passes.
			    		if(rec_byte0 ==ayun_myda.AYun_RecCloudComHead0 
			    				&& rec_byte1 == ayun_myda.AYun_RecCloudComHead1
			    				&& check_byte == rec_check_byte
			    				&& rec_check_byte>0
			    				&& check_byte>0
			    				){
							int int_temp1 = (int)(ayun_myda.AYun_UDP_AudioBuf[2] & 0XFF);
							int int_temp2 = (int)(ayun_myda.AYun_UDP_AudioBuf[3] & 0XFF);
							// Bytes 2 and 3 must be 18 and 167, and AYun_UDPComRecvAudioOnlyA7
							// must be false. Only the first such packet is taken until a timeout
							// handler clears the flag, and a B2 packet from the cloud listener
							// sets the same flag.
							if((int_temp1==18)
									&& (int_temp2==167)
									&& ayun_myda.AYun_UDPComRecvAudioOnlyA7==false){
								ayun_myda.AYun_UDPComRecvAudioOnlyA7 = true;	
								//rec Struts
								
								int byte_A7_Ip_1 =(int)(ayun_myda.AYun_UDP_AudioBuf[4] & 0XFF);
								int byte_A7_Ip_2 =(int)(ayun_myda.AYun_UDP_AudioBuf[5] & 0XFF);
								int byte_A7_Ip_3 =(int)(ayun_myda.AYun_UDP_AudioBuf[6] & 0XFF);
								int byte_A7_Ip_4 =(int)(ayun_myda.AYun_UDP_AudioBuf[7] & 0XFF);
								
								int int_rec_PORT_A7_temp = (int)ayun_myda.get16_btoi(
										ayun_myda.AYun_UDP_AudioBuf[9], 
										ayun_myda.AYun_UDP_AudioBuf[8]);
								
								String String_byte_A7_Ip_1 = String.valueOf(byte_A7_Ip_1);
								String String_byte_A7_Ip_2 = String.valueOf(byte_A7_Ip_2);
								String String_byte_A7_Ip_3 = String.valueOf(byte_A7_Ip_3);
								String String_byte_A7_Ip_4 = String.valueOf(byte_A7_Ip_4);
								String string_Leyun_Ip = String_byte_A7_Ip_1 + 
														 ayun_myda.AYun_Dian_Str + 
														 String_byte_A7_Ip_2 + 
														 ayun_myda.AYun_Dian_Str + 
														 String_byte_A7_Ip_3 + 
														 ayun_myda.AYun_Dian_Str +
														 String_byte_A7_Ip_4;
								ayun_myda.AYun_AudioServerAddr = string_Leyun_Ip;
								ayun_myda.AYun_AudioPortint =  int_rec_PORT_A7_temp;
								// AYun_IsAudioHoleOK is the flag thread_audiohole and
								// thread_applyswitch poll, and code 3 lets
								// UdpAudioListerRead_comm_buf start audio setup.
								ayun_myda.AYun_IsAudioHoleOK = true;
								
					            Message msg0 = new Message();
					            msg0.what = 3;
					            UdpAudioListerRead_comm_buf.sendMessage(msg0);	
			    			}
			    		}
                	}
            }
        }
    }
	
	//UDPVideo Recive Thread
    private class my_socket_udpvideolister extends Thread {
		/**
		 * Video UDP loop, built like the audio one. In data mode every non-empty packet, including
		 * 18-byte ones, goes to video_data.add_video_data.
		 */
		public void run() {
			udpvideolisterread_socket = true;
            // Same identity check as the audio listener, so udpvideobroad_restart can replace this
            // thread.
            while (udpvideolisterread_socket && udpvideolister == this) {
					ayun_myda.AYun_UDP_VideoBuf = UdpVideoBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readBroad();
	            	ayun_myda.AYun_UDP_VideoLen = UdpVideoBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_len();
	            	ayun_myda.AYun_UDP_VideoDF_ipstr = UdpVideoBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_ip();
	            	ayun_myda.AYun_UDP_VideoDF_mip = ayun_myda.getmip(ayun_myda.AYun_UDP_VideoDF_ipstr);
                	
                	if(ayun_myda.AYun_UDP_VideoLen>0
        					&& ayun_myda.AYun_IsReadlyRecVideoIng
                        		){
                 		try {
    						// A rejected packet posts 8, which resets the A and B frame buffers.
    						if(!video_data.add_video_data(
    								ayun_myda.AYun_UDP_VideoBuf, 
    								ayun_myda.AYun_UDP_VideoLen)){
    							Message msg = new Message();
			                   		msg.what = 8;//err data
			                		UdpVideoListerRead_comm_buf.sendMessage(msg);
    						}
    						else{
    							// Bytes 4 to 7 of an accepted packet give a frame size. The first
    							// size above 18 marks video as arriving, which
    							// thread_applyvideodata and ComBuf case 15 wait for.
    							int udpframesize = ayun_myda.get_udpframesize(
        								ayun_myda.AYun_UDP_VideoBuf[4], 
        								ayun_myda.AYun_UDP_VideoBuf[5],
        								ayun_myda.AYun_UDP_VideoBuf[6],
        								ayun_myda.AYun_UDP_VideoBuf[7]);
    							if(udpframesize>18
        								&& ayun_myda.AYun_IsRevingVideoData==false){
        							ayun_myda.AYun_IsRevingVideoData = true;
    							}
    						}
    					} catch (Exception e) {
    						// An exception from frame assembly is printed, and the loop reads the
    						// next packet.
    						e.printStackTrace();
    					}
                	}
 
                	// Same 18-byte control check as the audio listener. The first accepted 18/167
                	// packet sets the video address, port and hole flag, guarded by
                	// AYun_UDPComRecvVideoOnlyA7, which a B3 packet also sets.
                	if (ayun_myda.AYun_UDP_VideoLen>0
                			&& ayun_myda.AYun_UDP_VideoLen==18
                			&& ayun_myda.AYun_IsReadlyRecVideoIng==false){
						ayun_myda.bytesToHexString(ayun_myda.AYun_UDP_VideoBuf,ayun_myda.AYun_UDP_VideoLen);	
			    		// checksum: low byte of the sum of all bytes but the last
			    		int check_byte = 0X00;
			    		for(int i = 0; i < ayun_myda.AYun_UDP_VideoLen-1; i++) {
			    			check_byte += (int)(ayun_myda.AYun_UDP_VideoBuf[i] & 0XFF);
			    		}
			    		check_byte = check_byte & 0XFF;
			    		int rec_check_byte = ayun_myda.get8_btoi(ayun_myda.AYun_UDP_VideoBuf[(ayun_myda.AYun_UDP_VideoLen-1)]);
			    		// recive head data
			    		byte rec_byte0 = ayun_myda.AYun_UDP_VideoBuf[0];
			    		byte rec_byte1 = ayun_myda.AYun_UDP_VideoBuf[1];
			    		if(rec_byte0 ==ayun_myda.AYun_RecCloudComHead0 
			    				&& rec_byte1 == ayun_myda.AYun_RecCloudComHead1
			    				&& check_byte == rec_check_byte
			    				&& rec_check_byte>0
			    				&& check_byte>0
			    				){
							int int_temp1 = (int)(ayun_myda.AYun_UDP_VideoBuf[2] & 0XFF);
							int int_temp2 = (int)(ayun_myda.AYun_UDP_VideoBuf[3] & 0XFF);
							if((int_temp1==18)
									&& (int_temp2==167)
									&& ayun_myda.AYun_UDPComRecvVideoOnlyA7==false){
								ayun_myda.AYun_UDPComRecvVideoOnlyA7 = true;	
								//rec Struts
								
								int byte_A7_Ip_1 =(int)(ayun_myda.AYun_UDP_VideoBuf[4] & 0XFF);
								int byte_A7_Ip_2 =(int)(ayun_myda.AYun_UDP_VideoBuf[5] & 0XFF);
								int byte_A7_Ip_3 =(int)(ayun_myda.AYun_UDP_VideoBuf[6] & 0XFF);
								int byte_A7_Ip_4 =(int)(ayun_myda.AYun_UDP_VideoBuf[7] & 0XFF);
								
								int int_rec_PORT_A7_temp = (int)ayun_myda.get16_btoi(
										ayun_myda.AYun_UDP_VideoBuf[9], 
										ayun_myda.AYun_UDP_VideoBuf[8]);
								
								String String_byte_A7_Ip_1 = String.valueOf(byte_A7_Ip_1);
								String String_byte_A7_Ip_2 = String.valueOf(byte_A7_Ip_2);
								String String_byte_A7_Ip_3 = String.valueOf(byte_A7_Ip_3);
								String String_byte_A7_Ip_4 = String.valueOf(byte_A7_Ip_4);
								String string_Leyun_Ip = String_byte_A7_Ip_1 + 
														 ayun_myda.AYun_Dian_Str + 
														 String_byte_A7_Ip_2 + 
														 ayun_myda.AYun_Dian_Str + 
														 String_byte_A7_Ip_3 + 
														 ayun_myda.AYun_Dian_Str +
														 String_byte_A7_Ip_4;
								ayun_myda.AYun_VideoServerAddr = string_Leyun_Ip;
								ayun_myda.AYun_VideoPortint =  int_rec_PORT_A7_temp;
								// thread_videohole and thread_applyswitch poll this flag, and code
								// 2 lets UdpVideoListerRead_comm_buf start video setup in
								// host-call mode.
								ayun_myda.AYun_IsVideoHoleOK = true;
								
					            Message msg0 = new Message();
					            msg0.what = 2;
					            UdpVideoListerRead_comm_buf.sendMessage(msg0);	
			    			}
			    		}
                	}
            }
        }
    }
    


	/**
	 * Cloud command loop. It keeps only 18-byte packets with the expected head bytes and a
	 * matching non-zero checksum, requires byte 2 to be 0x12, and dispatches on byte 3. Most
	 * packet types compare the area in bytes 4 to 7 and the location bytes 8 to 11 and 16 with the
	 * AYun_Local_Com values. Only then do they copy them into the AYun_Local fields and post a
	 * code to CloudUdpLister_AYun_ComBuf.
	 */
	private class my_socket_cloudcomlister extends Thread {
		@Override
		public void run() {
			cloudcomlisterread_socket = true;
			while (cloudcomlisterread_socket) {
				ayun_myda.AYun_ComBuf = CloudComBroad.getCommUtil(ayun_myda.AYun_Main_instance, ayun_myda).readBroad();// udp
																													// broadcast
				ayun_myda.AYun_ComLen = CloudComBroad.getCommUtil(ayun_myda.AYun_Main_instance, ayun_myda).readudp_len();
				// Empty reads and packets of any length other than 18 are skipped without further
				// checks.
				if (ayun_myda.AYun_ComLen <= 0)
					continue;
				if (ayun_myda.AYun_ComLen != 18) {
					continue;
				}
				ayun_myda.bytesToHexString(ayun_myda.AYun_ComBuf, ayun_myda.AYun_ComLen);
				// the last byte holds the low byte of the sum of all other bytes
				int jski = 0;
				for (int i = 0; i < (ayun_myda.AYun_ComLen - 1); i++)
					jski += (ayun_myda.AYun_ComBuf[i] & 0xff);
				int xyjski = (jski & 0xff);
				int xyfetbd = ayun_myda.get8_btoi(ayun_myda.AYun_ComBuf[ayun_myda.AYun_ComLen - 1]);
				// Rejects the packet on wrong head bytes, a checksum mismatch, or a checksum of 0.
				if (!((ayun_myda.AYun_ComBuf[0] == ayun_myda.AYun_RecCloudComHead0)
						&& (ayun_myda.AYun_ComBuf[1] == ayun_myda.AYun_RecCloudComHead1) && (xyjski == xyfetbd)
						&& (xyfetbd > 0) && (xyjski > 0))) {
					continue;
				}

				// here analyze

				byte xOrycm = ayun_myda.AYun_ComBuf[2];
				byte xyGbut = ayun_myda.AYun_ComBuf[3];
				if (xOrycm == 0x12) {
					// Byte 3 is a signed byte, so values from 0x80 up need the (byte) cast in
					// their case labels; 0xB1 as a byte is -79.
					switch (xyGbut) {
					// 0x02: clears both heart flags and asks the handler to answer with code 3.
					case 0x02: {
						ayun_myda.ayun_isheart_ok = false;
						ayun_myda.AYun_IsRecHeartCom = false;
						Message message = new Message();
						message.what = 1;
						CloudUdpLister_AYun_ComBuf.sendMessage(message);
					}
						break;
					// 0x04 heart reply: get32_btoi builds the area from bytes 7, 6, 5 and 4, and
					// the area and location bytes must match the configured unit.
					case 0x04: {
						int siare = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6],
								ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
						byte yundd1 = ayun_myda.AYun_ComBuf[8];
						byte yuntt1 = ayun_myda.AYun_ComBuf[9];
						byte yuncc1 = ayun_myda.AYun_ComBuf[10];
						byte yunff1 = ayun_myda.AYun_ComBuf[11];
						byte yunfj1 = ayun_myda.AYun_ComBuf[16];
						if ((siare == ayun_myda.AYun_Local_ComArea_Num)
								&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
								&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
								&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
								&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
								&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)) {
							ayun_myda.AYun_Local_DD = yundd1;
							ayun_myda.AYun_Local_TT = yuntt1;
							ayun_myda.AYun_Local_CC = yuncc1;
							ayun_myda.AYun_Local_FF = yunff1;
							ayun_myda.AYun_Local_FJ = yunfj1;
							// Marks the heart as received and restarts the periodic counter at
							// AYun_HeartTime_Int. For example, with a period of 20 and 3 seconds
							// left, the next heart goes out 20 seconds later instead of 3.
							ayun_myda.ayun_isheart_ok = true;
							ayun_myda.AYun_IsRecHeartCom = true;
							ayun_myda.AYun_Heart_Time = ayun_myda.AYun_HeartTime_Int;
							Message message = new Message();
							// Code 12 lets the handler set ayun_isheart_ok again under the icon
							// conditions.
							message.what = 12;
							CloudUdpLister_AYun_ComBuf.sendMessage(message);
						}
					}
						break;
					// 0x2c: byte 12 is the device type, byte 13 its number and byte 14 the mode.
					// Host units must match FJ; XQRKJ units must carry AYun_Local_RKJ in byte 13,
					// and center units AYun_Local_ZXJ.
					case 0x2c: {
						int siare = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6],
								ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
						byte yundd1 = ayun_myda.AYun_ComBuf[8];
						byte yuntt1 = ayun_myda.AYun_ComBuf[9];
						byte yuncc1 = ayun_myda.AYun_ComBuf[10];
						byte yunff1 = ayun_myda.AYun_ComBuf[11];
						byte yunnn1 = ayun_myda.AYun_ComBuf[12];
						byte yunmm1 = ayun_myda.AYun_ComBuf[13];
						byte yunfj1 = ayun_myda.AYun_ComBuf[16];
						byte moshi = ayun_myda.AYun_ComBuf[14];
						if (moshi == 0x05) {
							// Mode 5 is handled once until init, a 0x2f packet, or a 0x2e mode-1
							// packet accepted while GZState is 0 clears the flag. A match posts 6,
							// the hang-up case.
							if (!ayun_myda.AYun_IsRecvFirstOnly2C05) {
								ayun_myda.AYun_IsRecvFirstOnly2C05 = true;
								if ((yunnn1 == ayun_myda.AYun_Local_TypeHost)
										&& (siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 6;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								}
								// The XQRKJ check adds byte 13 against AYun_Local_RKJ, which a
								// matching 0x2f packet sets.
								if ((yunnn1 == ayun_myda.AYun_Local_TypeXQRKJ)
										&& (siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)
										&& ((yunmm1 == ayun_myda.AYun_Local_RKJ))) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 6;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								}
								// The center check compares byte 13 with AYun_Local_ZXJ and does
								// not compare FJ.
								if ((yunnn1 == ayun_myda.AYun_Local_TypeCenter)
										&& (siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)
										&& ((yunmm1 == ayun_myda.AYun_Local_ZXJ))) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 6;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								}
							}
						} else if (moshi == 0x08) {
							// Mode 8 for a host or XQRKJ unit posts 10 when FJ matches and 6 when
							// only FJ differs; a center unit posts 10 without comparing FJ.
							byte yungt1 = ayun_myda.AYun_ComBuf[15];
							if (yunnn1 == ayun_myda.AYun_Local_TypeHost) {
								if ((siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 10;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								} else if ((siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& (yunfj1 != ayun_myda.AYun_Local_ComFJ)) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 6;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								}
							}
							if (yunnn1 == ayun_myda.AYun_Local_TypeXQRKJ) {
								if ((siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)
										&& ((yunmm1 == ayun_myda.AYun_Local_RKJ))) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 10;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								} else if ((siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& (yunfj1 != ayun_myda.AYun_Local_ComFJ)
										&& ((yunmm1 == ayun_myda.AYun_Local_RKJ))) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 6;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								}
							}
							if (yunnn1 == ayun_myda.AYun_Local_TypeCenter) {
								if ((siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& ((yunmm1 == ayun_myda.AYun_Local_ZXJ))) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 10;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								} else if ((siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& (yunfj1 != ayun_myda.AYun_Local_ComFJ)
										&& ((yunmm1 == ayun_myda.AYun_Local_ZXJ))) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 6;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								}
							}
						} else if (moshi == 2) {
							// Modes 2, 4 and 6 post without any address check; only code 11 from
							// mode 2 has a handler case.
							Message message = new Message();
							message.what = 11;
							CloudUdpLister_AYun_ComBuf.sendMessage(message);
						} else if (moshi == 4) {
							Message message = new Message();
							message.what = 17;
							CloudUdpLister_AYun_ComBuf.sendMessage(message);
						} else if (moshi == 6) {
							Message message = new Message();
							message.what = 18;
							CloudUdpLister_AYun_ComBuf.sendMessage(message);
						} else if (moshi == 7) {
							// Mode 7 from the matching center unit posts 3; FJ is neither compared
							// nor copied here.
							byte yungt1 = ayun_myda.AYun_ComBuf[15];
							if ((yunnn1 == ayun_myda.AYun_Local_TypeCenter)
									&& (siare == ayun_myda.AYun_Local_ComArea_Num)
									&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
									&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
									&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
									&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
									&& ((yunmm1 == ayun_myda.AYun_Local_ZXJ))) {
								ayun_myda.AYun_Local_DD = yundd1;
								ayun_myda.AYun_Local_TT = yuntt1;
								ayun_myda.AYun_Local_CC = yuncc1;
								ayun_myda.AYun_Local_FF = yunff1;
								ayun_myda.AYun_Local_NN = yunnn1;
								ayun_myda.AYun_Local_MM = yunmm1;
								Message message = new Message();
								message.what = 3;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						} else {
							// Any other mode posts 7, which the handler ignores.
							Message message = new Message();
							message.what = 7;
							CloudUdpLister_AYun_ComBuf.sendMessage(message);
						}
					}
						break;
					// 0x2e call answer: handled once per clearing of AYun_IsRecvFirstOnly2E, which
					// in this class only init does.
					case (byte) 0x2e: {
						byte moshi = ayun_myda.AYun_ComBuf[14];
						int siare = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6],
								ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
						byte yundd1 = ayun_myda.AYun_ComBuf[8];
						byte yuntt1 = ayun_myda.AYun_ComBuf[9];
						byte yuncc1 = ayun_myda.AYun_ComBuf[10];
						byte yunff1 = ayun_myda.AYun_ComBuf[11];
						byte yunnn1 = ayun_myda.AYun_ComBuf[12];
						// high nibble: android or linux cloud, low nibble: device type
						int localms = (((ayun_myda.AYun_ComBuf[12] & 0xf0) >> 4));
						// Example: a byte 12 of 0x23 gives localms 2 and type 3. Masking before
						// the shift keeps a sign-extended byte such as 0xA3 from turning negative,
						// giving 10 and 3.
						int yunmm1 = (ayun_myda.AYun_ComBuf[12] & 0xf);
						byte yunft1 = ayun_myda.AYun_ComBuf[13];
						byte yungt1 = ayun_myda.AYun_ComBuf[15];
						byte yunfj1 = ayun_myda.AYun_ComBuf[16];
						if (!ayun_myda.AYun_IsRecvFirstOnly2E) {
							ayun_myda.AYun_IsRecvFirstOnly2E = true;
							// Needs mode 1 and AYun_Com_GZState 0; anything else is answered as
							// busy with code 9.
							if ((moshi == 0x01) && (ayun_myda.AYun_Com_GZState == 0)) {
								// Re-arms the once-only B1 and 0x2c mode-5 flags for this call.
								ayun_myda.AYun_IsRecvFirstOnlyB1 = false;
								ayun_myda.AYun_IsRecvFirstOnly2C05 = false;
								int localAndroidOrLinux = localms;
								ayun_myda.AYun_Local_AndroidYunOrLinuxYun = localAndroidOrLinux;
								// For the type in the low nibble, a full match stores GT, NN and
								// MM and posts 4 (the center type posts 2 instead). A mismatch
								// stores the received values in the AYun_EasyLocal fields and
								// posts 9. Either way DD to FF, and FJ except for center, are
								// overwritten with the packet's values, which later sends carry.
								if ((yunmm1 == ayun_myda.AYun_Local_TypeHost)) {
									if ((siare == ayun_myda.AYun_Local_ComArea_Num)
											&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
											&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
											&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
											&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
											&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)) {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_Local_FJ = yunfj1;
										ayun_myda.AYun_Local_GT = yungt1;
										ayun_myda.AYun_Local_NN = yunmm1;
										ayun_myda.AYun_Local_MM = yunft1;
										// These two flags are set only in the host branch; the
										// XQRKJ and center branches leave them as they were.
										ayun_myda.AYun_IsNewJsDealedOK2E = true;
										ayun_myda.AYun_IsNewJsEasyedOK2E = false;
										Message message = new Message();
										message.what = 4;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									} else {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_Local_FJ = yunfj1;
										ayun_myda.AYun_EasyLocal_NN = yunmm1;
										ayun_myda.AYun_EasyLocal_MM = yunft1;
										ayun_myda.AYun_EasyLocal_GT = yungt1;
										ayun_myda.AYun_IsNewJsDealedOK2E = false;
										ayun_myda.AYun_IsNewJsEasyedOK2E = true;
										Message message = new Message();
										message.what = 9;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									}
								}
								// The XQRKJ branch also requires byte 13 to equal AYun_Local_RKJ
								// before it posts 4.
								if ((yunmm1 == ayun_myda.AYun_Local_TypeXQRKJ)) {
									if ((siare == ayun_myda.AYun_Local_ComArea_Num)
											&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
											&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
											&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
											&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
											&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)
											&& (yunft1 == ayun_myda.AYun_Local_RKJ)) {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_Local_FJ = yunfj1;
										ayun_myda.AYun_Local_NN = yunmm1;
										ayun_myda.AYun_Local_MM = yunft1;
										ayun_myda.AYun_Local_GT = yungt1;
										Message message = new Message();
										message.what = 4;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									} else {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_Local_FJ = yunfj1;
										ayun_myda.AYun_EasyLocal_NN = yunmm1;
										ayun_myda.AYun_EasyLocal_MM = yunft1;
										ayun_myda.AYun_EasyLocal_GT = yungt1;
										Message message = new Message();
										message.what = 9;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									}
								}
								// The center branch skips FJ and requires byte 13 to equal
								// AYun_Local_ZXJ. A match posts 2, which rings in host-call mode,
								// rather than 4.
								if (yunmm1 == ayun_myda.AYun_Local_TypeCenter) {
									if ((siare == ayun_myda.AYun_Local_ComArea_Num)
											&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
											&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
											&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
											&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
											&& (yunft1 == ayun_myda.AYun_Local_ZXJ)) {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_Local_NN = yunmm1;
										ayun_myda.AYun_Local_MM = yunft1;
										ayun_myda.AYun_Local_GT = yungt1;
										Message message = new Message();
										message.what = 2;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									} else {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_EasyLocal_NN = yunmm1;
										ayun_myda.AYun_EasyLocal_MM = yunft1;
										ayun_myda.AYun_EasyLocal_GT = yungt1;
										Message message = new Message();
										message.what = 9;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									}
								}
							} else {
								ayun_myda.AYun_Local_DD = yundd1;
								ayun_myda.AYun_Local_TT = yuntt1;
								ayun_myda.AYun_Local_CC = yuncc1;
								ayun_myda.AYun_Local_FF = yunff1;
								ayun_myda.AYun_Local_FJ = yunfj1;
								ayun_myda.AYun_EasyLocal_NN = yunmm1;
								ayun_myda.AYun_EasyLocal_MM = yunft1;
								ayun_myda.AYun_EasyLocal_GT = yungt1;
								Message message = new Message();
								message.what = 9;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
					}
						break;
					// 0x2f incoming call: handled once until the flag is cleared, either by init
					// or when case 6 closes AYun_HJ_instance. Unlike 0x2e, FJ is not compared and
					// the mode byte is not read.
					case (byte) 0x2f: {
						int siare = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6],
								ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
						byte yundd1 = ayun_myda.AYun_ComBuf[8];
						byte yuntt1 = ayun_myda.AYun_ComBuf[9];
						byte yuncc1 = ayun_myda.AYun_ComBuf[10];
						byte yunff1 = ayun_myda.AYun_ComBuf[11];
						byte yunmM = (ayun_myda.AYun_ComBuf[12]);
						// high nibble: android or linux cloud, low nibble: device type
						int localms = (((ayun_myda.AYun_ComBuf[12] & 0xf0) >> 4));
						int yunmm1 = (ayun_myda.AYun_ComBuf[12] & 0xf);
						byte yunft1 = ayun_myda.AYun_ComBuf[13];
						byte yungt1 = (ayun_myda.AYun_ComBuf[15]);
						byte yunfj1 = ayun_myda.AYun_ComBuf[16];
						if (!ayun_myda.AYun_IsRecvFirstOnly2F) {
							// Re-arms the once-only 0x2c mode-5 and B1 flags for the new call.
							ayun_myda.AYun_IsRecvFirstOnly2F = true;
							ayun_myda.AYun_IsRecvFirstOnly2C05 = false;
							ayun_myda.AYun_IsRecvFirstOnlyB1 = false;
							if (ayun_myda.AYun_Com_GZState == 0) {
								int localAndroidOrLinux = localms;
								ayun_myda.AYun_Local_AndroidYunOrLinuxYun = localAndroidOrLinux;
								if ((yunmm1 == ayun_myda.AYun_Local_TypeHost)) {
									if ((siare == ayun_myda.AYun_Local_ComArea_Num)
											&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
											&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
											&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
											&& ((yunff1 == ayun_myda.AYun_Local_ComFF))) {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_Local_NN = yunmm1;
										ayun_myda.AYun_Local_MM = yunft1;
										ayun_myda.AYun_Local_GT = yungt1;
										// A match also stores byte 13 as the unit's own number:
										// AYun_Local_FT for a host, AYun_Local_RKJ for XQRKJ and
										// AYun_Local_ZXJ for a center. Later 0x2c, B1, B2 and B3
										// checks compare byte 13 with RKJ and ZXJ, so later
										// packets from those units pass.
										ayun_myda.AYun_Local_FT = yunft1;
										// Code 8 opens the call page.
										Message message = new Message();
										message.what = 8;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									} else {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_EasyLocal_NN = yunmm1;
										ayun_myda.AYun_EasyLocal_MM = yunft1;
										ayun_myda.AYun_EasyLocal_GT = yungt1;
										Message message = new Message();
										message.what = 9;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									}
								}
								// For XQRKJ and center units only the area and DD to FF must
								// match; byte 13 is then recorded as their number.
								if ((yunmm1 == ayun_myda.AYun_Local_TypeXQRKJ)) {
									if ((siare == ayun_myda.AYun_Local_ComArea_Num)
											&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
											&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
											&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
											&& ((yunff1 == ayun_myda.AYun_Local_ComFF))) {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_Local_NN = yunmm1;
										ayun_myda.AYun_Local_MM = yunft1;
										ayun_myda.AYun_Local_GT = yungt1;
										ayun_myda.AYun_Local_RKJ = yunft1;
										Message message = new Message();
										message.what = 8;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									} else {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_EasyLocal_NN = yunmm1;
										ayun_myda.AYun_EasyLocal_MM = yunft1;
										ayun_myda.AYun_EasyLocal_GT = yungt1;
										Message message = new Message();
										message.what = 9;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									}
								}
								if (yunmm1 == ayun_myda.AYun_Local_TypeCenter) {
									if ((siare == ayun_myda.AYun_Local_ComArea_Num)
											&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
											&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
											&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
											&& ((yunff1 == ayun_myda.AYun_Local_ComFF))) {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_Local_NN = yunmm1;
										ayun_myda.AYun_Local_MM = yunft1;
										ayun_myda.AYun_Local_GT = yungt1;
										ayun_myda.AYun_Local_ZXJ = yunft1;
										Message message = new Message();
										message.what = 8;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									} else {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_EasyLocal_NN = yunmm1;
										ayun_myda.AYun_EasyLocal_MM = yunft1;
										ayun_myda.AYun_EasyLocal_GT = yungt1;
										Message message = new Message();
										message.what = 9;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									}
								}
							} // com is ok
							else {
								// AYun_Com_GZState is not 0, so the call is answered as busy with
								// code 9.
								ayun_myda.AYun_Local_DD = yundd1;
								ayun_myda.AYun_Local_TT = yuntt1;
								ayun_myda.AYun_Local_CC = yuncc1;
								ayun_myda.AYun_Local_FF = yunff1;
								ayun_myda.AYun_EasyLocal_NN = yunmm1;
								ayun_myda.AYun_EasyLocal_MM = yunft1;
								ayun_myda.AYun_EasyLocal_GT = yungt1;
								Message message = new Message();
								message.what = 9;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
					}
						break;
					// B1: handled once until init, a 0x2f packet, or an accepted 0x2e mode-1
					// packet clears the flag. For a matching unit it stores the port from bytes 14
					// and 15, sets the switch audio address to the default host IP, and posts 14,
					// which has no handler case.
					case (byte) 0xB1: {
						int siare = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6],
								ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
						byte yundd1 = ayun_myda.AYun_ComBuf[8];
						byte yuntt1 = ayun_myda.AYun_ComBuf[9];
						byte yuncc1 = ayun_myda.AYun_ComBuf[10];
						byte yunff1 = ayun_myda.AYun_ComBuf[11];
						byte yunnn1 = ayun_myda.AYun_ComBuf[12];
						byte yunmm1 = ayun_myda.AYun_ComBuf[13];
						byte yunfj1 = ayun_myda.AYun_ComBuf[16];
						// Location fields are not copied in this case, unlike B2 and B3.
						if (!ayun_myda.AYun_IsRecvFirstOnlyB1) {
							ayun_myda.AYun_IsRecvFirstOnlyB1 = true;
							if ((yunnn1 == ayun_myda.AYun_Local_TypeHost)
									&& (siare == ayun_myda.AYun_Local_ComArea_Num)
									&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
									&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
									&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
									&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
									&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)) {
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_SwitchAudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_SwitchAudioPortint = yunport;
								Message message = new Message();
								message.what = 14;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
							if ((yunnn1 == ayun_myda.AYun_Local_TypeXQRKJ)
									&& (siare == ayun_myda.AYun_Local_ComArea_Num)
									&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
									&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
									&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
									&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
									&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)
									&& ((yunmm1 == ayun_myda.AYun_Local_RKJ))) {
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_SwitchAudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_SwitchAudioPortint = yunport;
								Message message = new Message();
								message.what = 14;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
							if ((yunnn1 == ayun_myda.AYun_Local_TypeCenter)
									&& (siare == ayun_myda.AYun_Local_ComArea_Num)
									&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
									&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
									&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
									&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
									&& ((yunmm1 == ayun_myda.AYun_Local_ZXJ))) {
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_SwitchAudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_SwitchAudioPortint = yunport;
								Message message = new Message();
								message.what = 14;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
					}
						break;
					// B2 has no once-only flag of its own. AYun_UDPComRecvAudioOnlyA7 keeps the
					// first accepted audio address, whether it came from here or from an A7 packet
					// on the audio listener. Location fields are copied on every match.
					case (byte) 0xB2: {
						// audio address and port
						int siare = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6],
								ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
						byte yundd1 = ayun_myda.AYun_ComBuf[8];
						byte yuntt1 = ayun_myda.AYun_ComBuf[9];
						byte yuncc1 = ayun_myda.AYun_ComBuf[10];
						byte yunff1 = ayun_myda.AYun_ComBuf[11];
						byte yunnn1 = ayun_myda.AYun_ComBuf[12];
						byte yunmm1 = ayun_myda.AYun_ComBuf[13];
						byte yunfj1 = ayun_myda.AYun_ComBuf[16];
						if ((yunnn1 == ayun_myda.AYun_Local_TypeHost)
								&& (siare == ayun_myda.AYun_Local_ComArea_Num)
								&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
								&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
								&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
								&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
								&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)) {
							ayun_myda.AYun_Local_DD = yundd1;
							ayun_myda.AYun_Local_TT = yuntt1;
							ayun_myda.AYun_Local_CC = yuncc1;
							ayun_myda.AYun_Local_FF = yunff1;
							ayun_myda.AYun_Local_FJ = yunfj1;
							ayun_myda.AYun_Local_NN = yunnn1;
							ayun_myda.AYun_Local_MM = yunmm1;
							ayun_myda.AYun_Local_FT = yunmm1;
							if (!ayun_myda.AYun_UDPComRecvAudioOnlyA7) {
								ayun_myda.AYun_UDPComRecvAudioOnlyA7 = true;
								// The port comes from bytes 14 and 15 through getswitch16_btoi,
								// and the address is the default host IP rather than anything in
								// the packet.
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_AudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_AudioPortint = yunport;
								// Sets the flag the hole threads poll and posts 16, which opens
								// audio data mode.
								ayun_myda.AYun_IsAudioHoleOK = true;
								Message message = new Message();
								message.what = 16;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
						if ((yunnn1 == ayun_myda.AYun_Local_TypeXQRKJ)
								&& (siare == ayun_myda.AYun_Local_ComArea_Num)
								&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
								&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
								&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
								&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
								&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)
								&& ((yunmm1 == ayun_myda.AYun_Local_RKJ))) {
							ayun_myda.AYun_Local_DD = yundd1;
							ayun_myda.AYun_Local_TT = yuntt1;
							ayun_myda.AYun_Local_CC = yuncc1;
							ayun_myda.AYun_Local_FF = yunff1;
							ayun_myda.AYun_Local_FJ = yunfj1;
							ayun_myda.AYun_Local_NN = yunnn1;
							ayun_myda.AYun_Local_MM = yunmm1;
							if (!ayun_myda.AYun_UDPComRecvAudioOnlyA7) {
								ayun_myda.AYun_UDPComRecvAudioOnlyA7 = true;
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_AudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_AudioPortint = yunport;
								ayun_myda.AYun_IsAudioHoleOK = true;
								Message message = new Message();
								message.what = 16;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
						if ((yunnn1 == ayun_myda.AYun_Local_TypeCenter)
								&& (siare == ayun_myda.AYun_Local_ComArea_Num)
								&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
								&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
								&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
								&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
								&& ((yunmm1 == ayun_myda.AYun_Local_ZXJ))) {
							ayun_myda.AYun_Local_DD = yundd1;
							ayun_myda.AYun_Local_TT = yuntt1;
							ayun_myda.AYun_Local_CC = yuncc1;
							ayun_myda.AYun_Local_FF = yunff1;
							ayun_myda.AYun_Local_FJ = yunfj1;
							ayun_myda.AYun_Local_NN = yunnn1;
							ayun_myda.AYun_Local_MM = yunmm1;
							if (!ayun_myda.AYun_UDPComRecvAudioOnlyA7) {
								ayun_myda.AYun_UDPComRecvAudioOnlyA7 = true;
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_AudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_AudioPortint = yunport;
								ayun_myda.AYun_IsAudioHoleOK = true;
								Message message = new Message();
								message.what = 16;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
					}
						break;
					// B3: the video counterpart of B2, guarded by AYun_UDPComRecvVideoOnlyA7 and
					// posting 15.
					case (byte) 0xB3: {
						// video address and port
						int siare = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6],
								ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
						byte yundd1 = ayun_myda.AYun_ComBuf[8];
						byte yuntt1 = ayun_myda.AYun_ComBuf[9];
						byte yuncc1 = ayun_myda.AYun_ComBuf[10];
						byte yunff1 = ayun_myda.AYun_ComBuf[11];
						byte yunnn1 = ayun_myda.AYun_ComBuf[12];
						byte yunmm1 = ayun_myda.AYun_ComBuf[13];
						byte yunfj1 = ayun_myda.AYun_ComBuf[16];
						if ((yunnn1 == ayun_myda.AYun_Local_TypeHost)
								&& (siare == ayun_myda.AYun_Local_ComArea_Num)
								&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
								&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
								&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
								&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
								&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)) {
							ayun_myda.AYun_Local_DD = yundd1;
							ayun_myda.AYun_Local_TT = yuntt1;
							ayun_myda.AYun_Local_CC = yuncc1;
							ayun_myda.AYun_Local_FF = yunff1;
							ayun_myda.AYun_Local_FJ = yunfj1;
							ayun_myda.AYun_Local_NN = yunnn1;
							ayun_myda.AYun_Local_MM = yunmm1;
							ayun_myda.AYun_Local_FT = yunmm1;
							if (!ayun_myda.AYun_UDPComRecvVideoOnlyA7) {
								ayun_myda.AYun_UDPComRecvVideoOnlyA7 = true;
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_VideoServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_VideoPortint = yunport;
								ayun_myda.AYun_IsVideoHoleOK = true;
								Message message = new Message();
								message.what = 15;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
						if ((yunnn1 == ayun_myda.AYun_Local_TypeXQRKJ)
								&& (siare == ayun_myda.AYun_Local_ComArea_Num)
								&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
								&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
								&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
								&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
								&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)
								&& ((yunmm1 == ayun_myda.AYun_Local_RKJ))) {
							ayun_myda.AYun_Local_DD = yundd1;
							ayun_myda.AYun_Local_TT = yuntt1;
							ayun_myda.AYun_Local_CC = yuncc1;
							ayun_myda.AYun_Local_FF = yunff1;
							ayun_myda.AYun_Local_FJ = yunfj1;
							ayun_myda.AYun_Local_NN = yunnn1;
							ayun_myda.AYun_Local_MM = yunmm1;
							if (!ayun_myda.AYun_UDPComRecvVideoOnlyA7) {
								ayun_myda.AYun_UDPComRecvVideoOnlyA7 = true;
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_VideoServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_VideoPortint = yunport;
								ayun_myda.AYun_IsVideoHoleOK = true;
								Message message = new Message();
								message.what = 15;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
						if ((yunnn1 == ayun_myda.AYun_Local_TypeCenter)
								&& (siare == ayun_myda.AYun_Local_ComArea_Num)
								&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
								&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
								&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
								&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
								&& ((yunmm1 == ayun_myda.AYun_Local_ZXJ))) {
							ayun_myda.AYun_Local_DD = yundd1;
							ayun_myda.AYun_Local_TT = yuntt1;
							ayun_myda.AYun_Local_CC = yuncc1;
							ayun_myda.AYun_Local_FF = yunff1;
							ayun_myda.AYun_Local_FJ = yunfj1;
							ayun_myda.AYun_Local_NN = yunnn1;
							ayun_myda.AYun_Local_MM = yunmm1;
							if (!ayun_myda.AYun_UDPComRecvVideoOnlyA7) {
								ayun_myda.AYun_UDPComRecvVideoOnlyA7 = true;
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_VideoServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_VideoPortint = yunport;
								ayun_myda.AYun_IsVideoHoleOK = true;
								Message message = new Message();
								message.what = 15;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
					}
						break;

					// Unlisted command bytes are ignored.
					default:
						break;
					}
				}
			}
		}
	}


	
	
	
	/**
	 * The Socket Cloud Service Thread Object About Heart Package.
	 * Counts the heart period down once a second and sends a heart package
	 * to the cloud server each time it reaches zero.
	 */
	 private class my_socket_cloudcomheart extends Thread
	 {
			/**
			 * Periodic heart loop. The counter is shared: a 0x04 reply, each one-shot heart and a
			 * tap on the icon all reset it, which pushes the next periodic heart back.
			 */
			@Override
			public void run()
			{
				// The first heart goes out right away, before the loop sets its flag.
				ayun_myda.AYun_Heart_Time = ayun_myda.AYun_Default_HeartTime_Int;
				// Send HEART Package
				ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str , 1 , 0 , 0 , ayun_myda.AYun_Local_ComArea_Num , ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,0,0,0);
				heartcomlisterread_socket = true;
				while(heartcomlisterread_socket)
				{
					try
					{
						sleep(1000L);
						// The decrement sits inside the try after the sleep, so an interrupted
						// sleep skips it, but the zero check in finally still runs.
						ayun_myda.AYun_Heart_Time --;
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					finally
					{
						// The counter must hit exactly 0. The next period depends on whether a
						// reply was seen: AYun_HeartTime_Int after a matching 0x04, the default
						// after none or after a failed ping cleared the flag. For example, with a
						// default of 10 and no replies, hearts go out at 0, 10 and 20 seconds.
						if(ayun_myda.AYun_Heart_Time == 0)
						{
							if(ayun_myda.AYun_IsRecHeartCom)
								ayun_myda.AYun_Heart_Time = ayun_myda.AYun_HeartTime_Int;
							else
								ayun_myda.AYun_Heart_Time = ayun_myda.AYun_Default_HeartTime_Int;
							
							// The icon handler shows the normal icon and clears ayun_isheart_ok
							// before each periodic heart, so the blink shows only when a reply has
							// arrived since the last heart.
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
				// Resetting the counter first means the periodic loop cannot reach zero and send
				// again until a full default period has passed.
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
			/**
			 * Icon tick loop; it stops when ayun_istrue becomes false or ayun_isexitthread becomes
			 * true.
			 */
			public void run()
			{
				int count = 0;
				// Starting the thread re-arms its own loop flags and clears ayun_isheart_ok, so
				// the icon begins still.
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
								// Only the parity of count matters: count 1 posts 2 and count 2
								// posts 1, so the icon changes every 500 ms while the heart is ok.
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
					    // Wraps the counter; only its parity is used.
					    if(count == 99999999)
					        count = 0 ;				        
					}
				}
			}
	 }
		
	 
	 //Client 2/3/4G|WIFI State Thread (Sleep 4 S )
	 private class my_socket_iswifi_four_three_twoG_connect extends Thread
	 {
			/**
			 * Network check loop, which runs until ayun_isnettrue is cleared. Each round sleeps
			 * four seconds and then blocks in netping, so a round takes four seconds plus the ping
			 * time.
			 */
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
					// The result is stored on ayun_myda before posting, so other code can read the
					// latest state.
					ayun_myda.ayun_isnetok = netping() ;
					if(ayun_myda.ayun_isnetok)
					{
						UdpAudioBroad.getCommUtil( ayun_myda.AYun_Main_instance , ayun_myda).readudp_len();
						Message message = new Message();
						message.what = 1;
						// Code 1 lets CloudUdpLister_AYun_ConnectState rebuild channels that are
						// not OK. Code 2 makes it mark the heart lost and resend once per channel.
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
			/**
			 * Audio data setup. If the hole is not ready, it first calls code 163 (the same value
			 * as 0xA3 in thread_audiohole) and waits 500 ms. It then switches the audio listener
			 * to data mode, calls code 165 three times, and waits up to seven seconds for audio
			 * data, posting 0 or 1 to applyaudiodata_Handler.
			 */
			public void run()
			{
				int iCountTime = 0;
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
				// The buffer reset and the data-mode flag come before the sends so that replies
				// are read as data. From here on the audio listener no longer takes 18-byte
				// control packets.
				ayun_myda.AYun_InitAudioUDPbuf() ;
				ayun_myda.AYun_UDP_AudioSocket_Working = true ;   
				ayun_myda.AYun_IsReadlyRecAudioIng = true ;
				// Clearing the data flag before sending keeps a true left from an earlier session
				// from ending the wait at once.
				ayun_myda.AYun_IsRevingAudioData = false ; 
				ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str , 165 , 0 , 0 , ayun_myda.AYun_Local_Area_Num , ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM ,ayun_myda.AYun_Local_GT);
				
				try 
				{
					// An interrupted sleep skips the remaining calls.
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
				// Checked once per second. Data arriving at 2.5 s is seen at the fourth check,
				// after three sleeps, with iCountTime at 4. With no data, the seventh sleep brings
				// it to 0 and the finally posts 1.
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
						// Marks the app as waiting for audio data and posts 0, which in watch mode
						// goes on to video setup.
						ayun_myda.AYun_IsWaitForAudioData = true ;
						Message message = new Message();
						message.what = 0;
						applyaudiodata_Handler.sendMessage(message);
						break;
					}
				}
			}//end of run
	}//end of thread_applyaudiodata



    /**
     * Video hole wait. It clears AYun_IsVideoHoleOK, then checks it once per second for up to
     * seven seconds. After two seconds it asks videohole_Handler to repeat the 0xA3 request, and
     * it posts 0 on success or 1 on timeout.
     */
    private class thread_videohole extends Thread {
        public void run() {
            boolean who_call_phone = ayun_myda.AYun_IsHostCallPhone;
            boolean who_watch_host = ayun_myda.AYun_IsPhoneWatchHost;
            int mycount = 7;

            // Clearing first means only an address packet arriving after this start counts, either
            // an 18/167 packet on the video listener or a B3 packet.
            ayun_myda.AYun_IsVideoHoleOK = false;
            while (mycount > 0) {
                if (ayun_myda.AYun_IsVideoHoleOK == true) {
                    Message msg = new Message();
                    msg.what = 0; //OK
                    videohole_Handler.sendMessage(msg);
                    break;
                }

                try {
                    sleep(1000);
                    mycount = mycount - 1;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // At count 5, two seconds in, each of host-call and watch mode that is set
                    // posts a 2. With both set, two threads each make three 0xA3 calls.
                    if (ayun_myda.AYun_IsHostCallPhone && (mycount == 5)) {
                        Message msg = new Message();
                        msg.what = 2;
                        videohole_Handler.sendMessage(msg);
                    }
                    if (ayun_myda.AYun_IsPhoneWatchHost && (mycount == 5)) {
                        Message msg = new Message();
                        msg.what = 2;
                        videohole_Handler.sendMessage(msg);
                    }

                    // Posted in the finally on the tick that reaches 0; a success exits by break
                    // before this, with the count still above 0.
                    if (mycount == 0) {
                        Message msg = new Message();
                        msg.what = 1; //NO OK
                        videohole_Handler.sendMessage(msg);
                    }
                }
            }
        }
    }

    /**
     * Audio hole wait. It clears AYun_IsAudioHoleOK and calls 0xa3 three times, spaced by
     * AYun_UDPSendSleep_Time. It then checks the flag once per second for seven seconds, posting 0
     * or 1 to audiohole_Handler.
     */
    private class thread_audiohole extends Thread {
        public void run() {
            int mycount = 7;

            // Cleared before the sends, so only an audio address packet arriving after them sets
            // it, either an 18/167 packet or a B2 packet.
            ayun_myda.AYun_IsAudioHoleOK = false;
            ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str, 0xa3,
                    0x00, 0x00, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                    ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                    ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
            try {
                sleep(ayun_myda.AYun_UDPSendSleep_Time);
                ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str, 0xa3,
                        0x00, 0x00, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                        ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                        ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                sleep(ayun_myda.AYun_UDPSendSleep_Time);
                ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str, 0xa3,
                        0x00, 0x00, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                        ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                        ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
            } catch (Exception e) {
            }

            while (mycount > 0) {
                try {
                    // An interrupted sleep is caught before the decrement, so that round does not
                    // count and the wait runs one round longer.
                    if (ayun_myda.AYun_IsAudioHoleOK != true) {
                        sleep(1000);
                        mycount = mycount - 1;
                    } else {
                        Message msg = new Message();
                        msg.what = 0; //OK
                        audiohole_Handler.sendMessage(msg);
                        break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    // The finally runs on every round, but only the round that reaches 0 posts 1;
                    // a success breaks out with the count above 0.
                    if (mycount == 0) {
                        Message msg = new Message();
                        msg.what = 1; //NO OK
                        audiohole_Handler.sendMessage(msg);
                    }
                }
            }
        }
    }

    /**
     * Combined audio and video wait, used when AYun_Local_GT is not 0 and after a center call
     * switch. It needs both hole flags within ten seconds, sends 0xb0 on the first round, and
     * posts 0 or 1 to ApplySwitch_Handler.
     */
    private class thread_applyswitch extends Thread {
        public void run() {
            int mycount = 10;
            boolean switch_ok = false;

            // Both flags are cleared so that only packets after this point count.
            ayun_myda.AYun_IsAudioHoleOK = false;
            ayun_myda.AYun_IsVideoHoleOK = false;
            
            try {
                sleep(10);
            }catch(Exception e) {
            	
            }

            // Example: if both flags are true by 4.2 seconds, the check after the fifth sleep
            // finds them with mycount at 5 and posts 0.
            while (mycount > 0) {
                try {
                    if ((ayun_myda.AYun_IsAudioHoleOK != true) || (ayun_myda.AYun_IsVideoHoleOK != true)) {
                        //The Apl send UDP Heart
                        if (mycount == 10) {
                            // Sent on the first round only, since mycount is 10 only before the
                            // first decrement.
                            ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 0xb0,
                                    0x00, 0x00, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                                    ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                                    ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                        }

                        sleep(1000);
                        mycount = mycount - 1;

                        // Checked right after the sleep so success is reported in the same tick.
                        // If it arrives on the last tick, mycount is already 0, so the finally
                        // block sends 1 only when no 0 was sent.
                        if ((ayun_myda.AYun_IsAudioHoleOK == true) && (ayun_myda.AYun_IsVideoHoleOK == true)) {
                            switch_ok = true;
                            Message msg = new Message();
                            msg.what = 0; //OK
                            ApplySwitch_Handler.sendMessage(msg);
                            break;
                        }
                    } else {
                        // If both flags are already true at the top of a round, 0 is posted at
                        // once. switch_ok stays false, but mycount is above 0, so the finally does
                        // not post 1.
                        Message msg = new Message();
                        msg.what = 0; //OK
                        ApplySwitch_Handler.sendMessage(msg);
                        break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    if (mycount == 0 && !switch_ok) {
                        Message msg = new Message();
                        msg.what = 1; //NO OK
                        ApplySwitch_Handler.sendMessage(msg);
                    }
                }
            }
        }
    }


    //The send video data        
    private class thread_applyvideodata extends Thread {
        /**
         * Video data setup. It waits 500 ms if the hole is not yet ready, switches the video
         * listener to data mode, and calls 0xa5 three times. It then waits up to seven seconds for
         * the listener to mark video as arriving, posting 0 or 1 to applyvideodata_Handler.
         */
        public void run() {
            // Unlike the audio path, no extra request is sent here before the pause.
            if (ayun_myda.AYun_IsVideoHoleOK != true) {
                try {
                    sleep(500);
                } catch (Exception e) {
                }
            }

            ayun_myda.AYun_InitVideoUDPbuf();
            ayun_myda.AYun_UDP_VideoSocket_Working = true;
            // From here the video listener passes every packet to frame assembly instead of
            // reading 18-byte control packets.
            ayun_myda.AYun_IsReadlyRecVideoIng = true;
            
            // Cleared before sending, so only data that follows these requests ends the wait.
            ayun_myda.AYun_IsRevingVideoData = false;
            ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str, 0xa5,
                    0x00, 0x00, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                    ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                    ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
            try {
                sleep(ayun_myda.AYun_UDPSendSleep_Time);
                ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str, 0xa5,
                        0x00, 0x00, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                        ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                        ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                sleep(ayun_myda.AYun_UDPSendSleep_Time);
                ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str, 0xa5,
                        0x00, 0x00, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                        ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                        ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
            } catch (Exception e) {
            }

            int mycount = 7;
            while (mycount > 0) {
                try {
                    // Set by the video listener once a packet reports a frame size above 18.
                    if (ayun_myda.AYun_IsRevingVideoData == true) {
                        Message msg = new Message();
                        msg.what = 0; //OK
                        applyvideodata_Handler.sendMessage(msg);
                        break;
                    }

                    sleep(1000);
                    mycount--;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Reached only on the round whose sleep brings mycount to 0.
                    if (mycount == 0) {
                        Message msg = new Message();
                        msg.what = 1; //NO OK
                        applyvideodata_Handler.sendMessage(msg);
                    }
                }

            }
        }
    }

}
