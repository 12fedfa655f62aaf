/*
 * Rebuilds one video frame at a time from UDP packets passed in by video_net's receive threads. A
 * start packet opens with four marker bytes and a little-endian 4-byte total length, followed by
 * payload; later packets are appended until get_size equals buf_size. The finished buffer is then
 * handed to AYun_video_read.read_video when ayun_myda is set and its AYun_Com_GZState is above 0.
 * v_zt, get_size, buf_size and data are shared statics; video_net serialises calls to
 * add_video_data on video_net.class.
 */
package com.quavalia.a7_user;

import android.os.Environment;
import android.view.SurfaceView;

import com.bunchen.android.hardcodec.AvcDecoder;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.yun.interface_udpvideo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class video_data {
	public static byte v_zt;			//0：空闲；1：接收中
	public static int get_size;			//已经接收的数据长度
	public static int buf_size;	        //缓冲区的总占用大小
	public static byte[] data;			//数据缓冲区，长度及具体数据
	public static AvcDecoder Dec;

	public static ayun_app ayun_myda;
	public static interface_udpvideo AYun_video_read;
	public static void init_video_data(SurfaceView sur){
		v_zt=0;	
		get_size=0;	
	        buf_size=0;		
		data=null;
	}
	public static void set_myda(ayun_app da1) {
		ayun_myda = da1;
	}
	public static void set_ReadVideo_interface(
			interface_udpvideo read_video) {
		AYun_video_read = read_video;
	}

	/**
	 * Returns false when a packet is dropped. It also returns true after an exception is caught by
	 * the outer handler.
	 */
	public static boolean add_video_data(byte[] da,int length){			//收到一个数据包
	try{	
		if(da[0]==(byte)0xfa&&da[1]==(byte)0xfb&&da[2]==(byte)0xfc&&da[3]==(byte)0xfd)			//是一帧视频的开始帧
		{
    		v_zt=1;
    		// The 8-byte header is not payload, so a 1000-byte start packet contributes 992 bytes.
    		get_size=length-8;
		    buf_size=get_video_size(da[4],da[5],da[6],da[7]);
		    // Rejects a length with its top bit set and a first payload larger than the whole
		    // frame.
		    if(buf_size<0||get_size<0||get_size>buf_size)
		    {
		    	v_zt=0;
		    	return false;
		    }
		    try {
		    	// A new buffer is allocated for every frame, and an allocation failure abandons
		    	// that frame.
		    	data=new byte[buf_size];
		    } catch (OutOfMemoryError e) {
		    	e.printStackTrace();
		    	v_zt=0;
		    	data=null;
		    	return false;
		    }
    		try {
    			System.arraycopy(da, 8, data, 0, get_size);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}else 
		{
			// A continuation packet is ignored unless a frame is in progress.
			if(v_zt!=1)return false;		//已经被清零，返回
			// A packet that would overflow the buffer is dropped, but the frame stays open for
			// later packets that fit.
			if(buf_size-get_size<length)
			{
				return false;
			}else
			{
	    		System.arraycopy(da, 0, data, get_size, length);
	            get_size+=length;
			}
		}
		
		// Example: with buf_size 3000, a 1000-byte start packet (992 bytes of payload) followed by
		// packets of 1000 and 1008 bytes reaches exactly 3000.
		if(get_size==buf_size)			//达到设定大小
		{

		
			// With no ayun_myda, a complete frame is discarded.
			if (ayun_myda != null) {
				try {
			        ayun_myda.AYun_IsRightFrameVideoData = true;
					if (ayun_myda.AYun_Com_GZState > 0) {//把收到的视频数据传出去供显示
						AYun_video_read.read_video(data, data.length);
						
					}
				} catch (java.io.IOException e) {
					e.printStackTrace();
					ayun_myda.AYun_IsRightFrameVideoData = false;
				}catch(Exception e){
					e.printStackTrace();
					ayun_myda.AYun_IsRightFrameVideoData = false;

				}
			}

			// Closing the frame makes any further non-start packet return false until the next
			// start packet arrives.
			v_zt=0;
		}
	 }catch(Exception e){
		 e.printStackTrace();
	 }

		return true;
	}
	
	public static byte[] get_first_video(){			//读第一帧视频缓冲数据，返回：数据
		byte[] da=null;
        RandomAccessFile af = null;

		// Creates the data directory as a side effect of reading.
		File hvga=new File(Environment.getExternalStorageDirectory()+"/ick_data");				//检查问题数据目录是否存在
		if(!hvga.exists())hvga.mkdir();
		hvga=new File(Environment.getExternalStorageDirectory()+"/ick_data/hvga_a.dat");				//检查HVGA
		// Returns null when the file does not exist. On a read error it returns the array with
		// whatever was read into it.
		if(hvga.exists())
		{
			da=new byte[(int) hvga.length()];
			try {
			af=new RandomAccessFile(hvga.toString(),"r");
			af.read(da);
			af.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}
		
		return da;
	}

	public static void close_video_data(){
	}
	
	private static int get_video_size(byte d1,byte d2,byte d3,byte d4){			//小端序的4字节长度
		int s1=d1&0xff;
		int s2=d2&0xff;
		int s3=d3&0xff;
		int s4=d4&0xff;

		// Example: bytes 0x10, 0x27, 0x00, 0x00 give 0x2710, which is 10000.
		return  s4<<24|s3<<16|s2<<8|s1;	
	}

}
