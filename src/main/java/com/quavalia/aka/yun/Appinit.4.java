package com.quavalia.aka.yun;

import android.os.Message;

import com.quavalia.a7_user.video_data;
import com.quavalia.aka.ayun_app;
import java.util.Arrays;

public class Appinit {
	private ayun_app ayun_myda;
	
	public boolean udpaudiolisterread_socket = false;
	public boolean udpvideolisterread_socket = false;
	//Recive UDP Data int Myapp
	
	//UDPAudio Recive Thread
	 private class my_socket_udpaudiolister extends Thread {
		public void run() {
			udpaudiolisterread_socket = true;
            while (udpaudiolisterread_socket) {
					ayun_myda.AYun_UDP_AudioBuf = UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readBroad();
	            	ayun_myda.AYun_UDP_AudioLen = UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_len();
	            	ayun_myda.AYun_UDP_AudioDF_ipstr = UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_ip();
	            	ayun_myda.AYun_UDP_AudioDF_mip = ayun_myda.getmip(ayun_myda.AYun_UDP_AudioDF_ipstr);
                	
                	if (ayun_myda.AYun_UDP_AudioLen>0
                		&& ayun_myda.AYun_IsReadlyRecAudioIng
                		&& ayun_myda.AYun_UDP_AudioLen!=18
                		) {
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
 
                	if (ayun_myda.AYun_UDP_AudioLen>0
                			&& ayun_myda.AYun_UDP_AudioLen==18
                			&& ayun_myda.AYun_IsReadlyRecAudioIng==false){
						ayun_myda.bytesToHexString(ayun_myda.AYun_UDP_AudioBuf,ayun_myda.AYun_UDP_AudioLen);	
			    		// checksum: low byte of the sum of all bytes but the last
			    		int check_byte = 0X00;
			    		for(int i = 0; i < ayun_myda.AYun_UDP_AudioLen-1; i++) {
			    			check_byte += (int)(ayun_myda.AYun_UDP_AudioBuf[i] & 0XFF);
			    		}
			    		check_byte = check_byte & 0XFF;
			    		int rec_check_byte = ayun_myda.get8_btoi(ayun_myda.AYun_UDP_AudioBuf[(ayun_myda.AYun_UDP_AudioLen-1)]);
			    		// recive head data
			    		byte rec_byte0 = ayun_myda.AYun_UDP_AudioBuf[0];
			    		byte rec_byte1 = ayun_myda.AYun_UDP_AudioBuf[1];
			    		if(rec_byte0 ==ayun_myda.AYun_RecCloudComHead0 
			    				&& rec_byte1 == ayun_myda.AYun_RecCloudComHead1
			    				&& check_byte == rec_check_byte
			    				&& rec_check_byte>0
			    				&& check_byte>0
			    				){
							int int_temp1 = (int)(ayun_myda.AYun_UDP_AudioBuf[2] & 0XFF);
							int int_temp2 = (int)(ayun_myda.AYun_UDP_AudioBuf[3] & 0XFF);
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
		public void run() {
			udpvideolisterread_socket = true;
            while (udpvideolisterread_socket) {
					ayun_myda.AYun_UDP_VideoBuf = UdpVideoBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readBroad();
	            	ayun_myda.AYun_UDP_VideoLen = UdpVideoBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_len();
	            	ayun_myda.AYun_UDP_VideoDF_ipstr = UdpVideoBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_ip();
	            	ayun_myda.AYun_UDP_VideoDF_mip = ayun_myda.getmip(ayun_myda.AYun_UDP_VideoDF_ipstr);
                	
                	if(ayun_myda.AYun_UDP_VideoLen>0
        					&& ayun_myda.AYun_IsReadlyRecVideoIng
                        		){
                 		try {
    						if(!video_data.add_video_data(
    								ayun_myda.AYun_UDP_VideoBuf, 
    								ayun_myda.AYun_UDP_VideoLen)){
    							Message msg = new Message();
			                   		msg.what = 8;//err data
			                		UdpVideoListerRead_comm_buf.sendMessage(msg);
    						}
    						else{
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
    						e.printStackTrace();
    					}
                	}
 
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
    
}
