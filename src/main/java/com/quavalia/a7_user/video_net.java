/*
 * Receives video over UDP on two threads at once: one on a DatagramSocket bound to
 * sys_work.alone_port, the other on a MulticastSocket joined to sys_work.mcase_ip on mcase_port.
 * Each thread receives into a 32 KB buffer and passes each packet to video_data.add_video_data
 * while holding the video_net.class lock, since both threads feed the same frame state. play_video
 * resets video_data and starts both threads. end_video only sets their stop flags; each thread
 * closes its own socket after its loop exits.
 */
package com.quavalia.a7_user;

import android.os.Environment;
import android.util.Log;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class video_net {
	static DatagramSocket alone_socket;			//点对点视频接收
	static MulticastSocket mcase_socket;
	
	static get_alone_thread get_alone;			//点对点视频接收线程
	static get_mcase_thread get_mcase;
	private static class get_alone_thread extends Thread{
		public volatile boolean play_kz=false;
		private volatile boolean stop_kz=false;
		public void stop_run(){			//停止接收
			stop_kz=true;
			play_kz=false;
		}
		public void run(){
			byte[] da=new byte[1024*32];
			DatagramPacket pack=new DatagramPacket(da, da.length);
			if(play_kz)return;
			if(init_alone_socket())
			{
				play_kz=true;
				while(play_kz && !stop_kz)			//播放数据
				{
					try {
						// The 1000 ms timeout raises an exception when no packet arrives, which is
						// caught below. The loop therefore rechecks its flags at least once a
						// second.
						alone_socket.receive(pack);			//是否收到了数据包
						if(pack.getLength()>0)
						{
							// Both threads take this same lock, so packets from the two sockets
							// never interleave inside add_video_data.
							synchronized(video_net.class){
								video_data.add_video_data(pack.getData(), pack.getLength());			//加入数据接口程序
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			Log.i("AKA", "enddddd alone");
			close_alone_socket();
		}
	}
	private static class get_mcase_thread extends Thread{			//接收多点传送，运行时连接
		public volatile boolean play_kz=false;
		private volatile boolean stop_kz=false;
		public void stop_run(){			//停止接收
			stop_kz=true;
			play_kz=false;
		}
		public void run(){
			byte[] da=new byte[1024*32];
			DatagramPacket pack=new DatagramPacket(da, da.length);
			if(play_kz)return;
			if(init_mcase_socket())
			{
				play_kz=true;				
				while(play_kz && !stop_kz)			//播放数据
				{
					try {
						mcase_socket.receive(pack);
						if(pack.getLength()>0)
						{
							synchronized(video_net.class){
								video_data.add_video_data(pack.getData(), pack.getLength());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			close_mcase_socket();
		}
	}

	//---------------------------
	public static boolean init_alone_socket(){
		try {
			// Binding fails if the port is already in use; the thread then skips the loop and
			// exits.
			alone_socket=new DatagramSocket(sys_work.alone_port);
			alone_socket.setSoTimeout(1000);
			Log.i("AKA", "init alone_socket ok!");
			return true;
		} catch (SocketException e) {
			e.printStackTrace();
			return false;
		}
	}
	public static void close_alone_socket(){
		if(alone_socket!=null)
		{
			alone_socket.close();
			alone_socket=null;
			Log.i("AKA", "close alone_socket ok");
		}
	}
	
	public static boolean init_mcase_socket(){
		try {
			Log.i("AKA", "mcase_port:"+sys_work.mcase_port+" mcase_ip:"+sys_work.mcase_ip);
			mcase_socket=new MulticastSocket(sys_work.mcase_port);
			mcase_socket.setSoTimeout(1000);
			// Resolves the group address from mcase_ip before joining the group.
			InetAddress address=InetAddress.getByName(sys_work.mcase_ip);
			mcase_socket.joinGroup(address);
			Log.i("AKA", "init mcase_socket ok!");
			return true;
		} catch (IOException e) {
			Log.i("AKA", "init mcase_sock err");
			e.printStackTrace();
			return false;
		}
	}

	public static void close_mcase_socket(){
		if(mcase_socket!=null)
		{
			mcase_socket.close();
			mcase_socket=null;
			Log.i("AKA", "close mcase_socket ok");
		}
	}
	
	private static void save_first_video(byte[] da){
		File hvga=new File(Environment.getExternalStorageDirectory()+"/ick_data");				//检查问题数据目录是否存在
		if(!hvga.exists())hvga.mkdir();
		hvga=new File(Environment.getExternalStorageDirectory()+"/ick_data/hvga_a.dat");				//检查HVGA
		try {
			hvga.createNewFile();
			RandomAccessFile af=new RandomAccessFile(hvga.toString(),"rw");	
			af.write(da);
			af.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	}

	//调用部分开始----------------------------------
	public static void play_video(SurfaceView sur){			//开始视频
		// Every call creates and starts two new threads and replaces the references held in
		// get_alone and get_mcase.
		video_data.init_video_data(sur);			//初始化视频参数
		get_alone=new get_alone_thread();
		get_alone.start();
		get_mcase=new get_mcase_thread();
		get_mcase.start();
	}
	
	public static void end_video(){			//停止视频
	    // Returns without waiting, so each socket closes up to about a second later, once its
	    // receive times out.
	    get_alone.stop_run();
	    get_mcase.stop_run();
		video_data.close_video_data();
	}
	
	public static void set_video_dec(){			//设置视频解码方式
	}
	//调用部分结束----------------------------------

}
