package com.quavalia.aka.yun;

import android.content.Context;

import com.quavalia.aka.ayun_app;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class UdpVideoBroad {
	private final static String TAG = "UdpVideoBroad";
	
	private static String BROADCAST_IP = "224.0.0.1";
	private static final int BROADCAST_PORT = 7201;
	InetAddress address;
	
	/**
	 * 640*480/2 = 153600 bytes; bounds each received datagram and sizes every array readBroad
	 * returns.
	 */
	private static final int DATA_LEN=640*480/2;
	
	byte[] inBuff = new byte[DATA_LEN];
	byte[] outBuff = new byte[DATA_LEN];
	/**
	 * Static and shared; closed by stopCommUtil and by both error paths.
	 */
	private static MulticastSocket socket;   //多播接收
	
	//固定默认IP地址
	private static String VideoDefault_IP = "192.168.1.180";
	
	
	ayun_app ayun_myda;
	int rec_len = 0;
	String ip_str = "0.0.0.0";
	int ip_mip = 0;
	
	int send_len = 0;
	String sendip_str = "0.0.0.0";
	int sendip_mip = 0;
	
	
	private static UdpVideoBroad myCommUtil;
	
	//单例模式，私有构造函数，保证整个Activity使用是同一个对象
	private UdpVideoBroad(ayun_app ayun_myapp) {
		
		this.ayun_myda = ayun_myapp;
		// Stays false unless every step below succeeds.
		this.ayun_myda.AYun_IsUdpVideoBroadOK = false;
		
        //建立多播socket连接
		try {
 			// Get the address of the multicast group.
 			address = InetAddress.getByName(BROADCAST_IP);
 
 			socket = new MulticastSocket(BROADCAST_PORT);  //多播接收
 			socket.joinGroup(InetAddress.getByName(BROADCAST_IP)); //加入多播地址
 			// The argument means disable, so false asks to keep loopback on and this host may see
 			// its own group packets.
 			socket.setLoopbackMode(false);   //设置是否启用本地回路                 
 			
 			
 			this.ayun_myda.AYun_IsUdpVideoBroadOK = true;

 		} catch (IOException e) {
 			e.printStackTrace();
 		}

 	}

	//获取类的实例化对象
	public static UdpVideoBroad getCommUtil(Context context,ayun_app ayun_myapp) {
		// Only the first call's app object is kept, and the Context is not used. Once stopCommUtil
		// or a receive or send error clears the instance, the next call opens a new socket.
		if (myCommUtil == null) {
			myCommUtil = new UdpVideoBroad(ayun_myapp);
		}

		return myCommUtil;
	}

	public static void stopCommUtil() {
		if (myCommUtil != null) {
			myCommUtil = null;
			if (socket != null) {
				socket.close();
			}
		}

	}
	
	//取得IP第三个点之后的末尾数
	private int getmip(String ip_str)
    {
        char[] myChar = new char[ip_str.length()];
        ip_str.getChars(0, ip_str.length(), myChar, 0);
        String ip_mip = "";
        boolean ip_per = false;  // true第4部分
        int point_num = 0;
        for (int i = 0; i < ip_str.length(); i++)
        {
            if (ip_per){ip_mip = ip_mip +myChar[i];}
            
            if(myChar[i]=='.')
            {
                point_num = point_num + 1;
                if(point_num == 3){ip_per = true;}
            }
        }
        return Integer.parseInt(ip_mip);
    }

	//接收广播信息
	public byte[] readBroad() {
		byte[] msg_buff = new byte[DATA_LEN];

		// inBuff is overwritten by each receive, hence the copy into a fresh array below.
		DatagramPacket packet = new DatagramPacket(inBuff,inBuff.length);
		String[] test_ayun = new String[2];

		try {
			// Blocks until a datagram arrives.
			socket.receive(packet);
			
			rec_len = packet.getLength();
			test_ayun[0] =new String(inBuff, 0, packet.getLength());
			test_ayun[1] = packet.getAddress().getHostAddress();
			ip_str = test_ayun[1];
			ip_mip = getmip(test_ayun[1].toString().trim());
			// Callers use readudp_len to know how many leading bytes are data; on failure the
			// array is all zeros.
			System.arraycopy(inBuff, 0, msg_buff, 0, rec_len);
		} catch (IOException e) {
			this.ayun_myda.AYun_IsUdpVideoBroadOK = false;
			e.printStackTrace();
			rec_len = 0;
			ip_str = "0.0.0.0";
			ip_mip = 0;

			if (socket != null) {
				// Dropping the instance lets the next getCommUtil open a new socket.
				myCommUtil = null;
				socket.close();
			}

		}
		return msg_buff;
	}

	//发送广播信息
	public int writeBroad(String ip_data,int port,byte[] msg,int len_data) {
		// 定义变量
		
		//前导
		byte[] head_buff = new byte[DATA_LEN];
		head_buff[0] = (byte) 0x03;
		head_buff[1] = (byte) 0x05;
		
		String[] test_ayun = new String[2];
		// Sends the first len_data bytes of msg to ip_data and port.
		DatagramPacket packet = new DatagramPacket(msg,len_data);
		try {
 			// 创建数据报包，并传送一个要广播的地址及端口号
 			packet.setData(msg);
 			packet.setLength(len_data);
 			packet.setPort(port);
 			packet.setAddress(InetAddress.getByName(ip_data));
 			
 			socket.send(packet);	

	 		send_len = packet.getLength();
 			test_ayun[0] =new String(outBuff, 0, packet.getLength());
 			test_ayun[1] = packet.getAddress().getHostAddress();
 			sendip_str = test_ayun[1];
 			sendip_mip = getmip(test_ayun[1].toString().trim());
			
		} catch (IOException e) {
			e.printStackTrace();
			if (socket != null) {
				// Unlike the receive path, the flag is cleared only when the socket is non-null.
				this.ayun_myda.AYun_IsUdpVideoBroadOK = false;
				myCommUtil = null;
				socket.close();
			}
		}
		// A failed send returns the length of the last successful one, or 0.
		return send_len;
	}
	
	
	// 读取返回的长度互用
	public int readudp_len()
	{		
		// Valid after readBroad; 0 after a failed receive.
		return rec_len;
	}

    //读取返回的地址互用
	public String readudp_ip()
	{		
		return ip_str;
	}
	
	// 读取返回的地址末尾
	public int readudp_mip()
	{		
		return ip_mip;
	}
     

}
