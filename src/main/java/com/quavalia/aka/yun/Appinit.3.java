package com.quavalia.aka.yun;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * Prepares an ayun_app instance for a session. It stores addresses, resets call and stream flags
 * and buffers, and starts listener and heartbeat threads only when cloud mode is on.
 */
public class Appinit {
	private ayun_app ayun_myda;
	private Activity activity;
	
	private String area_num_str;
	private String dd_str;
	private String tt_str;
	private String ft_str;
	private String fj_str;
	private String phone_str;
	private String door_str;
	
	my_socket_udpaudiolister udpaudiolister;
	public boolean udpaudiolisterread_socket = false;
	my_socket_udpvideolister udpvideolister;
	public boolean udpvideolisterread_socket = false;
	my_socket_cloudcomlister cloudcomlister;
	public boolean cloudcomlisterread_socket = false;
	public boolean heartcomlisterread_socket = false;
	
	my_socket_cloudcomheart_dongzuo cloudcomheart_dongzuo;
	
	private int isyunopen;
	/**
	 * Must run before the handlers or close methods are used, since they read ayun_myda and
	 * isyunopen. Only uisyunopen == 1 starts threads; any other value resets state but leaves
	 * everything idle.
	 */
	public void init(Activity aActivity,ayun_app myda,ImageView ige_heartid,int xintiaoid,int uisyunopen,String area_str,String ddstr,String ttStr,String ffstr,String doorstr,
				String fjstr,String phonestr,String CloudServerAddr,String host_ipStr,int CloudServerport,int HostVideoServerPort) {
		activity = aActivity;
		ayun_myda = myda;
		this.xintiaoid = xintiaoid;
		this.isyunopen = uisyunopen;
		ayun_ige_heart = null;
		ayun_ige_heart = ige_heartid;
		
		ayun_myda.AYun_Main_instance = activity;
		ayun_myda.AYun_CloudServerAddr = CloudServerAddr;
		
		ayun_myda.ayun_istrue = false;
		ayun_myda.ayun_isheart_ok = false;
		ayun_myda.ayun_isexitthread = false;
   	    area_num_str = area_str;
   		dd_str = ddstr;
   		tt_str = ttStr;
   		ft_str = ffstr;
   		fj_str = fjstr;
   		door_str = doorstr;
   		phone_str = phonestr;
   		myda.initaddr(area_num_str, dd_str, tt_str, ft_str, door_str, fj_str, phone_str,host_ipStr,CloudServerport, HostVideoServerPort);
   		// The icon animation and click handler need an ImageView, xintiaoid == 1 and the main
   		// window; the loadheart thread is started under the same three conditions.
   		if(ayun_ige_heart != null)
   		{
			if(xintiaoid == 1)
			{
				if(ayun_myda.AYun_Window_no == ayun_myda.AYun_Main)
				{
						ayun_ige_heart.setBackgroundResource(R.anim.ayun_newstophearticon_loading);
						mAnimation_heart =(AnimationDrawable) ayun_ige_heart.getBackground();
						mAnimation_heart.setOneShot(false);
						ayun_ige_heart.setOnClickListener(main_heart_onclick);
				}
			}
   			
	    }
		// A failure here is printed and swallowed so the flag and buffer reset below still runs.
		try {
			myda.format_data();
		} catch (Exception e) {
			e.printStackTrace();
		}
        
	    ayun_myda.AYun_Com_GZState = 0;
	    ayun_myda.AYun_UDPYUVShowImageCreateOK = false;
	    ayun_myda.AYun_IsPhotoPictureing = false;
	    
	    ayun_myda.AYun_IsPhoneAudioTalk = false;
	    ayun_myda.AYun_IsPhoneVideoTalk = false;	
	    ayun_myda.AYun_IsHostCallPhone = false;
	    ayun_myda.AYun_IsPhoneWatchHost = false;
	    
	    ayun_myda.AYun_IsReadlyRecVideoIng = false;
	    ayun_myda.AYun_IsReadlyRecAudioIng = false;
	    
	    ayun_myda.AYun_IsWaitForVideoData = false;
	    ayun_myda.AYun_IsWaitForAudioData = false;
	    
	    ayun_myda.AYun_UDP_VideoSocket_Working = false;
	    ayun_myda.AYun_UDP_AudioSocket_Working = false;
	    
	    
	    ayun_myda.AYun_IsPlaySystemRing = false;
	  
	    ayun_myda.AYun_IsRecvFirstOnlyB1 = false;
	    ayun_myda.AYun_IsRecvFirstOnly2C05 = false;
	    ayun_myda.AYun_IsRecvFirstOnly2E = false;
	    ayun_myda.AYun_IsRecvFirstOnly2F = false;
	    
	    heartcomlisterread_socket = false;
	    cloudcomlisterread_socket = false;
	    udpaudiolisterread_socket = false;
	    udpvideolisterread_socket = false;
	 	 
	    ayun_myda.AYun_IsRightFrameVideoData = false;
	  
	    // Receive buffers are reallocated at AYun_App_Framesize on every init.
	    // AYun_InitERRORVideoUDPbuf later zeroes the A and B arrays in place, so they must be
	    // non-null by then.
	    ayun_myda.AYun_App_Arec_buf.bufdata = new byte[ayun_myda.AYun_App_Framesize];
	    ayun_myda.AYun_App_Brec_buf.bufdata = new byte[ayun_myda.AYun_App_Framesize];
	    
	    ayun_myda.AYun_App_Frec_buf.bufdata = new byte[ayun_myda.AYun_App_Framesize];
	    ayun_myda.AYun_App_FFrame_buf.bufdata = new byte[ayun_myda.AYun_App_Framesize];
	    
	    ayun_myda.AYun_InitVideoUDPbuf();
	    ayun_myda.AYun_InitAudioUDPbuf();
	    
	    ayun_myda.Set_ReadVideo_interface(ayun_myda.AYun_video_read);
	   	ayun_myda.Set_ReadAudio_interface(ayun_myda.AYun_audio_read);
		ayun_myda.Set_Requestvideodata_interface(ayun_myda.AYun_RequestVideoData);
	    // aaaa is registered last, so it is the request callback left in place; each request
	    // starts a new thread_videohole.
	    ayun_myda.Set_Requestvideodata_interface(aaaa);
	    
	    Arrays.fill(ayun_myda.AYun_ComBuf, (byte) 0);
	    Arrays.fill(ayun_myda.AYun_UDP_VideoBuf, (byte) 0);
	    Arrays.fill(ayun_myda.AYun_UDP_AudioBuf, (byte) 0);
	    
	    Arrays.fill(ayun_myda.AYun_video_databuf, (byte) 0);
	    Arrays.fill(ayun_myda.AYun_audio_databuf, (byte) 0);
	    
		// Server, video, audio and client addresses all start from AYun_Default_Local_HostIP_Str,
		// replacing the CloudServerAddr argument stored earlier.
		ayun_myda.AYun_CloudServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
	    ayun_myda.AYun_VideoServerAddr =  ayun_myda.AYun_CloudServerAddr;
		ayun_myda.AYun_AudioServerAddr =  ayun_myda.AYun_CloudServerAddr;
		
		ayun_myda.AYun_Local_HostIP_Str = ayun_myda.AYun_Default_Local_HostIP_Str;
		

		ayun_myda.AYun_video_client.VideoServer_ip = ayun_myda.AYun_Local_HostIP_Str;
		ayun_myda.AYun_video_client.AudioServer_ip = ayun_myda.AYun_Local_HostIP_Str;
	    if(isyunopen == 1)
	    {
	    	initudp_init();
	    	cloudcomheart_dongzuo = new my_socket_cloudcomheart_dongzuo();
		    cloudcomheart_dongzuo.start();

		    new my_socket_cloudcomheart().start();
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
		    new my_socket_iswifi_four_three_twoG_connect().start();
	    }
	}	

	private int xintiaoid;
	private ImageView ayun_ige_heart;
	private AnimationDrawable mAnimation_heart;

	private View.OnClickListener main_heart_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View arg0) {
			 // Every click starts another thread; the field keeps only the latest one.
			 cloudcomheart_dongzuo = new my_socket_cloudcomheart_dongzuo();
			 cloudcomheart_dongzuo.start();
		}
	};
	
	/**
	 * The heartbeat is sent on a background thread, while the video/audio activity is finished on
	 * the calling thread. The reference is then cleared so later null checks see no screen.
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
	
	
	 thread_applyaudiodata t_applyaudiodata;
	 thread_applyvideodata t_applyvideodata;
	
	 interface_requestvideodata  aaaa = new interface_requestvideodata()
		{
			@Override
			public void OnClick_RequestVideodata(boolean rtb_Hd) 
			{
				t_videohole = new thread_videohole();
	    		t_videohole.start();
			}	  
	   };
	    
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds Appinit, so construct
	 * it on a thread that has one, such as the main thread.
	 */
	Handler UdpVideoListerRead_comm_buf = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
			// Starts a video apply thread only during a host call and only when no video data is
			// already being received.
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
			// Messages 8 and 9 both drop the partial frame: the flag is cleared and the A and B
			// buffers are reset.
			case 8:
			case 9:
				ayun_myda.AYun_IsRightFrameVideoData = false;
				AYun_InitERRORVideoUDPbuf();
				
				break;
				
			default:
				break;
			}		
		}				
	};
	
	Handler UdpAudioListerRead_comm_buf = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
			// Watching the host starts an apply thread without checking AYun_IsRevingAudioData.
			// The two talk checks are independent, so with both talk flags true one message starts
			// two threads.
			case 3:
				if(ayun_myda.AYun_IsPhoneWatchHost == true)
				{
					t_applyaudiodata = new thread_applyaudiodata();
					t_applyaudiodata.start();
				}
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
	 * Returns both receive buffers to their empty state; FFrame only has its length reset, and its
	 * bytes stay as they were.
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
	 * Does nothing unless cloud mode is on. The read flag is cleared first, and stopping runs on
	 * its own thread so the caller does not wait.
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
		try {
			Process process = Runtime.getRuntime().exec("ping -c 3 -w 100 " + "www.baidu.com");
			InputStream inputStream = process.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			StringBuffer buffer = new StringBuffer();
			String line;
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
			return process.waitFor() == 0;
		} catch (IOException | InterruptedException e) {
		}
		return false;
	}

	/**
	 * Each listener starts in its own try so one failing does not stop the others.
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
}
